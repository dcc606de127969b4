/*
 * Runs SQL through a single JDBC connection kept in a static field that all callers share. Each
 * static method first connects lazily, by constructing a Connector when the field is null, and
 * then executes its statement. Any SQLException is printed and then rethrown as an ErrorProducer
 * by ErrManager.error with a fixed message. checkStatement and updateStatement bind their
 * parameters through prepare. selectStatement runs its query string without binding and maps each
 * row into a Dto using parallel key and type lists.
 */
package tools;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Connector {
	static Connection conn;

	public Connector() {
		// The URL, user and password come from the db.url, db.user and db.password system
		// properties, with built-in fallbacks.
		String jdbc_url = System.getProperty("db.url", "jdbc:mysql://192.168.1.2:3306/genesis");
		String user = System.getProperty("db.user", "appuser");
		String password = System.getProperty("db.password", "CHANGE_ME");
		try {
			conn = DriverManager.getConnection(jdbc_url, user, password);
		} catch (SQLException e) {
			e.printStackTrace();
			// ErrManager.error throws, so a failed connect ends the constructor with an
			// ErrorProducer rather than leaving callers to carry on quietly.
			ErrManager.error("Kesalahan Sistem");
		}
	}

	/** Prepares queryString with each ? bound, in order, to one of params. */
	private static PreparedStatement prepare(String queryString, Object[] params) throws SQLException {
		PreparedStatement st = conn.prepareStatement(queryString);
		for (int i = 0; i < params.length; i++) {
			// JDBC indices start at 1, so params[0] binds to the first ?; for example {5, "a"}
			// sets 1 to 5 and 2 to "a".
			st.setObject(i + 1, params[i]);
		}
		return st;
	}

	public static boolean checkStatement(String queryString, Object... params) {
		boolean isExists = false;
		int result = 0;
		if (conn == null) {
			new Connector();
		}
		// The query must expose a column labelled check_obj.
		try (PreparedStatement st = prepare(queryString, params); ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				// If several rows come back, only the last row's value is kept.
				result = rs.getInt("check_obj");
			}
		} catch (SQLException e) {
			e.printStackTrace();
			ErrManager.error("Kesalahan Sistem");
		}
		// An empty result, zero, a negative value or SQL NULL (which getInt reads as 0) all give
		// false.
		if (result > 0) {
			isExists = true;
		}
		return isExists;
	}

	/**
	 * keyList and typeList must follow the result column order and be at least as long as the
	 * column count, or get(i) throws; a type outside the six handled classes leaves that key
	 * unset.
	 */
	public static List<Dto> selectStatement(String queryString, List<String> keyList, List<Class> typeList) {
		List<Dto> result = new ArrayList<Dto>();
		if (conn == null) {
			new Connector();
		}
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(queryString)) {
			ResultSetMetaData rsmd = rs.getMetaData();
			while (rs.next()) {
				Dto item = new Dto();
				for (int i = 0; i < rsmd.getColumnCount(); i++) {
					String columnName = rsmd.getColumnLabel(i + 1);
					if (typeList.get(i).equals(String.class)) {
						item.putString(keyList.get(i), rs.getString(columnName));
					} else if (typeList.get(i).equals(Double.class)) {
						// getDouble, getInt, getLong and getBoolean read SQL NULL as 0 or false,
						// so those keys hold a zero value, not null.
						item.putDouble(keyList.get(i), rs.getDouble(columnName));
					} else if (typeList.get(i).equals(Integer.class)) {
						item.putInteger(keyList.get(i), rs.getInt(columnName));
					} else if (typeList.get(i).equals(Long.class)) {
						item.putLong(keyList.get(i), rs.getLong(columnName));
					} else if (typeList.get(i).equals(Boolean.class)) {
						item.putBoolean(keyList.get(i), rs.getBoolean(columnName));
					} else if (typeList.get(i).equals(Date.class)) {
						// getDate returns java.sql.Date, a java.util.Date subclass, so it fits
						// putDate.
						item.putDate(keyList.get(i), rs.getDate(columnName));
					}
				}
				result.add(item);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			ErrManager.error("Kesalahan Sistem");
		}
		return result;
	}

	public static void updateStatement(String queryString, Object... params) {
		if (conn == null) {
			new Connector();
		}
		try (PreparedStatement st = prepare(queryString, params)) {
			st.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			ErrManager.error("Kesalahan Sistem");
		}
	}

	public static Connection getConn() {
		return conn;
	}

	/**
	 * The field is static, so a connection set here is used by every later statement.
	 */
	public static void setConn(Connection conn) {
		Connector.conn = conn;
	}
}
