package com.ralleno.squaredance.utils;

/**
 * Bank card number check.
 */
public class CheckBankCard {

    private CheckBankCard() {
    }

    /**
     * True for 13 to 19 digits (spaces between groups are allowed) that pass the Luhn check: from
     * the right, every second digit is doubled (minus 9 when above 9) and the sum of all digits
     * must end in 0.
     */
    public static boolean checkBankCard(CharSequence cardNumber) {
        if (cardNumber == null) {
            return false;
        }
        String digits = cardNumber.toString().replace(" ", "");
        if (digits.length() < 13 || digits.length() > 19) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            char c = digits.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            int d = c - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
