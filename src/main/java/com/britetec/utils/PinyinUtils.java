/*
 * Gives the index letter of a string's first character, taking the pinyin initial when pinyin4j
 * knows the character as Chinese.
 */
package com.britetec.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音
 */
public class PinyinUtils {

    /**
     * @return 首字母（大写）：汉字取拼音首字母，英文字母取本身，其它为 "#"
     */
    public static String getPinyinFirstLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return "#";
        }
        char c = text.charAt(0);
        // For a character that has no pinyin reading the result is null, so the character is kept:
        // 'b' gives "B", while '7' falls through to "#".
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        c = Character.toUpperCase(c);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
