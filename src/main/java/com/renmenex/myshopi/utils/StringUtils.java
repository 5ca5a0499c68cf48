package com.renmenex.myshopi.utils;

import android.util.Patterns;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers to check, compare and format strings.
 */
public class StringUtils {

    private static final Pattern GUID_PATTERN = Pattern.compile("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");

    private static final Pattern DIACRITICS_PATTERN = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /**
     * Passwords shorter than this are refused, as on the change password screen.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    public static boolean isNotNullOrEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * A string made only of white space counts as blank.
     */
    public static boolean isNotBlank(String value) {
        return value != null && value.trim().length() > 0;
    }

    public static boolean isValidEmail(String email) {
        return isNotBlank(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        return isNotBlank(phoneNumber) && Patterns.PHONE.matcher(phoneNumber.trim()).matches();
    }

    /**
     * True for an optional minus sign followed by digits only, so the value can go to
     * Integer.parseInt.
     */
    public static boolean isNumeric(String value) {
        return value != null && value.matches("-?\\d+");
    }

    /**
     * True for digits only, as printed under EAN and UPC barcodes.
     */
    public static boolean isBarcode(String value) {
        return value != null && value.matches("\\d+");
    }

    public static boolean isGuid(String value) {
        return value != null && GUID_PATTERN.matcher(value).matches();
    }

    public static boolean isUuid(String value) {
        return isGuid(value);
    }

    public static boolean isUrl(String value) {
        return isNotBlank(value) && Patterns.WEB_URL.matcher(value.trim()).matches();
    }

    /**
     * Strips accents, so that "Café" and "Cafe" compare equal. Case is kept.
     */
    public static String normalize(String value) {
        if (value == null) {
            return null;
        }
        return DIACRITICS_PATTERN.matcher(Normalizer.normalize(value, Normalizer.Form.NFD)).replaceAll("");
    }

    /**
     * Removes the line breaks that mail clients insert into long links.
     */
    public static String sanitize(String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("[\\r\\n]", "");
    }

    /**
     * Returns the SHA-1 digest of the UTF-8 bytes of the value, as lower case hexadecimal.
     */
    public static String hash(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(value.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // SHA-1 and UTF-8 are available on every Java platform.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts the value on a single line: line breaks and tabs (from notes, for instance) become
     * spaces, so a mail client cannot cut the shared link. The link is percent-encoded later.
     */
    public static String encodeForSharing(String value) {
        return value.replaceAll("[\\r\\n\\t]", " ");
    }

    /**
     * Two decimals with a '.' separator, whatever the locale: 5 gives "5.00".
     */
    public static String formatAmount(float amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /**
     * Two decimals in the current locale.
     */
    public static String formatPrice(float price) {
        return String.format(Locale.getDefault(), "%.2f", price);
    }

    /**
     * Drops a zero fraction: "2.0" gives "2", while "1.5" stays "1.5".
     */
    public static String formatQuantity(String quantity) {
        if (quantity != null && quantity.endsWith(".0")) {
            return stripDecimals(quantity);
        }
        return quantity;
    }

    public static String formatNumber(String number) {
        return formatQuantity(number);
    }

    /**
     * Cuts everything from the decimal point: "12.0" gives "12".
     */
    public static String stripDecimals(String number) {
        if (number == null) {
            return null;
        }
        int index = number.indexOf('.');
        return index < 0 ? number : number.substring(0, index);
    }

    /**
     * Section headers are shown in upper case.
     */
    public static String formatHeader(String title) {
        return title == null ? "" : title.toUpperCase(Locale.getDefault());
    }

}
