package com.renmenex.myshopi.utils;

/**
 * Static helpers to convert stored text values.
 */
public class ConversionUtils {

    /**
     * Stored flags are written either as "1"/"0" or as "true"/"false" (any case). Anything else,
     * null included, is false.
     */
    public static boolean parseBoolean(String value) {
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

}
