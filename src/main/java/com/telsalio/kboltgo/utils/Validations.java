/*
 * Each check matches the whole string against a precompiled pattern, so a valid value with extra
 * characters around it fails. A null argument throws rather than returning false.
 */
package com.telsalio.kboltgo.utils;

import java.util.regex.Pattern;

/**
 * Format checks of the values typed in the forms.
 */
public class Validations {
    private static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    private static final Pattern MOBILE = Pattern.compile("[6-9][0-9]{9}");
    /**
     * Accepts "100" and "100.5", but not ".5", "100." or a value with three decimals.
     */
    private static final Pattern AMOUNT = Pattern.compile("[0-9]+(\\.[0-9]{1,2})?");
    /**
     * Needs a digit after any point: ".5" and "12.75" pass, "12." fails.
     */
    private static final Pattern FLOAT_NUMBER = Pattern.compile("[0-9]*\\.?[0-9]+");

    public static boolean validatePANNumber(String pan) {
        return PAN.matcher(pan).matches();
    }

    public static boolean validateEmail(String email) {
        return EMAIL.matcher(email).matches();
    }

    public static boolean validateMobileNumber(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    public static boolean validateAmount(String amount) {
        return AMOUNT.matcher(amount).matches();
    }

    public static boolean validateFloatNumber(String number) {
        return FLOAT_NUMBER.matcher(number).matches();
    }
}
