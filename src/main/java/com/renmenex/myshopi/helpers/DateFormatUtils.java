/*
 * Formats and parses the app's day/month/year strings and builds a few calendar values from the
 * device clock. The formatDate overloads all end in the Date version, which creates a new
 * SimpleDateFormat on each call.
 */
package com.renmenex.myshopi.helpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatUtils {

  public static String formatDate(Calendar calendar, boolean includeTime){
    return formatDate(calendar, includeTime, true);
  }

  public static String formatDate(Calendar calendar, boolean includeTime, boolean includeYear) {
    return formatDate(calendar.getTime(), includeTime, includeYear);
  }

  public static String formatDate(Date date, boolean includeTime, boolean includeYear) {
    // Yields patterns such as dd/MM, dd/MM/yyyy or dd/MM/yyyy- H:mm, where H is an unpadded hour
    // from 0 to 23.
    SimpleDateFormat format = new SimpleDateFormat(
            "dd/MM" + (includeYear ? "/yyyy" : "") + (includeTime ? "- H:mm" : ""),
            Locale.getDefault()
    );
    // Days are stored as wall-clock time in UTC, so they are read in UTC; a time of day comes
    // from the device's clock, so it is read in the device's zone.
    format.setTimeZone(includeTime ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));
    return format.format(date);
  }

  public static Calendar parseDate(String dateInDdMmYyyy) {
    String[] dateString = dateInDdMmYyyy.split("/");
    Calendar calendar = Calendar.getInstance();
    // The input needs at least three numeric parts in day/month/year order, otherwise an index or
    // number format exception is thrown. The month is reduced by one because Calendar months start
    // at 0, the time is set to 06:00 local, and seconds and milliseconds keep their current
    // values.
    calendar.set(Integer.parseInt(dateString[2]), Integer.parseInt(dateString[1]) - 1, Integer.parseInt(dateString[0]), 6, 0);
    return calendar;
  }

  public static String formatFileTimestamp(Calendar cal) {
    SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy_HH.mm.ss", Locale.getDefault());
    return sdf2.format(cal.getTime());
  }

  /** Returns the current day of the week, from 1 (Monday) to 7 (Sunday) */
  public static int getDayOfWeekMondayFirst() {
    int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

    switch (todayDay) {
      case Calendar.MONDAY:
        return 1;
      case Calendar.TUESDAY:
        return 2;
      case Calendar.WEDNESDAY:
        return 3;
      case Calendar.THURSDAY:
        return 4;
      case Calendar.FRIDAY:
        return 5;
      case Calendar.SATURDAY:
        return 6;
      case Calendar.SUNDAY:
        return 7;
      default:
        // Calendar.DAY_OF_WEEK only yields SUNDAY to SATURDAY, so 0 is not reached.
        return 0;
    }
  }

  public static Calendar startOfDay() {
    Calendar cal = Calendar.getInstance();
    // HOUR 0 together with AM_PM 0 (AM) gives midnight in the device's zone.
    cal.set(Calendar.HOUR, 0);
    cal.set(Calendar.AM_PM, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return cal;
  }

}
