/*
 * Turns one split input record of 35 strings into a Dto of named fields, escapes it, and writes it
 * to the database with SQL text built by hand. save first runs a count query on the arrears table,
 * matching on loan number, value date and class flag. That result decides whether originalData
 * inserts a new row or updates the matching one. Records whose statusRecord is "A" are also
 * inserted into a per-year table named from the system date, and on the last day of the month into
 * arr_log. Dates are strict yyyyMMdd strings, amounts pass through validateNumber, and exceptions
 * from each write are caught and reported through ErrManager, so one failed statement does not
 * stop the later ones.
 */
package tools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Has no fields and every method is static; each save call makes its own date formatter, so calls
 * share no state held in this class.
 */
public class SaveArrears {

	/**
	 * Fungsi untuk save 
	 * @param breakedString
	 */
	public static void saveArrears(List<String> breakedString){
		
		// The list must hold at least 35 elements, or get throws IndexOutOfBoundsException before
		// anything is written. The meaning of each value comes only from its position: index 0 is
		// the record status, 4 the loan number, 7 the value date and 23 the class flag, which
		// together drive the existence check and the active-record branch.
		Dto arrears = new Dto();
		arrears.putString("statusRecord", breakedString.get(0));
		arrears.putString("statusData", breakedString.get(1));
		arrears.putString("section", breakedString.get(2));
		arrears.putString("branch", breakedString.get(3));
		arrears.putString("loanNumber", breakedString.get(4));
		arrears.putString("loanProcessing",breakedString.get(5));
		arrears.putString("loanCurrCode", breakedString.get(6));
		arrears.putString("valueDate", breakedString.get(7));
		arrears.putString("entryDate", breakedString.get(8));
		arrears.putString("startDate", breakedString.get(9));
		arrears.putString("endDate",breakedString.get(10));
		arrears.putString("noReferensi", breakedString.get(11));
		arrears.putString("pastDuePrincipleAmount", breakedString.get(12));
		arrears.putString("pastDueInterestAmount", breakedString.get(13));
		arrears.putString("pastDuePenaltyAmount", breakedString.get(14));
		arrears.putString("paidPrincipleAmount", breakedString.get(15));
		arrears.putString("paidInterestAmount", breakedString.get(16));
		arrears.putString("paidPenaltyAmount", breakedString.get(17));
		arrears.putString("writeOffPrincipleAmount", breakedString.get(18));
		arrears.putString("writeOffInterestAmount", breakedString.get(19));
		arrears.putString("writeOffPenaltyAmount", breakedString.get(20));
		arrears.putString("penaltyRate", breakedString.get(21));
		arrears.putString("sourceFlag", breakedString.get(22));
		arrears.putString("clsfFirstFlag", breakedString.get(23));
		arrears.putString("repayAutoSettFlag", breakedString.get(24));
		arrears.putString("interestAutoSettFlag", breakedString.get(25));
		arrears.putString("repaySettAccount", breakedString.get(26));
		arrears.putString("intSettAccount", breakedString.get(27));
		arrears.putString("accountKeys", breakedString.get(28));
		arrears.putString("transactionCode", breakedString.get(29));
		arrears.putString("sourceTrans", breakedString.get(30));
		arrears.putString("repaySchSeqn", breakedString.get(31));
		// The stored user id is the input value with "botai" appended, so "U01" becomes
		// "U01botai"; a null element here throws NullPointerException from concat.
		arrears.putString("userId", (breakedString.get(32)).concat("botai"));
		arrears.putString("authorizeBy", breakedString.get(33));
		arrears.putString("displayId", breakedString.get(34));
		
		//ADD ESCAPE BEFORE SAVE TO DATABASE
		arrears = StringHelper.addEscapeForQuery(arrears);
		
		// Everything saved after this point reads from the escaped copy returned by StringHelper,
		// not from the raw list values.
		save(arrears);
		
	}
	
