/*
 * Checks IdCardValidator.isValidatedAllIdcard against 18-character numbers with a check character,
 * real and impossible birth dates, and 15-digit and other lengths.
 */
package com.hikvision.ivms87a0.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The identity card check the member form (VipinfoActivity) applies before saving.
 */
public class IdCardValidatorTest {

    @Test
    public void eighteenCharactersNeedTheMatchingCheckCharacter() {
        assertTrue(IdCardValidator.isValidatedAllIdcard("330102199001010012"));
        assertTrue(IdCardValidator.isValidatedAllIdcard("11010519491231002X"));
        assertTrue(IdCardValidator.isValidatedAllIdcard("11010519491231002x"));
        // Same first seventeen digits as the valid number above; only the check character differs,
        // so it fails.
        assertFalse(IdCardValidator.isValidatedAllIdcard("330102199001010013"));
        assertFalse(IdCardValidator.isValidatedAllIdcard("110105194912310021"));
        // An X inside the number is refused even though the last character is a valid-looking X.
        assertFalse(IdCardValidator.isValidatedAllIdcard("11010519491231X02X"));
    }

    @Test
    public void birthDateMustBeARealDayNotInTheFuture() {
        assertTrue(IdCardValidator.isValidatedAllIdcard("11010120000229123X"));
        // 2000 is a leap year but 2001 is not, so 29 February 2001 fails.
        assertFalse(IdCardValidator.isValidatedAllIdcard("110101200102291237"));
        assertFalse(IdCardValidator.isValidatedAllIdcard("110101209901011239"));
    }

    @Test
    public void fifteenDigitNumbersHaveNoCheckCharacterAndOtherLengthsFail() {
        assertTrue(IdCardValidator.isValidatedAllIdcard("110105491231002"));
        // Month 13 in the six-digit birth date 491331 makes the 15-digit form fail.
        assertFalse(IdCardValidator.isValidatedAllIdcard("110105491331002"));
        assertFalse(IdCardValidator.isValidatedAllIdcard("33010219900101001"));
        assertFalse(IdCardValidator.isValidatedAllIdcard(null));
    }
}
