package util.date;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    /**
     * Formats time in milliseconds as localized date, using the specified date pattern.
     *
     * @param millis     time in milliseconds
     * @param dateFormat a date pattern
     * @param locale     a locale to use in formatting
     * @return          the formatted date string
     */
    public String formatDate(long millis, String dateFormat, Locale locale) {
        Intrinsics.checkNotNullParameter(dateFormat, "dateFormat");
        Intrinsics.checkNotNullParameter(locale, "locale");
        // A new SimpleDateFormat is built on every call because the class is not thread-safe, so
        // one instance must not be shared.
        DateFormat dateFormatter = new SimpleDateFormat(dateFormat, locale);
        // Calendar.getInstance() uses the default time zone, so the output shows device-local
        // time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        String date = dateFormatter.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(date, "format(...)");
        return date;
    }
}