	/**
	 * Entry point for a prepared Dto; the existence check, the active-record copies and the main
	 * arrears write run in that order for every call.
	 */
	public static void save(Dto param){

		DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects a month of 13 or a day of 32 instead of rolling the date over,
		// and the parse then fails into the SQL null branches below.
		sdf.setLenient(false);
		
		// The check runs before any write and reads only the arrears table, so the inserts into
		// the yearly and log tables that follow cannot change its answer.
		boolean isExistMode = checkArrears(param);
		
		// The system date from DateHelper, not the record's own dates, picks the yearly table and
		// decides whether today is month end.
		Date tanggal = DateHelper.getSystemDate();
		Calendar cal = Calendar.getInstance();
		cal.setTime(tanggal);
		
		// active records go to the yearly table; on the last day of the month also to the log
		if ("A".equals(param.getString("statusRecord", "")) ) {
			// Missing statusRecord defaults to "", so only an explicit "A" reaches this branch.
			dailyRecord(param, sdf, tanggal);
			
			// getActualMaximum gives 28 to 31 depending on the month and leap year, so in a 30-day
			// month the log row is written only when the system day is 30.
			int lastDate = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			if (lastDate == cal.get(Calendar.DAY_OF_MONTH)) {
				createLog(param, sdf);
			}
		}
		
		// Runs for every record whatever its status, after the optional yearly and log inserts.
		originalData(param, sdf, isExistMode);
		
	}

