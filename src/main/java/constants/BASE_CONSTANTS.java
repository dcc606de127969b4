/*
 * Shared string constants, including a grouping number pattern with two fixed decimals.
 */
package constants;

public class BASE_CONSTANTS {
	public static final String ALL = "%";
	public static final String EMPTY = "";
	public static final String BLANK = " ";
	public static final String NUMBER_FORMAT = "#,###,###,##0.00";
}
