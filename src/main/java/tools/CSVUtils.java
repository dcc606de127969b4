package tools;

import java.util.ArrayList;
import java.util.List;

public class CSVUtils {
	/**
	 * Splits one CSV line on commas. A field in double quotes may hold commas, and "" inside
	 * quotes is one quote. Fields are not trimmed.
	 */
	public static List<String> parseLine(String line) {
		List<String> result = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean inQuotes = false;
		for (int i = 0; i < line.length(); i++) {
			char ch = line.charAt(i);
			if (inQuotes && ch == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
				field.append('"');
				i++;
			} else if (ch == '"') {
				inQuotes = !inQuotes;
			} else if (ch == ',' && !inQuotes) {
				result.add(field.toString());
				field = new StringBuilder();
			} else {
				field.append(ch);
			}
		}
		result.add(field.toString());
		return result;
	}
}
