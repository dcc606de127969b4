package tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Helper for date manipulation
 * 
 */
public class DateHelper {

	/**
	 * Convert Date into a MySQL str_to_date expression using format ddMMyyyy
	 * 
	 * @param date
	 *            date to convert
	 * @return str_to_date SQL expression of the date
	 */
	public static String toString(Date date) {
		StringBuilder result = new StringBuilder();
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
		String dateString = new String();
		if (date != null) {
			dateString = sdf.format(date);
		}
		result.append(new StringBuilder("str_to_date('").append(dateString).append("', '%d%m%Y')").toString());
		return result.toString();
	}

	/**
	 * Get system date
	 * 
	 * @return system date
	 */
	public static Date getSystemDate() {
		Date current = Calendar.getInstance().getTime();
		return current;
	}
}
