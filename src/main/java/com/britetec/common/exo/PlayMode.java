/*
 * Defines three play-mode ints and the cycle SINGLE to LOOP to SHUFFLE to SINGLE that
 * togglePlayMode follows.
 */
package com.britetec.common.exo;

public class PlayMode {
  /**
   * 单曲循环
   */
  public static final int SINGLE = 0;
  /**
   * 列表循环
   */
  public static final int LOOP = 1;
  /**
   * 随机播放
   */
  public static final int SHUFFLE = 2;

  /**
   * 切换模式
   */
  public static int switchNextMode(int playMode) {
    switch (playMode) {
      case SINGLE:
        return LOOP;
      case LOOP:
        return SHUFFLE;
      case SHUFFLE:
        return SINGLE;
      default:
        // Any unknown stored value, such as 7, restarts the cycle at LOOP.
        return getDefault();
    }
  }

  /**
   * 获取默认的模式
   */
  public static int getDefault() {
    return LOOP;
  }
}
