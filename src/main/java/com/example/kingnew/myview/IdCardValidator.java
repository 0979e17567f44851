package com.example.kingnew.myview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID number: 18 characters (17 digits and a check digit or X, with a
 * real birth date and a matching check digit) or the old 15-digit form (with a real birth date).
 */
public class IdCardValidator {

    /**
     * There is one weight for each of the first 17 digits.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // the form fields group the digits with spaces (ApplyBaseFragment)
        String id = idCard.replace(" ", "").trim().toUpperCase(Locale.ROOT);
        if (id.length() == 18) {
            // Only the last character may be X; the upper-casing above lets a lowercase x pass.
            if (!id.substring(0, 17).matches("\\d{17}") || !id.substring(17).matches("[0-9X]")) {
                return false;
            }
            // Characters 7 to 14 hold the birth date as yyyyMMdd.
            if (!isValidDate(id.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // For example, a weighted sum of 189 leaves 189 % 11 = 2, so the 18th character must
            // be X.
            return CHECK_CODES[sum % 11] == id.charAt(17);
        }
        if (id.length() == 15) {
            // The 15-digit form holds a yyMMdd birth date, which is read as 19yy.
            return id.matches("\\d{15}") && isValidDate("19" + id.substring(6, 12));
        }
        return false;
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Strict parsing rejects dates such as 19900230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Birth dates in the future or before 1900 are refused.
            return date != null && !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
