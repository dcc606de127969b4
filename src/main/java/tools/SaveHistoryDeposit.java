/*
 * Turns one already-split deposit-history record into a new row of the history_deposit table.
 * saveHistoryDeposit maps list positions 0 to 39 onto named Dto keys, escapes the Dto and passes
 * it to save. save builds one INSERT with a random UUID as ID: text fields are quoted as given,
 * three numeric fields go through validateNumber, and five date fields are parsed as yyyyMMdd and
 * rendered by DateHelper. The statement runs through Connector.updateStatement, and a failure is
 * reported by ErrManager.error.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SaveHistoryDeposit {
	
	/**
	 * The list must hold at least 40 entries in this fixed order; a shorter list makes get throw
	 * IndexOutOfBoundsException before anything is saved, and entries past index 39 are ignored.
	 */
	public static void saveHistoryDeposit(List<String> breakedString) {
		Dto historyDeposit = new Dto();
		historyDeposit.putString("StatusRecord", breakedString.get(0));
		historyDeposit.putString("DepositNumber", breakedString.get(1));
		historyDeposit.putString("TransactionEvent", breakedString.get(2));
		historyDeposit.putString("DepositCode", breakedString.get(3));
		historyDeposit.putString("Type", breakedString.get(4));
		historyDeposit.putString("CurrencyCode", breakedString.get(5));
		historyDeposit.putString("CustomerCode", breakedString.get(6));
		historyDeposit.putString("ReferenceNumber", breakedString.get(7));
		historyDeposit.putString("Description", breakedString.get(8));
		historyDeposit.putString("GLCodeDebit", breakedString.get(9));
		historyDeposit.putString("GLCodeCredit", breakedString.get(10));
		historyDeposit.putString("InterestRate", breakedString.get(11));
		historyDeposit.putString("InterestSubType", breakedString.get(12));
		historyDeposit.putString("TaxBaseRate", breakedString.get(13));
		historyDeposit.putString("FlagRateARO", breakedString.get(14));
		historyDeposit.putString("FlagBlockDeposit", breakedString.get(15));
		historyDeposit.putString("AmountEvent", breakedString.get(16));
		historyDeposit.putString("PrincipleDueDate", breakedString.get(17));
		historyDeposit.putString("ValueDate", breakedString.get(18));
		historyDeposit.putString("PostingDate", breakedString.get(19));
		historyDeposit.putString("AlterDate", breakedString.get(20));
		historyDeposit.putString("AccountNumber", breakedString.get(21));
		historyDeposit.putString("DisplayId", breakedString.get(22));
		historyDeposit.putString("OverrideSupervisorId", breakedString.get(23));
		historyDeposit.putString("OverrideType", breakedString.get(24));
		historyDeposit.putString("OverrideDepositType", breakedString.get(25));
		historyDeposit.putString("BranchCodeAccount", breakedString.get(26));
		historyDeposit.putString("Program", breakedString.get(27));
		historyDeposit.putString("Counter", breakedString.get(28));
		historyDeposit.putString("Batch", breakedString.get(29));
		historyDeposit.putString("UserId", breakedString.get(30));
		historyDeposit.putString("Authorizer", breakedString.get(31));
		historyDeposit.putString("EntryDate", breakedString.get(32));
		historyDeposit.putString("EntryTime", breakedString.get(33));
		historyDeposit.putString("AccountNumber1", breakedString.get(34));
		historyDeposit.putString("BankReceiver", breakedString.get(35));
		historyDeposit.putString("Type1", breakedString.get(36));
		historyDeposit.putString("Desc1", breakedString.get(37));
		historyDeposit.putString("Desc2", breakedString.get(38));
		historyDeposit.putString("Desc3", breakedString.get(39));
		// save does no escaping of its own, so a Dto passed to save directly goes into the SQL
		// text as it is.
		historyDeposit = StringHelper.addEscapeForQuery(historyDeposit);
		save(historyDeposit);
	}
	
	public static void save(Dto param) {
		// One non-lenient formatter serves all five date fields; with lenient off, a month field
		// of 13 throws instead of rolling into the next year, and that exception sends the field
		// to its null branch.
		DateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		// The ID is always a new UUID, and the statement has no ON DUPLICATE KEY clause, so each
		// call only inserts.
		String uniqueId = UUID.randomUUID().toString();
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO `history_deposit` \n");
		sb.append("(`ID`,`STAT_REC`,`DEPO_NUM`,`EVT_TRANS`,`DEPO_CODE`,`TYPE`,\n");
		sb.append("`CURR_CODE`,`CUST_CODE`,`REF_NUM`,`DESC`,`GL_CODE_DB`,`GL_CODE_CR`,\n");
		sb.append("`INT_RATE`,`INT_SUB_TYPE`,`TAX_BASE_RATE`,`FLAG_RATE_ARO`,`FLAG_BLOCK_DEPO`,`AMOUNT_EVT`,\n");
		sb.append("`PCPL_DUE_DATE`,`VALUE_DATE`,`POST_DATE`,`ALTER_DATE`,`ACC_NUM`,\n");
		sb.append("`DISPLAY_ID`,`OVRD_SPV_ID`,`OVRD_TYPE`,`OVRD_DEPO_TYPE`,`BRANCH_CODE_ACC`,\n");
		sb.append("`PROGRAM`,`COUNTER`,`BATCH`,`USER_ID`,`AUTHORIZER`,`ENTRY_DATE`,\n");
		sb.append("`ENTRY_TIME`,`ACC_NUM1`,`BANK_RECEIVER`,`TYPE1`,`DESC1`,`DESC2`,`DESC3`)\n");
		sb.append("VALUES ('" + uniqueId + "', \n");
		sb.append("'" + param.getString("StatusRecord", "") + "', \n");
		sb.append("'" + param.getString("DepositNumber", "") + "', \n");
		sb.append("'" + param.getString("TransactionEvent", "") + "', \n");
		sb.append("'" + param.getString("DepositCode", "") + "', \n");
		sb.append("'" + param.getString("Type", "") + "', \n");
		sb.append("'" + param.getString("CurrencyCode", "") + "', \n");
		sb.append("'" + param.getString("CustomerCode", "") + "', \n");
		sb.append("'" + param.getString("ReferenceNumber", "") + "', \n");
		sb.append("'" + param.getString("Description", "") + "', \n");
		sb.append("'" + param.getString("GLCodeDebit", "") + "', \n");
		sb.append("'" + param.getString("GLCodeCredit", "") + "', \n");
		// Interest rate, tax base rate and amount are the only values run through validateNumber;
		// every other text field keeps its text as given.
		sb.append("'" + validateNumber(param.getString("InterestRate", "")) + "', \n");
		sb.append("'" + param.getString("InterestSubType", "") + "', \n");
		sb.append("'" + validateNumber(param.getString("TaxBaseRate", "")) + "', \n");
		sb.append("'" + param.getString("FlagRateARO", "") + "', \n");
		sb.append("'" + param.getString("FlagBlockDeposit", "") + "', \n");
		sb.append("'" + validateNumber(param.getString("AmountEvent", "")) + "', \n");
		// unparseable dates are stored as null
		try {
	    	// Date fields are read with no default and whatever DateHelper.toString returns is
	    	// appended without surrounding quotes; a missing key or a value that fails the
	    	// yyyyMMdd parse throws, and the column receives SQL null.
	    	Date date=format.parse(param.getString("PrincipleDueDate"));
			sb.append(DateHelper.toString(date) + ", \n");
		}catch(Exception e) {
			sb.append("null, \n");
		}
		try {
	    	Date date=format.parse(param.getString("ValueDate"));
			sb.append(DateHelper.toString(date) + ", \n");
		}catch(Exception e) {
			sb.append("null, \n");
		}
		try {
	    	Date date=format.parse(param.getString("PostingDate"));
			sb.append(DateHelper.toString(date) + ", \n");
		}catch(Exception e) {
			sb.append("null, \n");
		}
		try {
	    	Date date=format.parse(param.getString("AlterDate"));
			sb.append(DateHelper.toString(date) + ", \n");
		}catch(Exception e) {
			sb.append("null, \n");
		}
		// The order of values has to track the column list exactly; adding or moving a field here
		// without moving its column name shifts every later value into the wrong column.
		sb.append("'" + param.getString("AccountNumber", "") + "', \n");
		sb.append("'" + param.getString("DisplayId", "") + "', \n");
		sb.append("'" + param.getString("OverrideSupervisorId", "") + "', \n");
		sb.append("'" + param.getString("OverrideType", "") + "', \n");
		sb.append("'" + param.getString("OverrideDepositType", "") + "', \n");
		sb.append("'" + param.getString("BranchCodeAccount", "") + "', \n");
		sb.append("'" + param.getString("Program", "") + "', \n");
		sb.append("'" + param.getString("Counter", "") + "', \n");
		sb.append("'" + param.getString("Batch", "") + "', \n");
		sb.append("'" + param.getString("UserId", "") + "', \n");
		sb.append("'" + param.getString("Authorizer", "") + "', \n");
		// EntryDate gets the same parse-or-null handling as the four earlier dates, while
		// EntryTime right after it is stored as plain quoted text.
		try {
	    	Date date = format.parse(param.getString("EntryDate"));
			sb.append(DateHelper.toString(date) + ", \n");
		}catch(Exception e) {
			sb.append("null, \n");
		}
		sb.append("'" + param.getString("EntryTime", "") + "', \n");
		sb.append("'" + param.getString("AccountNumber1", "") + "', \n");
		sb.append("'" + param.getString("BankReceiver", "") + "', \n");
		sb.append("'" + param.getString("Type1", "") + "', \n");
		sb.append("'" + param.getString("Desc1", "") + "', \n");
		sb.append("'" + param.getString("Desc2", "") + "', \n");
		sb.append("'" + param.getString("Desc3", "") + "') \n");
	    
	    try {
			Connector.updateStatement(sb.toString());
		} catch (Exception e) {
			// The exception is not rethrown, so saveHistoryDeposit returns normally even when the
			// row was not written.
			ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
		}
	}
	
	/**
	 * Returns "0" when StringHelper.isAll is true for the value, otherwise the value unchanged.
	 */
	private static String validateNumber(String value) {
		String result = value;
		if(StringHelper.isAll(value)) {
			result = "0";
		}
		
		return result;
	}
}
