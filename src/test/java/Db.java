/*
 * Gives the tests direct reads and deletes on the database the program itself uses, through the
 * shared connection held by Connector, and builds fixed-width text records for extract files. rows
 * fetches every row as strings, value takes the first cell of it, clear empties whole tables, and
 * record lays values over a line of spaces.
 */
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import tools.Connector;

/** Reads the local database through the program's own connection. */
final class Db {

	static List<List<String>> rows(String sql) throws Exception {
		if (Connector.getConn() == null) {
			// rows relies on this construction leaving a connection in Connector.getConn(), which
			// it reads again just below.
			new Connector();
		}
		List<List<String>> result = new ArrayList<List<String>>();
		try (Statement st = Connector.getConn().createStatement(); ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				List<String> row = new ArrayList<String>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					// JDBC columns count from 1, and getString yields null for an SQL NULL, which
					// is why expected rows can print "null".
					row.add(rs.getString(i));
				}
				result.add(row);
			}
		}
		return result;
	}

	static String value(String sql) throws Exception {
		List<List<String>> rows = rows(sql);
		// A query that finds no rows gives null rather than throwing.
		return rows.isEmpty() ? null : rows.get(0).get(0);
	}

	static void clear(String... tables) {
		for (String table : tables) {
			Connector.updateStatement("DELETE FROM " + table);
		}
	}

	/** A fixed-width record of the given width, holding each value at the offset before it. */
	static String record(int width, Object... offsetsAndValues) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < width; i++) {
			sb.append(' ');
		}
		for (int i = 0; i < offsetsAndValues.length; i += 2) {
			int offset = (Integer) offsetsAndValues[i];
			String value = String.valueOf(offsetsAndValues[i + 1]);
			// Values arrive as offset/value pairs, and a later pair overwrites an earlier one
			// where they overlap: record(10, 2, "AB") gives two spaces, "AB", then six spaces.
			sb.replace(offset, offset + value.length(), value);
		}
		return sb.toString();
	}
}
