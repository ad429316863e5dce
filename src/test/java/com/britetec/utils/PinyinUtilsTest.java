/*
 * Checks getPinyinFirstLetter: a Chinese title gives its first pinyin letter, a Latin one its
 * upper-cased first letter, and digits or an empty title give "#".
 */
package com.britetec.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PinyinUtilsTest {

    @Test
    public void firstLetterOfChineseLatinAndOtherTitles() {
        assertEquals("Q", PinyinUtils.getPinyinFirstLetter("晴天"));
        assertEquals("B", PinyinUtils.getPinyinFirstLetter("blue"));
        assertEquals("#", PinyinUtils.getPinyinFirstLetter("1999"));
        assertEquals("#", PinyinUtils.getPinyinFirstLetter(""));
    }
}
