package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class SaveDepositTXT {
	public static void execute(Dto param) {
		boolean isAddMode = StringHelper.isAll(param.getString("id"));

		if (isAddMode) {
			valBusinessKeyAvailability(param);
		} else {
			valBusinessKeyValidity(param);
			valBKNotChange(param);
		}

		save(param, isAddMode);

	} //execute

	private static void valBusinessKeyAvailability(Dto param) {
	} //valBusinessKeyAvailability

	private static void valBusinessKeyValidity(Dto param) {
	} //valBusinessKeyValidity

	private static void valBKNotChange(Dto param) {
	} //valBKNotChange

	public static void save(Dto param, boolean isAddMode) {
		DateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		
	    String uniqueId = UUID.randomUUID().toString();
	    
	    StringBuilder sb = new StringBuilder();
	    sb.append("INSERT INTO depo_0118 \n");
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
	    sb.append("VALUES ('" + uniqueId + "', " + "\n");
	    sb.append("'" + param.getString("StatusRecord", "") + "', " + "\n");
	    sb.append("'" + param.getString("DepositNumber", "") + "', " + "\n");
	    sb.append("'" + param.getString("DepositHolder", "") + "', " + "\n");
	    sb.append("'" + param.getString("DepositCode", "") + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("DepositType", "0")) + "', " + "\n");
	    sb.append("'" + param.getString("CurrencyCode", "") + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("Branch", "0")) + "', " + "\n");
	    sb.append("'" + param.getString("CustomerCode", "") + "', " + "\n");
	    sb.append("'" + param.getString("AlternateAddressCode", "") + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("Period", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("Term", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("PaymentFrequent", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("RolloverIndicator", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("CancelFlag", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("TaxRestitutionFlag", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("PrinciplePayFlag", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("InterestRate", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("SpreadRate", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("ARORateFlag", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("TaxBaseRate", "0")) + "', " + "\n");
	    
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
	    
	    sb.append("'" + validateNumber(param.getString("CalculationDay", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("DepositValue", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("AccumulationTaxDue", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("AccumulationInterestReserve", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("AccumulationPaidTax", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("InterestReserveNow", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("InterestReserveYesterday", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("UnpaidInterest", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("InterestAdjustment", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("BlockFlag", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("BilyetPrintFlag", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("AccumulationInterestTax", "0")) + "', " + "\n");
	    sb.append("'" + validateNumber(param.getString("UnpaidInterestTax", "0")) + "', " + "\n");
	    
	    sb.append("'" + param.getString("AccountPlacement", "") + "', " + "\n");
	    sb.append("'" + param.getString("AccountPrincipleSettlement", "") + "', " + "\n");
	    sb.append("'" + param.getString("AccountInterestSettlement", "") + "', " + "\n");
	    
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
	    
	    sb.append("'" + validateNumber(param.getString("InterestSubType", "0")) + "', " + "\n");
	    sb.append("'" + param.getString("AccountNumber", "") + "', " + "\n");
	    sb.append("'" + param.getString("BankReceiverName", "") + "', " + "\n");
	    sb.append("'" + param.getString("Desc1", "") + "', " + "\n");
	    sb.append("'" + param.getString("Desc2", "") + "', " + "\n");
	    sb.append("'" + param.getString("Desc3", "") + "')");
	    
	    try {
	    	Connector.updateStatement(sb.toString());
	    } catch (Exception e) {
	    	ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
	    }			
	} //save
	
	private static String validateNumber(String number) {
		String result = number;
		if(StringHelper.isAll(number)) {
			result = "0";
		}
		return result;
	} //validateNumber
} //SaveDepositTXT
