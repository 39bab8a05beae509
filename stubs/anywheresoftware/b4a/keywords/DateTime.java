// Stand-in for the app runtime's DateTime keywords (outside code that can't be had here): dates as
// milliseconds, read and written with the current date and time formats.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTime {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public static void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public static void setTimeFormat(String pattern) {
		timeFormat = new SimpleDateFormat(pattern);
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String Date(long ticks) {
		return dateFormat.format(new java.util.Date(ticks));
	}

	public static String Time(long ticks) {
		return timeFormat.format(new java.util.Date(ticks));
	}

	public static long DateTimeParse(String date, String time) throws ParseException {
		SimpleDateFormat both = new SimpleDateFormat(dateFormat.toPattern() + " " + timeFormat.toPattern());
		both.setLenient(false);
		return both.parse(date + " " + time).getTime();
	}
}
