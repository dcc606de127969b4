/*
 * Turns one fixed-width text record into a single parameterised INSERT into the acc_0518 table and
 * runs it. saveRecentAccount cuts each field out of the line at fixed character offsets and trims
 * it. It then walks the column list in order: most fields get a ? placeholder and their value is
 * added to params, while date fields are parsed as yyyyMMdd and written straight into the SQL text
 * through DateHelper, or as null. The ID column gets a fresh random UUID, and the finished text
 * and parameter array go to Connector.updateStatement, whose failures are reported through
 * ErrManager rather than thrown.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Holds only static methods, and no state is kept between calls.
 */
public class SaveRecentAccount5{
	
	/**
	 * Expects content to be at least 473 characters, since the last field reads up to index 473. A
	 * shorter line throws StringIndexOutOfBoundsException and a null one throws
	 * NullPointerException, both before any SQL is built and outside every try block, so they
	 * reach the caller. Offsets are zero-based with exclusive ends.
	 */
	public static void saveRecentAccount(String content){
		DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects impossible dates instead of rolling them over: "20230115"
		// parses to 15 January 2023, while "20231345" or "00000000" throws and that column becomes
		// null. The formatter is local to this call, so no other thread shares it.
		formatter.setLenient(false);
		// fields of the fixed-width account record
	 	String StatusRecord = content.substring(0,1).trim();
		// Example: AccountNumber is characters 1 to 10 of the line, ten characters, with padding
		// removed by trim. Some positions are never read, such as index 81 between AccountType and
		// AccountStatus.
		String AccountNumber = content.substring(1,11).trim();
		String AccountName = content.substring(11,41).trim();
		String PhoneNumber = content.substring(41,61).trim();
		String CustomerCode = content.substring(61,69).trim();
		String CurrencyCode = content.substring(69,72).trim();
		String Branch = content.substring(72,75).trim();
		String GroupOwnerE = content.substring(75,78).trim();
		String AccountType = content.substring(78,81).trim();
		String AccountStatus = content.substring(82,83).trim();
		String OverdraftRateValueDate = content.substring(85,93).trim();
		String OverdraftRateCode = content.substring(93,95).trim();
		String AlternateAddressCode = content.substring(95,96).trim();
		String FlagCost = content.substring(96,101).trim();
		// Each balance is a 15-character slot, and the single character before each slot (101,
		// 117, 133 and so on) is skipped.
		String BeginClearBalance = content.substring(102,117).trim();
		String EndClearBalance = content.substring(118,133).trim();
		String ClearBalance = content.substring(134,149).trim();
		String LedgerBalance = content.substring(150,165).trim();
		String HoldBalance = content.substring(166,181).trim();
		String ClearingBalance1 = content.substring(182,197).trim();
		String ClearingBalance2 = content.substring(198,213).trim();
		String MinimumBalance = content.substring(214,229).trim();
		String UserGroup =   content.substring(229,231).trim();
		String DistributionCode =  content.substring(232,234).trim();
		String LastPageAccountStmt = content.substring(235,239).trim();
		String AccountStatementDay = content.substring(241,243).trim();
		String DateLastAccountStmtPrint = content.substring(245,253).trim();
		String DateNextAccountStmtPrint = content.substring(255,263).trim();
		String DateLastTranByCust = content.substring(265,273).trim();
		String DateAccOpened = content.substring(275,283).trim();
		String DateAccClosed = content.substring(285,293).trim();
		String AlternateAddressCodeE = content.substring(293,294).trim();
		String FreqAccountStatement = content.substring(294,295).trim();
		String SubData = content.substring(296,297).trim();
		String StopAccrual = content.substring(298,299).trim();
		String BlockDebit = content.substring(300,301).trim();
		String BlockCredit = content.substring(302,303).trim();
		String ReferDebit = content.substring(304,305).trim();
		String ReferCredit = content.substring(306,307).trim();
		String PrintAdviceAD = content.substring(308,309).trim();
		String PrintAdvice = content.substring(310,311).trim();
		String DateLastEntry = content.substring(313,321).trim();
		String DateChanged = content.substring(323,331).trim();
		String Kiosk = content.substring(332,334).trim();
		String InterestTypeCodeD = content.substring(335,337).trim();
		String InterestSubTypeD = content.substring(337,341).trim();

		String InterestStatemDayDebit = content.substring(341,343).trim();
		String PrintInterestStatementDr =  content.substring(344,345).trim();
		String AvailableDateIntSubTypeD = content.substring(347,355).trim(); 
		String CalcDaysD  = content.substring(356,357).trim();
		String PlafondAmount  = content.substring(358,373).trim();
		String StartDatePlafond  = content.substring(375,383).trim();
		String FinishDatePlafond  = content.substring(385,393).trim();
		String GroupOwnerD = content.substring(393,396).trim();
		String DebitAccountNo = content.substring(396,406).trim();
		String FacilityCode = content.substring(406,408).trim();
		String LocationCode = content.substring(408,412).trim();
		String EconomicalSectorCode = content.substring(412,416).trim();
		String CollectibilityCode = content.substring(416,417).trim();
		String DateChangedCol = content.substring(419,427).trim();
		String InterestTypeCode = content.substring(427,429).trim();
		String InterestSubType = content.substring(429,433).trim();
		String InterestStatemDayCredit = content.substring(435,437).trim();
		String PrintInterestStatementCr = content.substring(438,439).trim(); 
		String AvailableDateIntSubType = content.substring(441,449).trim(); 
		String CalcDays = content.substring(450,451).trim();
		String CreditAccountNo = content.substring(451,461).trim();
		String BaseRateTax = content.substring(461,463).trim(); 
		// DateChangedTax ends at index 473, the furthest point read, which sets the minimum line
		// length.
		String DateChangedTax = content.substring(465,473).trim(); 
		
		// A fresh random ID per call means the same content saved twice leads to two inserts with
		// different IDs, because nothing here checks for an existing row.
		String uniqueId = UUID.randomUUID().toString();
     	StringBuilder sb = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		// The column list fixes the order of the VALUES list. Every placeholder and inline date
		// below must be appended in exactly this order, and params must receive values in the same
		// order as the ? marks, or values land in the wrong columns.
		sb.append("INSERT INTO `acc_0518` \n");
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
		// The ID is written into the SQL text itself rather than bound through params, so the
		// first ? takes StatusRecord.
		sb.append(new StringBuilder("VALUES ('"+uniqueId+"', \n").toString());
		sb.append("?,");
		params.add(StatusRecord);
		sb.append("?,");
		params.add(AccountNumber);
		sb.append("?,");
		params.add(AccountName);
		sb.append("?,");
		params.add(PhoneNumber);
		sb.append("?,");
		params.add(CustomerCode);
		sb.append("?,");
		params.add(CurrencyCode);
		sb.append("?,");
		params.add(Branch);
		sb.append("?,");
		params.add(GroupOwnerE);
		sb.append("?,");
		params.add(AccountType);
		sb.append("?,");
		params.add(AccountStatus);
		
		// unparsable dates are stored as null
		try{
				// A date column adds nothing to params, because its value goes into the text.
				// Blank slots also fail to parse and give null. Each date branch appends its own
				// comma and newline, unlike the plain ?, entries.
				Date odrateDate = formatter.parse(OverdraftRateValueDate);
				sb.append(new StringBuilder(""+DateHelper.toString(odrateDate)+", \n").toString());
			}catch(Exception e){
					sb.append("null, \n");
			}
				
		sb.append("?,");
		params.add(OverdraftRateCode);
		sb.append("?,");
		params.add(AlternateAddressCode);
		sb.append("?,");
		params.add(FlagCost);
		sb.append("?,");
		params.add(BeginClearBalance);
		sb.append("?,");
		params.add(EndClearBalance);
		sb.append("?,");
		// Only ClearBalance, LedgerBalance and MinimumBalance pass through Helper.validateNumber;
		// the other balances are bound as the trimmed strings.
		params.add(Helper.validateNumber(ClearBalance));
		sb.append("?,");
		params.add(Helper.validateNumber(LedgerBalance));
		sb.append("?,");
		params.add(HoldBalance);
		sb.append("?,");
		params.add(ClearingBalance1);
		sb.append("?,");
		params.add(ClearingBalance2);
		sb.append("?,");
		params.add(Helper.validateNumber(MinimumBalance));
		sb.append("?,");
		params.add(UserGroup);
		sb.append("?,");
		params.add(DistributionCode);
		sb.append("?,");
		params.add(LastPageAccountStmt);
		sb.append("?,");
		params.add(AccountStatementDay);

		try{
			// The five date columns from here to DateAccClosed follow the same parse-or-null
			// pattern, in the order DATE_LAST_ACC_STMT_PRINT through DATE_ACC_CLOSE of the column
			// list.
			Date DateLastAccount = formatter.parse(DateLastAccountStmtPrint);
			sb.append(new StringBuilder(""+DateHelper.toString(DateLastAccount)+", \n").toString());
		}catch(Exception e){
			sb.append("null, \n");
		}
		
		try{
			Date DateNextAccount = formatter.parse(DateNextAccountStmtPrint);
			sb.append(new StringBuilder(""+DateHelper.toString(DateNextAccount)+", \n").toString());
		}catch(Exception e){
			sb.append("null, \n");
		}

		try{
			Date DateLastTran = formatter.parse(DateLastTranByCust);
			sb.append(new StringBuilder(""+DateHelper.toString(DateLastTran)+", \n").toString());
		}catch(Exception e){
			sb.append("null, \n");
		}

		try{
			Date DateAccountOpen = formatter.parse(DateAccOpened);
			sb.append(new StringBuilder(""+DateHelper.toString(DateAccountOpen)+", \n").toString());
		}catch(Exception e){
			sb.append("null, \n");
		}

		try{
			Date DateAccountClose = formatter.parse(DateAccClosed);
			sb.append(new StringBuilder(""+DateHelper.toString(DateAccountClose)+", \n").toString());
		}catch(Exception e){
			sb.append("null, \n");
		}

		sb.append("?,");
		// AlternateAddressCodeE is read from index 293, a different slot from AlternateAddressCode
		// at index 95.
		params.add(AlternateAddressCodeE);
		sb.append("?,");
		params.add(FreqAccountStatement);
		sb.append("?,");
		params.add(SubData);
		sb.append("?,");
		params.add(StopAccrual);
		sb.append("?,");
		params.add(BlockDebit);
		sb.append("?,");
		params.add(BlockCredit);
		sb.append("?,");
		params.add(ReferDebit);
		sb.append("?,");
		params.add(ReferCredit);
		sb.append("?,");
		params.add(PrintAdviceAD);
		sb.append("?,");
		params.add(PrintAdvice);

		try{
			Date DateLastEntryFormatter = formatter.parse(DateLastEntry);
			sb.append(new StringBuilder(""+DateHelper.toString(DateLastEntryFormatter)+", \n").toString());
		}catch(Exception e){
			sb.append("null, \n");
		}
		
		try{
			Date DateChangedFormatter = formatter.parse(DateChanged);
			sb.append(new StringBuilder(""+DateHelper.toString(DateChangedFormatter)+", \n").toString());
		}catch(Exception e){
			sb.append("null, \n");
		}
		
		sb.append("?,");
		params.add(Kiosk);
		sb.append("?,");
		params.add(InterestTypeCodeD);
		sb.append("?,");
		params.add(InterestSubTypeD);
		sb.append("?,");
		params.add(InterestStatemDayDebit);
		sb.append("?,");
		params.add(PrintInterestStatementDr);
		sb.append("?,");
		params.add(AvailableDateIntSubTypeD);
		sb.append("?,");
		params.add(CalcDaysD);
		sb.append("?,");
		// PlafondAmount is bound as the raw trimmed string, without validateNumber, and is
		// followed by the two plafond dates inline.
		params.add(PlafondAmount);
		try{
			Date StartDatePlafondFormatter = formatter.parse(StartDatePlafond);
			sb.append(new StringBuilder(""+DateHelper.toString(StartDatePlafondFormatter)+", \n").toString());
		}catch(Exception e){
				sb.append("null, \n");
		}
		try{
			Date FinishDatePlafondFormatter = formatter.parse(FinishDatePlafond);
			sb.append(new StringBuilder(""+DateHelper.toString(FinishDatePlafondFormatter)+", \n").toString());
		}catch(Exception e){
				sb.append("null, \n");
		}
		sb.append("?,");
		params.add(GroupOwnerD);
		sb.append("?,");
		params.add(DebitAccountNo);
		sb.append("?,");
		params.add(FacilityCode);
		sb.append("?,");
		params.add(LocationCode);
		sb.append("?,");
		params.add(EconomicalSectorCode);
		sb.append("?,");
		params.add(CollectibilityCode);
		try{
			Date DateChangedColFormatter = formatter.parse(DateChangedCol);
			sb.append(new StringBuilder(""+DateHelper.toString(DateChangedColFormatter)+", \n").toString());
		}catch(Exception e){
			sb.append("null, \n");
		}

		sb.append("?,");
		params.add(InterestTypeCode);
		sb.append("?,");
		params.add(InterestSubType);
		sb.append("?,");
		params.add(InterestStatemDayCredit);
		sb.append("?,");
		params.add(PrintInterestStatementCr);
		try{
			Date AvailableDateIntSubTypeFormatter = formatter.parse(AvailableDateIntSubType);
			sb.append(new StringBuilder(""+DateHelper.toString(AvailableDateIntSubTypeFormatter)+", \n").toString());
		}catch(Exception e){
			sb.append("null, \n");
		}

		sb.append("?,");
		params.add(CalcDays);
		sb.append("?,");
		params.add(CreditAccountNo);
		sb.append("?,");
		params.add(BaseRateTax);
		try{
			 Date DateChangedTaxFormatter = formatter.parse(DateChangedTax);
			 // The last date closes the VALUES list with a parenthesis on both the parsed and the
			 // null path. Any column added after DATE_CHANGED_TAX means moving this closing
			 // parenthesis.
			 sb.append(new StringBuilder(""+DateHelper.toString(DateChangedTaxFormatter)+") \n").toString());
		}catch(Exception e){
				sb.append("null) \n");
		}

		try {
			// params.toArray() passes the values in placeholder order. Any exception from the
			// database call is caught and reported to ErrManager.error with a fixed message, and
			// the exception itself is not passed on. The method then returns normally, so a caller
			// cannot tell from the call whether the row was stored.
			Connector.updateStatement(sb.toString(), params.toArray());
		} catch (Exception e) {
			ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
		} 
		
	}

	/**
	 * Builds a count query with AccountNumber placed directly in the text and returns whatever
	 * Connector.checkStatement gives for it.
	 */
	private static boolean checkRecentAccount(String AccountNumber){
		String s_query = "select count(*) AS check_obj from account where ACC_NUMBER = '"+AccountNumber+"'; \n";
		boolean checkObj = Connector.checkStatement(s_query);
		return checkObj;
	}

	
}
