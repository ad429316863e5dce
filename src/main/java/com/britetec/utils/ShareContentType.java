/*
 * Groups MIME type strings used for sharing, kept only at source level by its retention policy.
 */
package com.britetec.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
  String TEXT = "text/plain";
  String AUDIO = "audio/*";
  String VIDEO = "video/*";
  String IMAGE = "image/*";
  String FILE = "*/*";
}
