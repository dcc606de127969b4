/*
 * Saves one deposit record as a single REPLACE statement on depo_0118, taking its values from the
 * named string fields of a Dto. execute picks add or edit mode from the id field, runs the key
 * checks for that mode, then calls save. save walks all 55 columns in their declared order. It
 * binds most values as parameters but splices the twelve date columns into the SQL text directly.
 * Because of this, each '?' appended must be matched by exactly one params.add, and the VALUES
 * order must follow the column list.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SaveDepositTXT {
	/**
	 * Entry point. The mode decided here controls which checks run and how save picks the row id.
	 */
	public static void execute(Dto param) {
		// Add mode is chosen when StringHelper.isAll accepts the id. Any other id is treated as an
		// existing row to edit.
		boolean isAddMode = StringHelper.isAll(param.getString("id"));

		if (isAddMode) {
			valBusinessKeyAvailability(param);
		} else {
			// In edit mode both key checks run in this order, and both run before anything is
			// written.
			valBusinessKeyValidity(param);
			valBKNotChange(param);
		}

		// The same flag is passed on so that save can choose between a fresh UUID and the incoming
		// id.
		save(param, isAddMode);

	} //execute

	private static void valBusinessKeyAvailability(Dto param) {
	} //valBusinessKeyAvailability

	private static void valBusinessKeyValidity(Dto param) {
	} //valBusinessKeyValidity

	private static void valBKNotChange(Dto param) {
	} //valBKNotChange

	/**
	 * Because save is public, a caller can reach it directly with its own mode flag, and then none
	 * of the key checks in execute run.
	 */
	public static void save(Dto param, boolean isAddMode) {
		// Non-lenient parsing makes out-of-range parts, such as month 13, fail instead of rolling
		// over, so such values end up as SQL null below. This one formatter is reused for all
		// twelve date fields in the call.
		DateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		
	    // In edit mode the incoming id is kept, so the REPLACE lands on that same row. A new
	    // random UUID is made only when adding.
	    String uniqueId = isAddMode ? UUID.randomUUID().toString() : param.getString("id");
	    
	    StringBuilder sb = new StringBuilder();
	    List<Object> params = new ArrayList<Object>();
	    // every column is written, so an edit replaces the row that has the given id
	    sb.append("REPLACE INTO depo_0118 \n");
	    sb.append("(ID, STATUS_REC, DEPOSIT_NUMBER, DEPOSIT_HOLDER, DEPOSIT_CODE," + "\n");
	    sb.append("DEPOSIT_TYPE, CURR_CODE, BRANCH, CUST_CODE, ALTER_ADRS_CODE," + "\n");
	    sb.append("PERIOD, TERM, PAY_FREQUENT, ROLLOVER_INDICATOR, CANCEL_FLAG," + "\n");
	    sb.append("TAX_RES_FLAG, PCPL_PAY_FLAG, INT_RATE, SPREAD_RATE, ARO_RATE_FLAG," + "\n");
	    sb.append("TAX_BASE_RATE, ENTRY_DATE, VALUE_DATE, PCPL_DUE_DATE, PAY_DATE," + "\n");
	    sb.append("INT_DUE_DATE, CLOSE_DATE, PCPL_PAY_DATE, LAST_INT_PAID, CALC_DAY," + "\n");
	    sb.append("DEPOSIT_VALUE, ACCU_TAX_DUE, ACCU_INT_RESERVE, ACCU_PAID_TAX," + "\n");
	    sb.append("INT_RESERVE_NOW, INT_RESERVE_YEST, UNPAID_INT, INT_ADJUST," + "\n"); 
	    sb.append("BLOCK_FLAG, BILYET_PRINT_FLAG, ACCU_INT_TAX, UNPAID_INT_TAX," + "\n");
	    sb.append("ACC_PLACEMENT, ACC_PCPL_SETT, ACC_INT_SETT, LAST_INT_DATE," + "\n");
	    sb.append("DATE_1, DATE_2, ALTER_DATE, INT_SUB_TYPE, ACC_NUMBER," + "\n");
	    sb.append("BANK_RECEIVER_NAME, DESC_1, DESC_2, DESC_3) " + "\n");
	    // From here the VALUES list mirrors the column list one entry at a time, starting with the
	    // id.
	    sb.append("VALUES (?, " + "\n");
	    params.add(uniqueId);
	    sb.append("?, \n");
	    params.add(param.getString("StatusRecord", ""));
	    sb.append("?, \n");
	    params.add(param.getString("DepositNumber", ""));
	    sb.append("?, \n");
	    params.add(param.getString("DepositHolder", ""));
	    sb.append("?, \n");
	    params.add(param.getString("DepositCode", ""));
	    sb.append("?, \n");
	    // Numeric fields pass "0" as the fallback to getString, and validateNumber also maps any
	    // value StringHelper.isAll accepts to "0". Other text is passed on as given.
	    params.add(validateNumber(param.getString("DepositType", "0")));
	    sb.append("?, \n");
	    params.add(param.getString("CurrencyCode", ""));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("Branch", "0")));
	    sb.append("?, \n");
	    params.add(param.getString("CustomerCode", ""));
	    sb.append("?, \n");
	    params.add(param.getString("AlternateAddressCode", ""));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("Period", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("Term", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("PaymentFrequent", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("RolloverIndicator", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("CancelFlag", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("TaxRestitutionFlag", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("PrinciplePayFlag", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("InterestRate", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("SpreadRate", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("ARORateFlag", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("TaxBaseRate", "0")));
	    
	    // Dates are not bound. The parsed value goes through DateHelper.toString, that text is
	    // placed straight into the SQL, and no entry is added to params. Any exception, for
	    // example from text not in yyyyMMdd form, is caught and writes the literal null instead,
	    // so one bad date does not stop the save.
	    try {
	    	Date date = format.parse(param.getString("EntryDate"));
	    	sb.append(DateHelper.toString(date) + ", \n");
	    } catch (Exception e) {
	    	sb.append("null, \n");
	    }
	    try {
	    	Date date = format.parse(param.getString("ValueDate"));
	    	sb.append(DateHelper.toString(date) + ", \n");
	    } catch (Exception e) {
	    	sb.append("null, \n");
	    }
	    try {
	    	Date date = format.parse(param.getString("PrincipleDueDate"));
	    	sb.append(DateHelper.toString(date) + ", \n");
	    } catch (Exception e) {
	    	sb.append("null, \n");
	    }
	    try {
	    	Date date = format.parse(param.getString("PaymentDate"));
	    	sb.append(DateHelper.toString(date) + ", \n");
	    } catch (Exception e) {
	    	sb.append("null, \n");
	    }
	    try {
	    	Date date = format.parse(param.getString("InterestDueDate"));
	    	sb.append(DateHelper.toString(date) + ", \n");
	    } catch (Exception e) {
	    	sb.append("null, \n");
	    }
	    try {
	    	Date date = format.parse(param.getString("CloseDate"));
	    	sb.append(DateHelper.toString(date) + ", \n");
	    } catch (Exception e) {
	    	sb.append("null, \n");
	    }
	    try {
	    	Date date = format.parse(param.getString("PrinciplePayDate"));
	    	sb.append(DateHelper.toString(date) + ", \n");
	    } catch (Exception e) {
	    	sb.append("null, \n");
	    }
	    try {
	    	Date date = format.parse(param.getString("LastInterestPaid"));
	    	sb.append(DateHelper.toString(date) + ", \n");
	    } catch (Exception e) {
	    	sb.append("null, \n");
	    }
	    
	    // Placeholders resume here. The eight dates above added nothing to params, so parameter
	    // positions and column positions no longer line up. Adding a bound column therefore means
	    // counting '?' marks, not columns.
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("CalculationDay", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("DepositValue", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("AccumulationTaxDue", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("AccumulationInterestReserve", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("AccumulationPaidTax", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("InterestReserveNow", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("InterestReserveYesterday", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("UnpaidInterest", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("InterestAdjustment", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("BlockFlag", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("BilyetPrintFlag", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("AccumulationInterestTax", "0")));
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("UnpaidInterestTax", "0")));
	    
	    // The account columns are bound as plain text, with an empty string as the fallback.
	    sb.append("?, \n");
	    params.add(param.getString("AccountPlacement", ""));
	    sb.append("?, \n");
	    params.add(param.getString("AccountPrincipleSettlement", ""));
	    sb.append("?, \n");
	    params.add(param.getString("AccountInterestSettlement", ""));
	    
	    // Four more inline dates follow, handled the same way as the eight above: DateHelper text
	    // on success, null on any exception.
	    try {
	    	Date date = format.parse(param.getString("LastInterestDate"));
	    	sb.append(DateHelper.toString(date) + ", \n");
	    } catch (Exception e) {
	    	sb.append("null, \n");
	    }
	    try {
	    	Date date = format.parse(param.getString("Date1"));
	    	sb.append(DateHelper.toString(date) + ", \n");
	    } catch (Exception e) {
	    	sb.append("null, \n");
	    }
	    try {
	    	Date date = format.parse(param.getString("Date2"));
	    	sb.append(DateHelper.toString(date) + ", \n");
	    } catch (Exception e) {
	    	sb.append("null, \n");
	    }
	    try {
	    	Date date = format.parse(param.getString("AlterDate"));
	    	sb.append(DateHelper.toString(date) + ", \n");
	    } catch (Exception e) {
	    	sb.append("null, \n");
	    }
	    
	    sb.append("?, \n");
	    params.add(validateNumber(param.getString("InterestSubType", "0")));
	    sb.append("?, \n");
	    params.add(param.getString("AccountNumber", ""));
	    sb.append("?, \n");
	    params.add(param.getString("BankReceiverName", ""));
	    sb.append("?, \n");
	    params.add(param.getString("Desc1", ""));
	    sb.append("?, \n");
	    params.add(param.getString("Desc2", ""));
	    // This placeholder closes the VALUES list. At this point params holds 43 entries: 55
	    // columns minus the 12 inline dates, one entry per '?'.
	    sb.append("?)");
	    params.add(param.getString("Desc3", ""));
	    
	    // If the statement fails, ErrManager.error is called with a fixed message, and the
	    // exception is not rethrown here.
	    try {
	    	Connector.updateStatement(sb.toString(), params.toArray());
	    } catch (Exception e) {
	    	ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
	    }			
	} //save
	
	/**
	 * Returns "0" when StringHelper.isAll accepts the input, and otherwise returns the input
	 * unchanged. For example, "125" comes back as "125". No numeric format is checked.
	 */
	private static String validateNumber(String number) {
		String result = number;
		if(StringHelper.isAll(number)) {
			result = "0";
		}
		return result;
	} //validateNumber
} //SaveDepositTXT
