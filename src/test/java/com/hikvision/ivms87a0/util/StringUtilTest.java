/*
 * Covers StringUtil's password, phone, passport and emoji checks, the URL-to-file-name cleanup,
 * day start and end strings, and the SHA-256 password digest.
 */
package com.hikvision.ivms87a0.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Input checks of the password, member and comment screens, and the strings sent to the platform.
 */
public class StringUtilTest {

    @Test
    public void formInputChecks() {
        // Password: two of letters, digits, other characters.
        assertFalse(StringUtil.isPswdLevelFit("abcdefgh"));
        // Letters plus digits make two kinds, enough to pass; letters alone fail.
        assertTrue(StringUtil.isPswdLevelFit("abcd1234"));
        assertTrue(StringUtil.isPswdLevelFit("1234!@#$"));
        assertTrue(StringUtil.isValidPhoneNumber("13812345678"));
        // Eleven digits are not enough: the 12 prefix fails where 138 passes, and ten digits fail.
        assertFalse(StringUtil.isValidPhoneNumber("12812345678"));
        assertFalse(StringUtil.isValidPhoneNumber("1381234567"));
        assertTrue(StringUtil.isValidePassport("E1234567"));
        assertFalse(StringUtil.isValidePassport("E123"));
        assertFalse(StringUtil.isValidePassport("E1234-567"));
    }

    @Test
    public void emojiAreRefusedButChineseTextAndPunctuationPass() {
        assertTrue(StringUtil.containsEmoji("ok \uD83D\uDE00"));
        // A single-unit symbol counts as emoji too, not only surrogate pairs.
        assertTrue(StringUtil.containsEmoji("\u2600"));
        assertFalse(StringUtil.containsEmoji("好的，明天见！ok 123"));
    }

    @Test
    public void urlBecomesAFileNameAndDaysBecomeRequestBounds() {
        // Every character but letters and digits is dropped, the underscore and hyphen included.
        assertEquals("httpsimgexamplecomab1jpgx2", StringUtil.delspecialsign("https://img.example.com/a_b-1.jpg?x=2"));
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        // clear zeroes the seconds and milliseconds, so only the fields set below remain.
        c.clear();
        c.set(2016, Calendar.DECEMBER, 31, 23, 30);
        assertEquals("2016-12-31 00:00:00", StringUtil.getStart_str(c));
        assertEquals("2016-12-31 23:59:59", StringUtil.getEnd_str(c));
    }

    @Test
    public void passwordDigestIsLowerCaseHexKeepingLeadingZeros() {
        // The digest holds a zero byte, written 00, so each byte takes two hex digits.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                StringUtil.SHA256Encrypt("abc"));
    }
}
