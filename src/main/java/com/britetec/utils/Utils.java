/*
 * Static helpers that delete files, turn millisecond durations and byte counts into display text,
 * and check that a string holds only digits.
 */
package com.britetec.utils;

import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * 删除文件
     *
     * @param path 路径
     * @return 是否删除
     */
    public static boolean deleteFile(String path) {
        // An empty or null path counts as success, while a path that does not exist returns false.
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 批量删除文件
     *
     * @param paths 文件路径
     */
    public static void deleteFiles(List<String> paths) {
        if ((paths != null) && paths.size() != 0) {
            // Per-file results are ignored, so one failed delete does not stop the rest.
            for (String path : paths) {
                deleteFile(path);
            }
        }
    }

    /**
     * 转化时间格式
     *
     * @param duration 毫秒单位
     * @return 格式结果
     */
    public static String formatDuration(final long duration) {
        // Long.MAX_VALUE marks an unknown length.
        if (duration == Long.MAX_VALUE) {
            return "unknown";
        }

        // 3725000 ms gives 3725 seconds, minute 62 and hour 1, then minute 2 and second 5, printed
        // " 1:02:05" because %2d pads a one-digit hour with a space. 65000 ms gives "01:05".
        float second = duration / 1000f;

        int minute = (int) (second / 60);
        int hour = minute / 60;

        minute %= 60;
        second = (int) second % 60;

        if (hour != 0) {
            return String.format(Locale.getDefault(), "%2d:%02d:%02d", hour, minute, (int) second);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minute, (int) second);
        }
    }

    public static boolean isNumeric(String str) {
        // The star accepts zero digits, so an empty string returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"b", "kb", "M", "G", "T"};
        // The unit is the whole number of powers of 1024 in size. For 1536 the log ratio is about
        // 1.06, so group 1 and 1536 / 1024 = 1.5, shown as "1.5 kb".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
