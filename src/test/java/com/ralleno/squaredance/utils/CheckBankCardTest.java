/*
 * Pins CheckBankCard.checkBankCard. Luhn-valid numbers pass, also when written with spaces. A
 * changed check digit, swapped neighbours, a letter, an all-zero number, an empty string and null
 * all fail.
 */
package com.ralleno.squaredance.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Adding a bank card: the number must pass the Luhn check. */
public class CheckBankCardTest {

    @Test
    public void luhnValidNumbersPass() {
        assertTrue(CheckBankCard.checkBankCard("6212262502009182455"));
        assertTrue(CheckBankCard.checkBankCard("4111111111111111"));
        // The same number as the first, split into groups by spaces, must still pass.
        assertTrue(CheckBankCard.checkBankCard("6212 2625 0200 9182 455"));
    }

    @Test
    public void wrongCheckDigitOrBadInputFails() {
        assertFalse(CheckBankCard.checkBankCard("6212262502009182456"));
        assertFalse(CheckBankCard.checkBankCard("4111111111111112"));
        // Two swapped neighbours are caught by the doubling.
        assertFalse(CheckBankCard.checkBankCard("6212262502009182545"));
        assertFalse(CheckBankCard.checkBankCard("62122625020091824a5"));
        assertFalse(CheckBankCard.checkBankCard("0000000000"));
        assertFalse(CheckBankCard.checkBankCard(""));
        assertFalse(CheckBankCard.checkBankCard(null));
    }
}
