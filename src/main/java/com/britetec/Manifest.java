/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.britetec;

public final class Manifest {
  public static final class permission {
    public static final String bridge = "free.snaptube.music.andpermission.bridge";
  }
}
