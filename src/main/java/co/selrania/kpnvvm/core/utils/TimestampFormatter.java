/*
 * Turns epoch-millisecond timestamps into display strings. formatCreated picks a relative label by
 * comparing with the current time: clock time for today, yesterday, a day count up to a week, then
 * day and month name, adding the year when it differs. formatFullTimestamp fills a string resource
 * with day, month name, year and time. Month names come from string-array resources indexed by the
 * zero-based Calendar.MONTH.
 */
package co.selrania.kpnvvm.core.utils;

import android.content.Context;
import android.text.format.DateFormat;

import co.selrania.kpnvvm.R;

import java.util.Calendar;
import java.util.Locale;

public class TimestampFormatter {

    private TimestampFormatter() {
    }

    public static CharSequence formatDate(Context c, long date) {
        return DateFormat.format("yyyy-MM-dd", date);
    }

    public static String formatCreated(Context c, long timestamp) {
        long currentTime = System.currentTimeMillis();
        Calendar currentDate = Calendar.getInstance();
        Calendar date = Calendar.getInstance(Locale.ENGLISH);
        date.setTimeInMillis(timestamp);

        // Both tests must hold: 23:00 yesterday seen at 08:00 is only 9 h ago but falls on another
        // day of month, so it falls through to the day count.
        if (currentTime - timestamp < 24 * 60 * 60 * 1000 && currentDate.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH))
            return DateFormat.format("HH:mm", date).toString();

        // Setting both calendars to midnight makes diff count calendar days rather than elapsed
        // hours, so that 23:00 case gives one day.
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);


        long diff = currentDate.getTimeInMillis() - date.getTimeInMillis();
        // Rounded, so days made 23 h or 25 h long by a clock change count as one, e.g. 47 h is 2.
        long days = Math.round(diff / (24d * 60 * 60 * 1000));

        // A days value of 0 or less, as from a timestamp on a later day, also lands in this
        // branch.
        if (days <= 1) {
            return c.getString(R.string.core_yesterday);
        } else if (days <= 7) {
            // Between one and seven days back, the day count is shown.
            return c.getString(R.string.core_days_ago, (int) days);
        } else {
            String day = DateFormat.format("d", date).toString();
            int month = date.get(Calendar.MONTH);
            if (currentDate.get(Calendar.YEAR) == date.get(Calendar.YEAR)) {
                return day + " " + c.getResources().getStringArray(R.array.core_months)[month];
            } else {
                String year = DateFormat.format("yyyy", date).toString();

                return day + " " + c.getResources().getStringArray(R.array.core_months)[month] + " " + year;
            }
        }
    }

    public static String formatFullTimestamp(Context c, long timestamp) {
        Calendar date = Calendar.getInstance(Locale.ENGLISH);
        date.setTimeInMillis(timestamp);

        int day = date.get(Calendar.DAY_OF_MONTH);
        int month = date.get(Calendar.MONTH);
        int year = date.get(Calendar.YEAR);
        String monthName = c.getResources().getStringArray(R.array.core_fullmonths)[month];
        String formattedString = c.getString(R.string.main_detail_txt_fulltimestamp, day, monthName, year, DateFormat.format("HH:mm", date).toString());
        // Only the first character is upper-cased, so a format that begins with a lower-case word
        // still shows capitalised.
        formattedString = formattedString.substring(0, 1).toUpperCase() + formattedString.substring(1);
        return formattedString;
    }

}
