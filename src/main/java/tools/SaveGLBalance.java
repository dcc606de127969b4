/*
 * Parses one fixed-width GL balance line of 298 characters and inserts it into gl_balance. It then
 * writes a shorter row of branch, code and amount fields to a log table chosen from tanggal.
 * execute pads lines that are a little short, slices each field at fixed offsets, cleans it with
 * Helper.cleanString, and builds the INSERT text with each value written as a quoted literal.
 * logRecord runs only after the main insert returns, and one catch reports a failure in either
 * statement the same way.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class SaveGLBalance {
	/**
	 * After padding, only lines of exactly 298 characters are processed. Any other length is
	 * skipped without parsing, writing or reporting.
	 */
	public static void execute(String content, String tanggal) {
		// pad short lines with spaces up to the fixed record length
		if(content.length() > 100 && content.length() < 298){
			// For example, a 250-character line gets 48 spaces appended to reach 298. A line of
			// 100 characters or fewer, or longer than 298, is left as is and fails the length
			// check below.
			for (int i=(content.length()) ; i<298 ; i++) {
				content = content.concat(" ");
			}
		}

		// Each substring below is a fixed column range of the 298-character line.
		if(content.length() == 298) {
		    DateFormat formatSpecial = new SimpleDateFormat("yyyyMM");
		    formatSpecial.setLenient(false);
		    String StatusRecord = Helper.cleanString(content.substring(0, 1));
		    String Area = Helper.cleanString(content.substring(1, 3));
		    String Branch = Helper.cleanString(content.substring(3, 6));
		    String GLCode = Helper.cleanString(content.substring(6, 11)); 
		    String Currency = Helper.cleanString(content.substring(11, 14));
		    String CostCenter = Helper.cleanString(content.substring(14, 18));
		    String Day = Helper.cleanString(content.substring(18, 20));
		    String YearMonth = Helper.cleanString(content.substring(21, 27));
		    
		    // The amounts sit in twelve 21-character slots from offset 27 to 279, followed by two
		    // 9-character item fields from 279 to 297.
		    String AgregateBalance = Helper.cleanString(content.substring(27, 48));
		    String DRMovement = Helper.cleanString(content.substring(48, 69));
		    String CRMovement = Helper.cleanString(content.substring(69, 90));
		    String AgregateBalance1 = Helper.cleanString(content.substring(90, 111));
		    
		    String AgregateBalanceEQ = Helper.cleanString(content.substring(111, 132));
		    String DRMovementEQ = Helper.cleanString(content.substring(132, 153));
		    String CRMovementEQ = Helper.cleanString(content.substring(153, 174));
		    String AgregateBalanceEQ1 = Helper.cleanString(content.substring(174, 195));
		    
		    String DRMovement1 = Helper.cleanString(content.substring(195, 216));
		    String CRMovement1 = Helper.cleanString(content.substring(216, 237));
		    String DRMovementEQ1 = Helper.cleanString(content.substring(237, 258));
		    String CRMovementEQ1 = Helper.cleanString(content.substring(258, 279));
		    
		    String DRItem = Helper.cleanString(content.substring(279, 288));
		    String CRItem = Helper.cleanString(content.substring(288, 297));
		    
		    String uniqueId = UUID.randomUUID().toString();
		    StringBuilder sb = new StringBuilder();
		    
		    sb.append("INSERT INTO `gl_balance` \n");
		    sb.append("(`ID`,`STAT_REC`,`AREA`,`BRANCH`,`GL_CODE`,`CURRENCY`,`COST_CENTER`," + "\n");
		    sb.append("`DAY`,`YEAR_MONTH`,`AG_BALANCE`,`DR_MOVEMENT`,`CR_MOVEMENT`,`AG_BALANCE2`," + "\n");
		    sb.append("`AG_BALANCE_EQ`,`DR_MOVEMENT_EQ`,`CR_MOVEMENT_EQ`,`AG_BALANCE_EQ2`,`DR_MOVEMENT2`," + "\n");
		    sb.append("`CR_MOVEMENT2`,`DR_MOVEMENT_EQ2`,`CR_MOVEMENT_EQ2`,`DR_ITEM`,`CR_ITEM`)" + "\n");
		    sb.append("VALUES ('" + uniqueId + "', " + "\n");
		    sb.append("'" + StatusRecord + "', " + "\n");
		    sb.append("'" + Area + "', " + "\n");
		    sb.append("'" + Branch + "', " + "\n");
		    sb.append("'" + GLCode + "', " + "\n");
		    sb.append("'" + Currency + "', " + "\n");
		    sb.append("'" + CostCenter + "', " + "\n");
		    sb.append("'" + Day + "', " + "\n");
		    // YearMonth is parsed as yyyyMM without leniency. The DateHelper.toString text is
		    // appended without quotes added here, and an unparsable value becomes SQL null.
		    try {
		    	Date date = formatSpecial.parse(YearMonth);
		    	sb.append(DateHelper.toString(date) + ", \n");
		    } catch (Exception e) {
		    	sb.append("null, \n");
		    }
		    // Each amount goes through Helper.validateNumber before it is wrapped in single
		    // quotes.
		    sb.append("'" + Helper.validateNumber(AgregateBalance) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(DRMovement) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(CRMovement) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(AgregateBalance1) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(AgregateBalanceEQ) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(DRMovementEQ) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(CRMovementEQ) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(AgregateBalanceEQ1) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(DRMovement1) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(CRMovement1) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(DRMovementEQ1) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(CRMovementEQ1) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(DRItem) + "', " + "\n");
		    sb.append("'" + Helper.validateNumber(CRItem) + "')" + "\n");
		    
		    
		    // logRecord is reached only if the gl_balance statement did not throw. An exception
		    // from either statement lands in this same catch, so a log failure is reported like a
		    // save failure even though the first statement has already run.
		    try {
		    	Connector.updateStatement(sb.toString());
		    	logRecord(formatSpecial, StatusRecord, Area, Branch, GLCode, Currency, CostCenter, Day, YearMonth, 
											    			AgregateBalance, DRMovement, CRMovement, AgregateBalance1, 
											    			AgregateBalanceEQ, DRMovementEQ, CRMovementEQ, AgregateBalanceEQ1, 
											    			DRMovement1, CRMovement1, DRMovementEQ1, CRMovementEQ1, 
											    			DRItem, CRItem, tanggal);
		    } catch (Exception e) {
		    	ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
		    }
		}
	} //execute
	
	/**
	 * Writes branch, GL code, tanggal and five amount fields to a log table whose name ends with
	 * the part of tanggal from index 6 onward.
	 */
	private static void logRecord(DateFormat formatSpecial, String StatusRecord, String Area, String Branch,
								String GLCode, String Currency, String CostCenter, String Day, String YearMonth,
								String AgregateBalance, String DRMovement, String CRMovement, String AgregateBalance1,
								String AgregateBalanceEQ, String DRMovementEQ, String CRMovementEQ, String AgregateBalanceEQ1,
								String DRMovement1, String CRMovement1, String DRMovementEQ1, String CRMovementEQ1,
								String DRItem, String CRItem, String tanggal) {
		
		String uniqueId = UUID.randomUUID().toString();
	    StringBuilder sb = new StringBuilder();
	    
	    String tableIndex = new String();
	    // For a ten-character tanggal this keeps the last four characters, which are appended
	    // after gl_bal_log_ to form the table name. A tanggal shorter than six characters throws
	    // here, and execute's catch reports it.
	    tableIndex = tanggal.substring(6);
	    
	    sb.append(new StringBuilder("INSERT INTO `gl_bal_log_").append(tableIndex).append("` \n").toString());
	    sb.append("(`ID`,`BRANCH`,`GL_CODE`,`YEARMONTH`,`AG_BALANCE`,`DR_MOVEMENT`,`CR_MOVEMENT`," + "`DR_ITEM`,`CR_ITEM`)\n");
	    sb.append("VALUES ('" + uniqueId + "', " + "\n");
	    sb.append("'" + Branch + "', " + "\n");
	    sb.append("'" + GLCode + "', " + "\n");
	    
	    String dateCurrent = new String();
	    dateCurrent = new SimpleDateFormat("dd/MM/yyyy").format(DateHelper.getSystemDate());
	    
	    // The YEARMONTH column receives tanggal as given, not the parsed YearMonth slice from the
	    // line.
	    sb.append("'" + tanggal + "', " + "\n");
	    sb.append("'" + Helper.validateNumber(AgregateBalance) + "', " + "\n"); 
	    sb.append("'" + Helper.validateNumber(DRMovement) + "', " + "\n");
	    sb.append("'" + Helper.validateNumber(CRMovement) + "', " + "\n");
	    sb.append("'" + Helper.validateNumber(DRItem) + "', " + "\n");
	    sb.append("'" + Helper.validateNumber(CRItem) + "')" + "\n");
	    
	    // There is no catch here, so any exception propagates to the catch in execute.
	    Connector.updateStatement(sb.toString());
	} //logRecord
} //SaveGLBalance
