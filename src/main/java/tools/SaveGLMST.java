/*
 * Loads one fixed-width GL master line into gl_code. It inserts a new row when no row has the same
 * code and branch, and otherwise updates the existing row. saveGLMST slices the fields at fixed
 * offsets, asks checkCredit whether that code and branch pair exists, and builds either an INSERT
 * or an UPDATE with bound parameters. A failure of either statement is recorded through
 * Helper.errorRecord under the name glCode.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SaveGLMST {
	/**
	 * The line must be at least 103 characters long. A shorter one makes a substring call throw
	 * before any database work, and that exception is not caught in this method.
	 */
	public static void saveGLMST(String content) {
		DateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
	    
		String StatusRecord = content.substring(0, 1).trim();
		  String Branch = content.substring(3, 6).trim();
		  String Code = content.substring(6, 11).trim();
		  String Name = content.substring(17, 47).trim();
		  String AccGroup = content.substring(48, 50).trim();
		  // The slices are not taken in line order, and some repeat: SortNumber reads the same
		  // 6..11 range as Code, and FlagCost the same 68..69 range as StatusAccess.
		  String AccType = content.substring(47, 48).trim();
		  String Flag = content.substring(55, 56).trim();
		  String FlagDebitCredit = content.substring(82, 83).trim();
		  String StatusAccess = content.substring(68, 69).trim();
		  String Source = content.substring(50, 55).trim();
		  String SortNumber = content.substring(6, 11).trim();
		  String FlagCost = content.substring(68, 69).trim();
		  String AlterDate = Helper.cleanString(content.substring(95, 103));
		    
		  // A row counts as existing only when both code and branch match.
		  boolean isCodeExists = checkCredit(Code, Branch);
		  if(!isCodeExists) {
			    String uniqueId = UUID.randomUUID().toString();
			    StringBuilder sb = new StringBuilder();
			    List<Object> params = new ArrayList<Object>();

			    sb.append("INSERT INTO `gl_code` \n");
			    sb.append("(`ID`,`STATUS_REC`,`BRANCH`,`CODE`,`NAME`,`ACC_GROUP`,`ACC_TYPE`,`FLAG`,`FLAG_DEBIT_CREDIT`," + "\n");
			    sb.append("`STATUS_ACCESS`,`SOURCE`,`SORT_NUMBER`,`FLAG_COST`,`ALTER_DATE`)" + "\n");
			    // Only the id is written into the text. Every other column except ALTER_DATE is
			    // bound in column order.
			    sb.append("VALUES ('" + uniqueId + "', " + "\n");
			    sb.append("?, \n");
			    params.add(StatusRecord);
			    sb.append("?, \n");
			    params.add(Branch);
			    sb.append("?, \n");
			    params.add(Code);
			    sb.append("?, \n");
			    params.add(Name);
			    sb.append("?, \n");
			    params.add(AccGroup);
			    sb.append("?, \n");
			    params.add(AccType);
			    sb.append("?, \n");
			    params.add(Flag);
			    sb.append("?, \n");
			    params.add(FlagDebitCredit);
			    sb.append("?, \n");
			    params.add(StatusAccess);
			    sb.append("?, \n");
			    params.add(Source);
			    sb.append("?, \n");
			    params.add(SortNumber);
			    sb.append("?, \n");
			    params.add(FlagCost);
			    // ALTER_DATE is parsed as a non-lenient yyyyMMdd date and spliced in as
			    // DateHelper.toString text. When parsing fails, the literal null is used instead.
			    try {
			    	Date date = format.parse(AlterDate);
			    	sb.append(DateHelper.toString(date) + ");\n");
			    } catch (Exception e) {
			    	sb.append("null); \n");
			    }
			    
			    try {
			    	Connector.updateStatement(sb.toString(), params.toArray());
			    } catch (Exception e) {
			    	Helper.errorRecord("glCode");
			    }
		  } else {
			  // The update rewrites every column except id, code and alter_date, matching on code
			  // and branch. As a result, branch is set to the same value it is matched on.
			  StringBuilder sb = new StringBuilder();
			  List<Object> params = new ArrayList<Object>();
			  sb.append("UPDATE `genesis`.`gl_code` SET ");
			  sb.append("`status_rec`=?, ");
			  params.add(StatusRecord);
			  sb.append("`branch`=?, ");
			  params.add(Branch);
			  sb.append("`name`=?, ");
			  params.add(Name);
			  sb.append("`acc_group`=?, ");
			  params.add(AccGroup);
			  sb.append("`acc_type`=?, ");
			  params.add(AccType);
			  sb.append("`flag`=?, ");
			  params.add(Flag);
			  sb.append("`flag_debit_credit`=?, ");
			  params.add(FlagDebitCredit);
			  sb.append("`status_access`=?, ");
			  params.add(StatusAccess);
			  sb.append("`source`=?, ");
			  params.add(Source);
			  sb.append("`sort_number`=?, ");
			  params.add(SortNumber);
			  sb.append("`flag_cost`=? ");
			  params.add(FlagCost);
			  sb.append("WHERE `code`=? AND `branch`=? ");
			  params.add(Code);
			  params.add(Branch);
			  try {
			    	Connector.updateStatement(sb.toString(), params.toArray());
			    } catch (Exception e) {
			    	Helper.errorRecord("glCode");
			    }
		  }
	} //saveGLMST
	
	/**
	 * Counts gl_code rows with the given code (first argument) and branch (second argument).
	 * Connector.checkStatement turns that count query into the boolean that saveGLMST uses to
	 * choose between insert and update.
	 */
	private static boolean checkCredit(String checked1, String checked2) {
		String queryCheck = "select count(*) AS check_obj from gl_code where code = ? and branch = ?; \n";
		boolean isExists = Connector.checkStatement(queryCheck, checked1, checked2);
		
		return isExists;
	} //checkCredit
} //SaveGLMST