	/**
	 * With isExistMode false, inserts a new arrears row under a random UUID; with true, updates
	 * the existing rows that match the same three keys checkArrears counted.
	 */
	private static void originalData(Dto param, DateFormat sdf, boolean isExistMode) {
		if (!isExistMode) {
			//INCASE OF INSERT
			String id = UUID.randomUUID().toString();
			Date tempDate;
			StringBuilder query = new StringBuilder();
			query.append("INSERT INTO arrears \n");
			query.append("(ID, \n");
			query.append("`STATUS_REC`,`STATUS_DATA`,`SECTION`,`BRANCH`,`LOAN_NUMBER`,\n");
			query.append("`LOAN_PROCESS`,`CURRENCY`,`VALUE_DATE`,`ENTRY_DATE`,`START_DATE`,\n");
			query.append("`END_DATE`,`REF_NUMBER`,`PAST_DUE_PCPL`,`PAST_DUE_INTRST`,`PAST_DUE_PENALTY`,\n");
			query.append("`PAID_PCPL`,`INT_PAID`,`PENALTY_PAID`,`WOFF_PCPL`,`WOFF_INT`,\n");
			query.append("`WOFF_PENALTY`,`PENALTY_RATE`,`SOURCE_FLAG`,`CLASS_FLAG`,`REPAY_FLAG`,\n");
			query.append("`INT_FLAG`,`REPAY_ACC`,`INT_ACC`,`ACC_KEYS`,`TRNS_CODE`,\n");
			query.append("`SOURCE_TRANS`,`REPAY_SCH_SEQ`,`USER_ID`,`AUTH_ID`,`DISPLAY_ID`) \n");
			// The value list must stay in step with the 36 column names above: ID first, then the
			// 35 Dto fields in the same order as saveArrears fills them.
			query.append("VALUES ('" + id +"', \n");
			query.append("'" + param.getString("statusRecord", "") + "', \n");
			query.append("'" + param.getString("statusData", "") +"', \n");
			query.append("'" + param.getString("section", "") +"', \n");
			query.append("'" + param.getString("branch", "") +"', \n");
			query.append("'" + param.getString("loanNumber", "") +"', \n");
			query.append("'" + param.getString("loanProcessing", "") +"', \n");
			query.append("'" + param.getString("loanCurrCode", "") +"', \n");
			// Each date is parsed on its own; a missing key, empty string or bad format makes that
			// column SQL null without quotes. DateHelper.toString's result is appended with no
			// quotes around it, so its text goes into the SQL exactly as returned.
			try{
				tempDate = sdf.parse(param.getString("valueDate"));
				query.append(DateHelper.toString(tempDate) + ", \n");
			}catch (Exception e) {
				query.append("null, \n");
			}
			try{
				tempDate = sdf.parse(param.getString("entryDate"));
				query.append(DateHelper.toString(tempDate) + ", \n");
			}catch (Exception e) {
				query.append("null, \n");
			}
			try{
				tempDate = sdf.parse(param.getString("startDate"));
				query.append(DateHelper.toString(tempDate) + ", \n");
			}catch (Exception e) {
				query.append("null, \n");
			}
			try{
				tempDate = sdf.parse(param.getString("endDate"));
				query.append(DateHelper.toString(tempDate) + ", \n");
			}catch (Exception e) {
				query.append("null, \n");
			}
			query.append("'" + param.getString("noReferensi", "") +"', \n");
			// Amounts default to "0" when the key is absent, pass through validateNumber, and are
			// written inside quotes like the text fields.
			query.append("'" + validateNumber(param.getString("pastDuePrincipleAmount", "0")) +"', \n");
			query.append("'" + validateNumber(param.getString("pastDueInterestAmount", "0")) +"', \n");
			query.append("'" + validateNumber(param.getString("pastDuePenaltyAmount", "0")) +"', \n");
			query.append("'" + validateNumber(param.getString("paidPrincipleAmount", "0")) +"', \n");
			query.append("'" + validateNumber(param.getString("paidInterestAmount", "0")) +"', \n");
			query.append("'" + validateNumber(param.getString("paidPenaltyAmount", "0")) +"', \n");
			query.append("'" + validateNumber(param.getString("writeOffPrincipleAmount", "0")) +"', \n");
			query.append("'" + validateNumber(param.getString("writeOffInterestAmount", "0")) +"', \n");
			query.append("'" + validateNumber(param.getString("writeOffPenaltyAmount", "0")) +"', \n");
			query.append("'" + validateNumber(param.getString("penaltyRate", "0")) +"', \n");
			query.append("'" + param.getString("sourceFlag", "") +"', \n");
			query.append("'" + param.getString("clsfFirstFlag", "") +"', \n");
			query.append("'" + param.getString("repayAutoSettFlag", "") +"', \n");
			query.append("'" + param.getString("interestAutoSettFlag", "") +"', \n");
			query.append("'" + param.getString("repaySettAccount", "") +"', \n");
			query.append("'" + param.getString("intSettAccount", "") +"', \n");
			query.append("'" + param.getString("accountKeys", "") +"', \n");
			query.append("'" + param.getString("transactionCode", "") +"', \n");
			query.append("'" + param.getString("sourceTrans", "") +"', \n");
			query.append("'" + param.getString("repaySchSeqn", "") +"', \n");
			query.append("'" + param.getString("userId", "") +"', \n");
			query.append("'" + param.getString("authorizeBy", "") +"', \n");
			query.append("'" + param.getString("displayId", "") +"') \n");
			
			// Any failure is caught and reported by ErrManager and not rethrown, so the caller
			// gets no sign that the row was not saved.
			try{
				Connector.updateStatement(query.toString());	
			}catch (Exception e) {
				ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
			}
		
		} else {
			// The three key values are read without defaults for the WHERE clause, matching how
			// checkArrears built its count query.
			String loanNumber = param.getString("loanNumber");
			String valueDateString = param.getString("valueDate");
			String clsfFirstFlag = param.getString("clsfFirstFlag");
			Date tempDate;
			//INCASE OF UPDATE
			StringBuilder query = new StringBuilder();
			// The UPDATE names the schema-qualified genesis.arrears table, while the insert and
			// the count query use the plain arrears name.
			query.append("UPDATE `genesis`.`arrears` SET \n");
			query.append("STATUS_REC = '" + param.getString("statusRecord", "") + "', \n");
			query.append("STATUS_DATA = '" + param.getString("statusData", "") +"', \n");
			query.append("SECTION = '" + param.getString("section", "") +"', \n");
			query.append("BRANCH = '" + param.getString("branch", "") +"', \n");
			// LOAN_NUMBER and later CLASS_FLAG are set to the same values used in the WHERE
			// clause, so the matched rows keep their keys.
			query.append("LOAN_NUMBER = '" + param.getString("loanNumber", "") +"', \n");
			query.append("LOAN_PROCESS = '" + param.getString("loanProcessing", "") +"', \n");
			query.append("CURRENCY = '" + param.getString("loanCurrCode", "") +"', \n");
			try{
				tempDate = sdf.parse(param.getString("valueDate"));
				query.append("VALUE_DATE = " + DateHelper.toString(tempDate) + ", \n");
			}catch (Exception e) {
				query.append("VALUE_DATE = null, \n");
			}
			try{
				tempDate = sdf.parse(param.getString("entryDate"));
				query.append("ENTRY_DATE = " + DateHelper.toString(tempDate) + ", \n");
			}catch (Exception e) {
				query.append("ENTRY_DATE = null, \n");
			}
			try{
				tempDate = sdf.parse(param.getString("startDate"));
				query.append("START_DATE = " + DateHelper.toString(tempDate) + ", \n");
			}catch (Exception e) {
				query.append("START_DATE = null, \n");
			}
			try{
				tempDate = sdf.parse(param.getString("endDate"));
				query.append("END_DATE = " + DateHelper.toString(tempDate) + ", \n");
			}catch (Exception e) {
				query.append("END_DATE = null, \n");
			}
			query.append("REF_NUMBER = '" + param.getString("noReferensi", "") +"', \n");
			query.append("PAST_DUE_PCPL = '" + validateNumber(param.getString("pastDuePrincipleAmount", "0")) +"', \n");
			query.append("PAST_DUE_INTRST = '" + validateNumber(param.getString("pastDueInterestAmount", "0")) +"', \n");
			query.append("PAST_DUE_PENALTY = '" + validateNumber(param.getString("pastDuePenaltyAmount", "0")) +"', \n");
			query.append("PAID_PCPL = '" + validateNumber(param.getString("paidPrincipleAmount", "0")) +"', \n");
			query.append("INT_PAID = '" + validateNumber(param.getString("paidInterestAmount", "0")) +"', \n");
			query.append("PENALTY_PAID = '" + validateNumber(param.getString("paidPenaltyAmount", "0")) +"', \n");
			query.append("WOFF_PCPL = '" + validateNumber(param.getString("writeOffPrincipleAmount", "0")) +"', \n");
			query.append("WOFF_INT = '" + validateNumber(param.getString("writeOffInterestAmount", "0")) +"', \n");
			query.append("WOFF_PENALTY = '" + validateNumber(param.getString("writeOffPenaltyAmount", "0")) +"', \n");
			query.append("PENALTY_RATE = '" + validateNumber(param.getString("penaltyRate", "0")) +"', \n");
			query.append("SOURCE_FLAG = '" + param.getString("sourceFlag", "") +"', \n");
			query.append("CLASS_FLAG = '" + param.getString("clsfFirstFlag", "") +"', \n");
			query.append("REPAY_FLAG = '" + param.getString("repayAutoSettFlag", "") +"', \n");
			query.append("INT_FLAG = '" + param.getString("interestAutoSettFlag", "") +"', \n");
			query.append("REPAY_ACC = '" + param.getString("repaySettAccount", "") +"', \n");
			query.append("INT_ACC = '" + param.getString("intSettAccount", "") +"', \n");
			query.append("ACC_KEYS = '" + param.getString("accountKeys", "") +"', \n");
			query.append("TRNS_CODE = '" + param.getString("transactionCode", "") +"', \n");
			query.append("SOURCE_TRANS = '" + param.getString("sourceTrans", "") +"', \n");
			query.append("REPAY_SCH_SEQ = '" + param.getString("repaySchSeqn", "") +"', \n");
			query.append("USER_ID = '" + param.getString("userId", "") +"', \n");
			query.append("AUTH_ID = '" + param.getString("authorizeBy", "") +"', \n");
			query.append("DISPLAY_ID = '" + param.getString("displayId", "") +"' \n");
			// The WHERE clause repeats checkArrears' three conditions so the update targets
			// exactly the rows the count reported.
			query.append("WHERE LOAN_NUMBER = '" + loanNumber + "'  \n");
			Date valueDate = null;
			// When the value date does not parse, "is null" is used because "= null" never matches
			// in SQL. Only ParseException is caught here, unlike the broader catches in the SET
			// clause.
			try {
				valueDate = sdf.parse(valueDateString);
				query.append("AND VALUE_DATE = "+ DateHelper.toString(valueDate) +" \n");
			} catch (ParseException e1) {
				query.append("AND VALUE_DATE is null \n");
			}
			query.append("AND CLASS_FLAG = '" + clsfFirstFlag + "'  \n");
			
			// Same handling as the insert branch: errors are reported through ErrManager and
			// swallowed.
			try{
				Connector.updateStatement(query.toString());	
			}catch (Exception e) {
				ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
			}
		}
	}

