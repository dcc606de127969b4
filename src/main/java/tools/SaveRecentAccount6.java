/*
 * Turns one fixed-width text line into a single SQL INSERT for the acc_0118 table and runs it
 * through Connector. saveRecentAccount cuts about seventy fields out of the line at fixed
 * character offsets. It then appends them in the same order as the column list: text through
 * quote, some balances through number, and dates through a strict yyyyMMdd parse rendered by
 * DateHelper. A date that fails to parse is written as SQL null. A failure while running the
 * statement is reported through ErrManager and not thrown further.
 */
package tools;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class SaveRecentAccount6 {
	
	/**
	 * Precondition: content is non-null and at least 473 characters long, because the last field
	 * is read up to offset 473. A shorter line throws StringIndexOutOfBoundsException from
	 * substring before any SQL is built, and nothing here catches it. The method returns nothing,
	 * so a caller cannot tell a saved row from a failed one.
	 */
	public static void saveRecentAccount(String content) {
		DateFormat format=new SimpleDateFormat("yyyyMMdd");
		// Strict parsing makes impossible values such as month 13 or day 32 fail with
		// ParseException instead of rolling over, so they are stored as null. The formatter is
		// local to the call, so no SimpleDateFormat instance is shared between threads.
		format.setLenient(false);
		// Offsets are zero-based with an exclusive end, and each slice is trimmed, so a field of
		// only spaces becomes the empty string. Some positions between fields, such as 81 and 101,
		// are never read.
		String StatusRecord = content.substring(0,1).trim();
		String AccountNumber =  content.substring(1,11).trim();
		String AccountName =  content.substring(11,41).trim();
		String PhoneNumber =  content.substring(41,61).trim();
		String CustomerCode =  content.substring(61,69).trim();
		String CurrencyCode =  content.substring(69,72).trim();
		String Branch = content.substring(72,75).trim();
		String GroupOwnerE =  content.substring(75,78).trim();
		String AccountType =  content.substring(78,81).trim();	
		String AccountStatus =  content.substring(82,83).trim();
		String OverdraftRateValueDate =  content.substring(85,93).trim();
				
		String OverdraftRateCode =  content.substring(93,95).trim();		
		String AlternateAddressCode =  content.substring(95,96).trim();
		String FlagCost =  content.substring(96,101).trim();
		String BeginClearBalance =  content.substring(102,117).trim();
		String EndClearBalance =  content.substring(118,133).trim();		
		String ClearBalance = content.substring(134,149).trim();
		String LedgerBalance =  content.substring(150,165).trim();
		String HoldBalance =  content.substring(166,181).trim();
		String ClearingBalance1 =  content.substring(182,197).trim();
		String ClearingBalance2 =  content.substring(198,213).trim();
		String MinimumBalance =  content.substring(214,229).trim();
		String UserGroup =  content.substring(229,231).trim();
		String DistributionCode =  content.substring(232,234).trim();
		String LastPageAccountStmt =  content.substring(235,239).trim();
		String AccountStatementDay =  content.substring(241,243).trim();
		String DateLastAccountStmtPrint =  content.substring(245,253).trim();
		String DateNextAccountStmtPrint =  content.substring(255,263).trim();
		String DateLastTranByCust =  content.substring(265,273).trim();
		String DateAccOpened =  content.substring(275,283).trim();
		String DateAccClosed =  content.substring(285,293).trim();
		String AlternateAddressCodeE =  content.substring(293,294).trim();
		String FreqAccountStatement =  content.substring(294,295).trim();
		String SubData =  content.substring(296,297).trim();
		String StopAccrual =  content.substring(298,299).trim();
		String BlockDebit =  content.substring(300,301).trim();
		String BlockCredit =  content.substring(302,303).trim();
		String ReferDebit =  content.substring(304,305).trim();
		String ReferCredit =  content.substring(306,307).trim();
		String PrintAdviceAD =  content.substring(308,309).trim();
		String PrintAdvice =  content.substring(310,311).trim();
		String DateLastEntry =  content.substring(313,321).trim();
		String DateChanged =  content.substring(323,331).trim();
		String Kiosk =  content.substring(332,334).trim();
		String InterestTypeCodeD =  content.substring(335,337).trim();
		String InterestSubTypeD =  content.substring(337,341).trim();
		String InterestStatemDayDebit =  content.substring(341,343).trim();
		String PrintInterestStatementDr =  content.substring(344,345).trim();
		String AvailableDateIntSubTypeD =  content.substring(347,355).trim();
		String CalcDaysD =  content.substring(356,357).trim();
		String PlafondAmount =  content.substring(358,373).trim();
		String StartDatePlafond =  content.substring(375,383).trim();
		String FinishDatePlafond =  content.substring(385,393).trim();
		String GroupOwnerD =  content.substring(393,396).trim();
		String DebitAccountNo =  content.substring(396,406).trim();
		String FacilityCode =  content.substring(406,408).trim();
		String LocationCode =  content.substring(408,412).trim();
		String EconomicalSectorCode =  content.substring(412,416).trim();
		String CollectibilityCode =  content.substring(416,417).trim();
		String DateChangedCol =  content.substring(419,427).trim();
		String InterestTypeCode =  content.substring(427,429).trim();
		String InterestSubType =  content.substring(429,433).trim();
		String InterestStatemDayCredit =  content.substring(435,437).trim();
		String PrintInterestStatementCr =  content.substring(438,439).trim();
		String AvailableDateIntSubType =  content.substring(441,449).trim();
		String CalcDays =  content.substring(450,451).trim();
		String CreditAccountNo =  content.substring(451,461).trim();
		String BaseRateTax =  content.substring(461,463).trim();
		String DateChangedTax =  content.substring(465,473).trim();
				
		
		// A new random UUID becomes the ID on every call, so saving the same line twice inserts
		// two rows that differ only in ID.
		String uniqueId = UUID.randomUUID().toString();	
				
		StringBuilder sb = new StringBuilder();
		// The column list has 70 names counting ID, and the appends that follow must supply values
		// in exactly this order. Adding or moving a field means changing both places together.
		sb.append("INSERT INTO `acc_0118` \n");
		sb.append("(`ID`,`STAT_REC`,`ACC_NUMBER`,`ACC_NAME`,`PHONE_NUM`,`CUST_CODE`,\n");
		sb.append("`CURR_CODE`,`BRANCH`,`GROUP_OWNERE`,`ACC_TYPE`,`ACC_STAT`,`OVR_DRF_RATE_VAL_DATE`,\n");
		sb.append("`OVR_DRF_RATE_CODE`,`ALT_ADDR_CODE`,`FLAG_COST`,`BEGIN_CLEAR_BAL`,`END_CLEAR_BAL`,`CLEAR_BAL`,\n");
		sb.append("`LEDGER_BAL`,`HOLD_BAL`,`CLEARING_BAL1`,`CLEARING_BAL2`,`MIN_BAL`,`USER_GROUP`,\n");
		sb.append("`DIST_CODE`,`LAST_PAGE_ACC_STMT`,`ACC_STMT_DAY`,`DATE_LAST_ACC_STMT_PRINT`,`DATE_NEXT_ACC_STMT_PRINT`,`DATE_LAST_TRANS`,\n");
		sb.append("`DATE_ACC_OPEN`,`DATE_ACC_CLOSE`,`ALT_ADDR_CODED`,`FREQ_ACC_STMT`,`SUB_DATA`,`STOP_ACCRUE`,\n");
		sb.append("`BLOCK_DEBIT`,`BLOCK_CREDIT`,`REFER_DEBIT`,`REFER_CREDIT`,`PRINT_ADVICE_AD`,`PRINT_ADVICE`,\n");
		sb.append("`DATE_LAST_ENTRY`,`DATE_CHANGED`,`KIOSK`,`INTEREST_TYPE_CODED`,`INTEREST_SUB_TYPED`,`INTEREST_STMT_DAY_DEBIT`,\n");
		sb.append("`PRINT_INTEREST_STMT_DR`,`AVAILABLE_DATE_INT_SUB`,`CALC_DAY`,`PLAFOND_AMOUNT`,`START_DATE_PLAFOND`,`FINISH_DATE_PLAFOND`,\n");
		sb.append("`GROUP_OWNERD`,`DEBIT_ACC_NO`,`FAC_CODE`,`LOCATION_CODE`,`ECO_SECTOR_CODE`,`COLLECT_CODE`,\n");
		sb.append("`DATE_CHANGED_COL`,`INTEREST_TYPE_CODE`,`INTEREST_SUB_TYPE`,`INTEREST_STMT_DAY_CREDIT`,`PRINT_INTEREST_STMT_CR`,`AVAILABLE_DATE_INT_SUB_TYPE`,\n");
		sb.append("`CALC_DAYS`,`CREDIT_ACC_NO`,`BASE_RATE_TAX`,`DATE_CHANGED_TAX`) \n");
		// The ID is quoted directly rather than through quote, since a UUID string holds only hex
		// digits and hyphens.
		sb.append("VALUES ('"+uniqueId+"', \n");
		sb.append(quote(StatusRecord)+",");
		sb.append(quote(AccountNumber)+",");
		sb.append(quote(AccountName)+",");
		sb.append(quote(PhoneNumber)+",");
		sb.append(quote(CustomerCode)+",");
		sb.append(quote(CurrencyCode)+",");
		sb.append(quote(Branch)+",");
		sb.append(quote(GroupOwnerE)+",");
		sb.append(quote(AccountType)+",");
		sb.append(quote(AccountStatus)+",");
		// Every date field follows this pattern: parse the trimmed 8-character slice as yyyyMMdd
		// and let DateHelper.toString render it. Any exception, including the ParseException from
		// a blank field, writes the literal null instead. Both branches end the value with a comma
		// and line break, so the separator is there whichever path runs.
		try{
			Date d = format.parse(OverdraftRateValueDate);
			sb.append(DateHelper.toString(d)+", \n");
		}catch(Exception e){
			sb.append("null, \n");
		}

		sb.append(quote(OverdraftRateCode)+",");
		sb.append(quote(AlternateAddressCode)+",");
		sb.append(quote(FlagCost)+",");
		// BeginClearBalance, EndClearBalance and the hold and clearing balances are stored as
		// quoted text. ClearBalance, LedgerBalance and MinimumBalance go through number and are
		// written unquoted when they are numeric.
		sb.append(quote(BeginClearBalance)+",");
		sb.append(quote(EndClearBalance)+",");
		sb.append(number(ClearBalance)+",");
		sb.append(number(LedgerBalance)+",");
		sb.append(quote(HoldBalance)+",");
		sb.append(quote(ClearingBalance1)+",");
		sb.append(quote(ClearingBalance2)+",");
		sb.append(number(MinimumBalance)+",");
		sb.append(quote(UserGroup)+",");
		sb.append(quote(DistributionCode)+",");
		sb.append(quote(LastPageAccountStmt)+",");
		sb.append(quote(AccountStatementDay)+",");
		try{
			Date d = format.parse(DateLastAccountStmtPrint);
			sb.append(DateHelper.toString(d)+", \n");
		}catch(Exception e){
			sb.append("null, \n");
		}

		try{
			Date d = format.parse(DateNextAccountStmtPrint);
			sb.append(DateHelper.toString(d)+", \n");
		}catch(Exception e){
			sb.append("null, \n");
		}

		try{
			Date d = format.parse(DateLastTranByCust);
			sb.append(DateHelper.toString(d)+", \n");
		}catch(Exception e){
			sb.append("null, \n");
		}
		try{
			Date d = format.parse(DateAccOpened);
			sb.append(DateHelper.toString(d)+", \n");
		}catch(Exception e){
			sb.append("null, \n");
		}
		try{
			Date d = format.parse(DateAccClosed);
			sb.append(DateHelper.toString(d)+", \n");
		}catch(Exception e){
			sb.append("null, \n");
		}
		sb.append(quote(AlternateAddressCodeE)+",");
		sb.append(quote(FreqAccountStatement)+",");
		sb.append(quote(SubData)+",");
		sb.append(quote(StopAccrual)+",");
		sb.append(quote(BlockDebit)+",");
		sb.append(quote(BlockCredit)+",");
		sb.append(quote(ReferDebit)+",");
		sb.append(quote(ReferCredit)+",");
		sb.append(quote(PrintAdviceAD)+",");
		sb.append(quote(PrintAdvice)+",");
		try{
			Date d = format.parse(DateLastEntry);
			sb.append(DateHelper.toString(d)+", \n");
		}catch(Exception e){
			sb.append("null, \n");
		}
		try{
			Date d = format.parse(DateChanged);
			sb.append(DateHelper.toString(d)+", \n");
		}catch(Exception e){
			sb.append("null, \n");
		}
		sb.append(quote(Kiosk)+",");
		sb.append(quote(InterestTypeCodeD)+",");
		sb.append(quote(InterestSubTypeD)+",");
		sb.append(quote(InterestStatemDayDebit)+",");
		sb.append(quote(PrintInterestStatementDr)+",");
		sb.append(quote(AvailableDateIntSubTypeD)+",");
		sb.append(quote(CalcDaysD)+",");
		sb.append(quote(PlafondAmount)+",");
		try{
			Date d = format.parse(StartDatePlafond);
			sb.append(DateHelper.toString(d)+", \n");
		}catch(Exception e){
			sb.append("null, \n");
		}
		try{
			Date d = format.parse(FinishDatePlafond);
			sb.append(DateHelper.toString(d)+", \n");
		}catch(Exception e){
			sb.append("null, \n");
		}
		sb.append(quote(GroupOwnerD)+",");
		sb.append(quote(DebitAccountNo)+",");
		sb.append(quote(FacilityCode)+",");
		sb.append(quote(LocationCode)+",");
		sb.append(quote(EconomicalSectorCode)+",");
		sb.append(quote(CollectibilityCode)+",");
		try{
			Date d = format.parse(DateChangedCol);
			sb.append(DateHelper.toString(d)+", \n");
		}catch(Exception e){
			sb.append("null, \n");
		}
		sb.append(quote(InterestTypeCode)+",");
		sb.append(quote(InterestSubType)+",");
		sb.append(quote(InterestStatemDayCredit)+",");
		sb.append(quote(PrintInterestStatementCr)+",");
		try{
			Date d = format.parse(AvailableDateIntSubType);
			sb.append(DateHelper.toString(d)+", \n");
		}catch(Exception e){
			sb.append("null, \n");
		}
		sb.append(quote(CalcDays)+",");
		sb.append(quote(CreditAccountNo)+",");
		sb.append(quote(BaseRateTax)+",");
		try{
			Date d = format.parse(DateChangedTax);
			// The last value closes the VALUES list with a parenthesis instead of a comma, in both
			// the parsed and the null branch.
			sb.append(DateHelper.toString(d)+") \n");
		}catch(Exception e){
			sb.append("null) \n");
		}

		// Any exception from running the statement is caught and handed to ErrManager.error with a
		// fixed message; the exception object itself is not passed along.
		try {
			Connector.updateStatement(sb.toString());
		} catch (Exception e) {
			ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
		}
	}

	/**
	 * Builds a count query against the account table for the quoted account number and returns
	 * whatever Connector.checkStatement reports for it.
	 */
	private static boolean checkRecentAccount(String accountNumber) {
		StringBuilder queryCheck = new StringBuilder();
		queryCheck.append("select count(*) AS check_obj from account ");
		queryCheck.append("where ACC_NUMBER = ").append(quote(accountNumber))
		.append("; \n");

		boolean isExists = Connector.checkStatement(queryCheck.toString());

		return isExists;
	}

	/**
	 * Wraps the value in single quotes after doubling each backslash and then each single quote,
	 * so it's becomes 'it''s' and a\b becomes 'a\\b'. An empty value gives '' and a null value
	 * throws NullPointerException.
	 */
	private static String quote(String value) {
		return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
	}

	/**
	 * toPlainString never uses exponent notation, so 000000001234.50 becomes 1234.50 and 1E+3
	 * becomes 1000. Text that BigDecimal rejects, including an empty slice, falls back to quote
	 * and is stored as a string.
	 */
	private static String number(String value) {
		try {
			return new BigDecimal(value).toPlainString();
		} catch (NumberFormatException e) {
			return quote(value);
		}
	}

}
