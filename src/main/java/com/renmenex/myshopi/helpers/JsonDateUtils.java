package com.renmenex.myshopi.helpers;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonDateUtils {

    public static Calendar parseDate(String jsonDate) {
        Calendar defaultDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Pattern jsonDatePattern = Pattern.compile("\\((-?[0-9]+)(\\+|\\))");
        Matcher matcher = jsonDatePattern.matcher(jsonDate);
        if (matcher.find() && !matcher.group(1).isEmpty())
            defaultDate.setTimeInMillis(Long.parseLong(matcher.group(1)));
        return defaultDate;
    }

    public static String format(Calendar defaultDate) {
        return format(defaultDate.getTime());
    }

    /**
     * Creates a JSON date string
     * @param defaultLocaleDate : The date in the default locale
     * @return "/Date(xxxxxx)/"
     */
    public static String format(Date defaultLocaleDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(defaultLocaleDate);
        cal.add(Calendar.MILLISECOND, getTimezoneOffsetMillis());
        return "/Date(" + cal.getTimeInMillis() + ")/";
    }

    /**
     * Get timezone offset in millis to add to all json dates
     * @return: The offset in millis
     */
    private static int getTimezoneOffsetMillis() {
        Calendar todayInDefaultTimezone = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        int offset = todayInDefaultTimezone.get(Calendar.ZONE_OFFSET); // Offset between GMT and local time in milliseconds
        int dstOffset = todayInDefaultTimezone.get(Calendar.DST_OFFSET); // Daylight Saving Time offset in milliseconds
        return offset + dstOffset;
    }

}