	/** 
	 * To populate status_rec = A to table arr_yyyy
	 * @param param
	 * @param sdf
	 * @param tanggal ( to determine tabel name by year)
	 */
	private static void dailyRecord(Dto param, DateFormat sdf, Date tanggal) {
		// Writes a row with a new UUID into a table named from the system year, so a system date
		// in year N goes to arr_N; the table for that year must already exist.
		String id = UUID.randomUUID().toString();
		Date tempDate;
		// The empty string is only a placeholder and is replaced by the formatted year on the next
		// step.
		String tableIndex = new String();
		
		tableIndex = new SimpleDateFormat("yyyy").format(tanggal);
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO arr_"+ tableIndex +" \n");
		query.append("(ID, \n");
		query.append("`STATUS_REC`,`STATUS_DATA`,`SECTION`,`BRANCH`,`LOAN_NUMBER`,\n");
		query.append("`LOAN_PROCESS`,`CURRENCY`,`VALUE_DATE`,`ENTRY_DATE`,`START_DATE`,\n");
		query.append("`END_DATE`,`REF_NUMBER`,`PAST_DUE_PCPL`,`PAST_DUE_INTRST`,`PAST_DUE_PENALTY`,\n");
		query.append("`PAID_PCPL`,`INT_PAID`,`PENALTY_PAID`,`WOFF_PCPL`,`WOFF_INT`,\n");
		query.append("`WOFF_PENALTY`,`PENALTY_RATE`,`SOURCE_FLAG`,`CLASS_FLAG`,`REPAY_FLAG`,\n");
		query.append("`INT_FLAG`,`REPAY_ACC`,`INT_ACC`,`ACC_KEYS`,`TRNS_CODE`,\n");
		// Same columns as the arrears insert plus BACK_DATE, which takes the system date at the
		// moment the row is built.
		query.append("`SOURCE_TRANS`,`REPAY_SCH_SEQ`,`USER_ID`,`AUTH_ID`,`DISPLAY_ID`, `BACK_DATE`) \n");
		query.append("VALUES ('" + id +"', \n");
		query.append("'" + param.getString("statusRecord", "") + "', \n");
		query.append("'" + param.getString("statusData", "") +"', \n");
		query.append("'" + param.getString("section", "") +"', \n");
		query.append("'" + param.getString("branch", "") +"', \n");
		query.append("'" + param.getString("loanNumber", "") +"', \n");
		query.append("'" + param.getString("loanProcessing", "") +"', \n");
		query.append("'" + param.getString("loanCurrCode", "") +"', \n");
		try{
			tempDate = sdf.parse(param.getString("valueDate"));
			query.append(DateHelper.toString(tempDate) + ", \n");
		}catch (Exception e) {
			query.append("null, \n");
		}
		try{
			tempDate = sdf.parse(param.getString("entryDate"));
			query.append(DateHelper.toString(tempDate) + ", \n");
		}catch (Exception e) {
			query.append("null, \n");
		}
		try{
			tempDate = sdf.parse(param.getString("startDate"));
			query.append(DateHelper.toString(tempDate) + ", \n");
		}catch (Exception e) {
			query.append("null, \n");
		}
		try{
			tempDate = sdf.parse(param.getString("endDate"));
			query.append(DateHelper.toString(tempDate) + ", \n");
		}catch (Exception e) {
			query.append("null, \n");
		}
		query.append("'" + param.getString("noReferensi", "") +"', \n");
		query.append("'" + validateNumber(param.getString("pastDuePrincipleAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("pastDueInterestAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("pastDuePenaltyAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("paidPrincipleAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("paidInterestAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("paidPenaltyAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("writeOffPrincipleAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("writeOffInterestAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("writeOffPenaltyAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("penaltyRate", "0")) +"', \n");
		query.append("'" + param.getString("sourceFlag", "") +"', \n");
		query.append("'" + param.getString("clsfFirstFlag", "") +"', \n");
		query.append("'" + param.getString("repayAutoSettFlag", "") +"', \n");
		query.append("'" + param.getString("interestAutoSettFlag", "") +"', \n");
		query.append("'" + param.getString("repaySettAccount", "") +"', \n");
		query.append("'" + param.getString("intSettAccount", "") +"', \n");
		query.append("'" + param.getString("accountKeys", "") +"', \n");
		query.append("'" + param.getString("transactionCode", "") +"', \n");
		query.append("'" + param.getString("sourceTrans", "") +"', \n");
		query.append("'" + param.getString("repaySchSeqn", "") +"', \n");
		query.append("'" + param.getString("userId", "") +"', \n");
		query.append("'" + param.getString("authorizeBy", "") +"', \n");
		query.append("'" + param.getString("displayId", "") +"', \n");
		// If reading or formatting the system date throws, BACK_DATE becomes SQL null and the
		// closing parenthesis is still appended, so the statement stays complete.
		try {
			tempDate = DateHelper.getSystemDate();
			query.append(DateHelper.toString(tempDate) + ") \n");
		} catch (Exception e) {
			query.append("null) \n");
		}
		
		
		// A failed insert here is reported and swallowed, and save still goes on to the arrears
		// write.
		try{
			Connector.updateStatement(query.toString());
		}catch (Exception e) {
			ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
		}
	}

	/**
	 * Builds the same row as dailyRecord, BACK_DATE included, but into the single arr_log table;
	 * save calls it only for active records on the last day of the month.
	 */
	private static void createLog(Dto param, DateFormat sdf) {
		// Uses its own UUID, so the log row and the yearly row for the same record get different
		// ids.
		String id = UUID.randomUUID().toString();
		Date tempDate;
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO arr_log \n");
		query.append("(ID, \n");
		query.append("`STATUS_REC`,`STATUS_DATA`,`SECTION`,`BRANCH`,`LOAN_NUMBER`,\n");
		query.append("`LOAN_PROCESS`,`CURRENCY`,`VALUE_DATE`,`ENTRY_DATE`,`START_DATE`,\n");
		query.append("`END_DATE`,`REF_NUMBER`,`PAST_DUE_PCPL`,`PAST_DUE_INTRST`,`PAST_DUE_PENALTY`,\n");
		query.append("`PAID_PCPL`,`INT_PAID`,`PENALTY_PAID`,`WOFF_PCPL`,`WOFF_INT`,\n");
		query.append("`WOFF_PENALTY`,`PENALTY_RATE`,`SOURCE_FLAG`,`CLASS_FLAG`,`REPAY_FLAG`,\n");
		query.append("`INT_FLAG`,`REPAY_ACC`,`INT_ACC`,`ACC_KEYS`,`TRNS_CODE`,\n");
		query.append("`SOURCE_TRANS`,`REPAY_SCH_SEQ`,`USER_ID`,`AUTH_ID`,`DISPLAY_ID`, `BACK_DATE`) \n");
		query.append("VALUES ('" + id +"', \n");
		query.append("'" + param.getString("statusRecord", "") + "', \n");
		query.append("'" + param.getString("statusData", "") +"', \n");
		query.append("'" + param.getString("section", "") +"', \n");
		query.append("'" + param.getString("branch", "") +"', \n");
		query.append("'" + param.getString("loanNumber", "") +"', \n");
		query.append("'" + param.getString("loanProcessing", "") +"', \n");
		query.append("'" + param.getString("loanCurrCode", "") +"', \n");
		try{
			tempDate = sdf.parse(param.getString("valueDate"));
			query.append(DateHelper.toString(tempDate) + ", \n");
		}catch (Exception e) {
			query.append("null, \n");
		}
		try{
			tempDate = sdf.parse(param.getString("entryDate"));
			query.append(DateHelper.toString(tempDate) + ", \n");
		}catch (Exception e) {
			query.append("null, \n");
		}
		try{
			tempDate = sdf.parse(param.getString("startDate"));
			query.append(DateHelper.toString(tempDate) + ", \n");
		}catch (Exception e) {
			query.append("null, \n");
		}
		try{
			tempDate = sdf.parse(param.getString("endDate"));
			query.append(DateHelper.toString(tempDate) + ", \n");
		}catch (Exception e) {
			query.append("null, \n");
		}
		query.append("'" + param.getString("noReferensi", "") +"', \n");
		query.append("'" + validateNumber(param.getString("pastDuePrincipleAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("pastDueInterestAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("pastDuePenaltyAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("paidPrincipleAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("paidInterestAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("paidPenaltyAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("writeOffPrincipleAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("writeOffInterestAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("writeOffPenaltyAmount", "0")) +"', \n");
		query.append("'" + validateNumber(param.getString("penaltyRate", "0")) +"', \n");
		query.append("'" + param.getString("sourceFlag", "") +"', \n");
		query.append("'" + param.getString("clsfFirstFlag", "") +"', \n");
		query.append("'" + param.getString("repayAutoSettFlag", "") +"', \n");
		query.append("'" + param.getString("interestAutoSettFlag", "") +"', \n");
		query.append("'" + param.getString("repaySettAccount", "") +"', \n");
		query.append("'" + param.getString("intSettAccount", "") +"', \n");
		query.append("'" + param.getString("accountKeys", "") +"', \n");
		query.append("'" + param.getString("transactionCode", "") +"', \n");
		query.append("'" + param.getString("sourceTrans", "") +"', \n");
		query.append("'" + param.getString("repaySchSeqn", "") +"', \n");
		query.append("'" + param.getString("userId", "") +"', \n");
		query.append("'" + param.getString("authorizeBy", "") +"', \n");
		query.append("'" + param.getString("displayId", "") +"', \n");
		// BACK_DATE is read from DateHelper again instead of being passed in, so it comes from a
		// separate system-date read from the one save used to detect month end.
		try {
			tempDate = DateHelper.getSystemDate();
			query.append(DateHelper.toString(tempDate) + ") \n");
		} catch (Exception e) {
			query.append("null) \n");
		}
		
		
		// Errors are caught and reported the same way as the other inserts.
		try{
			Connector.updateStatement(query.toString());
		}catch (Exception e) {
			ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
		}
	}
	
	/**
	 * Builds a count query on arrears for the record's loan number, value date and class flag, and
	 * returns whatever Connector.checkStatement reports for it. That value selects the update or
	 * insert path in originalData.
	 */
	private static boolean checkArrears(Dto param){
		// Uses its own strict formatter so the value date is read the same way as in save.
		DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		sdf.setLenient(false);
		// Values are read without defaults, so a missing loan number is concatenated as the text
		// null and the query matches LOAN_NUMBER = 'null'.
		String loanNumber = param.getString("loanNumber");
		String valueDateString = param.getString("valueDate");
		String clsfFirstFlag = param.getString("clsfFirstFlag");
		
		StringBuilder query = new StringBuilder();
		query.append("select count(id) check_obj from arrears \n");
		query.append("WHERE LOAN_NUMBER = '" + loanNumber + "'  \n");
		Date valueDate = null;
		// An unparseable value date switches the condition to "is null", the same choice the
		// update's WHERE clause makes.
		try {
			valueDate = sdf.parse(valueDateString);
			query.append("AND VALUE_DATE = "+ DateHelper.toString(valueDate) +" \n");
		} catch (ParseException e1) {
			query.append("AND VALUE_DATE is null \n");
		}
		query.append("AND CLASS_FLAG = '" + clsfFirstFlag + "'  \n");
		// The initial true is always overwritten by checkStatement's result on the next line.
		boolean result = true;
		result = Connector.checkStatement(query.toString());
		return result;
		
	}
	
	/**
	 * Returns "0" when StringHelper.isAll reports true for the value; any other value is returned
	 * unchanged and is not otherwise checked as a number.
	 */
	private static String validateNumber(String string) {
		String result = string;
		if ( StringHelper.isAll(string) ) {
			result = "0";
		} 
		return result;
	}
	
}
