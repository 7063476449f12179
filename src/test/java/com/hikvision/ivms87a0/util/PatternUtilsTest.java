package com.hikvision.ivms87a0.util;

import static org.junit.Assert.assertEquals;

import com.hikvision.ivms87a0.function.gesture.widget.PatternView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The gesture pattern as saved with the screen state (string) and as stored for the lock check (SHA-1).
 */
public class PatternUtilsTest {

    @Test
    public void cellsAreWrittenRowTimesThreePlusColumnAndReadBack() {
        List<PatternView.Cell> pattern = Arrays.asList(PatternView.Cell.of(0, 0), PatternView.Cell.of(0, 1),
                PatternView.Cell.of(0, 2), PatternView.Cell.of(1, 2), PatternView.Cell.of(2, 2));
        assertEquals("01258", PatternUtils.patternToString(pattern));
        assertEquals(pattern, PatternUtils.stringToPattern("01258"));
        assertEquals("b414738f534cf9854463f9ff100026f382fd1a8d", PatternUtils.patternToSha1String(pattern));
    }
}
