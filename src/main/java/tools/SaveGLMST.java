package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class SaveGLMST {
	public static void saveGLMST(String content) {
		DateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
	    
		String StatusRecord = Helper.cleanString(content.substring(0, 1));
		  String Branch = Helper.cleanString(content.substring(3, 6));
		  String Code = Helper.cleanString(content.substring(6, 11));
		  String Name = Helper.cleanString(content.substring(17, 47));
		  String AccGroup = Helper.cleanString(content.substring(48, 50));
		  String AccType = Helper.cleanString(content.substring(47, 48));
		  String Flag = Helper.cleanString(content.substring(55, 56));
		  String FlagDebitCredit = Helper.cleanString(content.substring(82, 83));
		  String StatusAccess = Helper.cleanString(content.substring(68, 69));
		  String Source = Helper.cleanString(content.substring(50, 55));
		  String SortNumber = Helper.cleanString(content.substring(6, 11));
		  String FlagCost = Helper.cleanString(content.substring(68, 69));
		  String AlterDate = Helper.cleanString(content.substring(95, 103));
		    
		  boolean isCodeExists = checkCredit(Code, Branch);
		  if(!isCodeExists) {
			    String uniqueId = UUID.randomUUID().toString();
			    StringBuilder sb = new StringBuilder();

			    sb.append("INSERT INTO `gl_code` \n");
			    sb.append("(`ID`,`STATUS_REC`,`BRANCH`,`CODE`,`NAME`,`ACC_GROUP`,`ACC_TYPE`,`FLAG`,`FLAG_DEBIT_CREDIT`," + "\n");
			    sb.append("`STATUS_ACCESS`,`SOURCE`,`SORT_NUMBER`,`FLAG_COST`,`ALTER_DATE`)" + "\n");
			    sb.append("VALUES ('" + uniqueId + "', " + "\n");
			    sb.append("'" + StatusRecord + "', " + "\n");
			    sb.append("'" + Branch + "', " + "\n");
			    sb.append("'" + Code + "', " + "\n");
			    sb.append("'" + Name + "', " + "\n");
			    sb.append("'" + AccGroup + "', " + "\n");
			    sb.append("'" + AccType + "', " + "\n");
			    sb.append("'" + Flag + "', " + "\n");
			    sb.append("'" + FlagDebitCredit + "', " + "\n");
			    sb.append("'" + StatusAccess + "', " + "\n");
			    sb.append("'" + Source + "', " + "\n");
			    sb.append("'" + SortNumber + "', " + "\n");
			    sb.append("'" + FlagCost + "', " + "\n");
			    try {
			    	Date date = format.parse(AlterDate);
			    	sb.append(DateHelper.toString(date) + ");\n");
			    } catch (Exception e) {
			    	sb.append("null); \n");
			    }
			    
			    try {
			    	Connector.updateStatement(sb.toString());
			    } catch (Exception e) {
			    	Helper.errorRecord("glCode");
			    }
		  } else {
			  StringBuilder sb = new StringBuilder();
			  sb.append("UPDATE `genesis`.`gl_code` SET ");
			  sb.append("`status_rec`='"+ StatusRecord +"', ");
			  sb.append("`branch`='"+ Branch +"', ");
			  sb.append("`name`='"+ Name +"', ");
			  sb.append("`acc_group`='"+ AccGroup +"', ");
			  sb.append("`acc_type`='"+ AccType +"', ");
			  sb.append("`flag`='"+ Flag +"', ");
			  sb.append("`flag_debit_credit`='"+ FlagDebitCredit +"', ");
			  sb.append("`status_access`='"+ StatusAccess +"', ");
			  sb.append("`source`='"+ Source +"', ");
			  sb.append("`sort_number`='"+ SortNumber +"', ");
			  sb.append("`flag_cost`='"+ FlagCost +"' ");
			  sb.append("WHERE `code`='"+ Code +"' ");
			  try {
			    	Connector.updateStatement(sb.toString());
			    } catch (Exception e) {
			    	Helper.errorRecord("glCode");
			    }
		  }
	} //saveGLMST
	
	private static boolean checkCredit(String checked1, String checked2) {
		String queryCheck = new StringBuilder("select count(*) AS check_obj from gl_code where code = '").append(checked1)
															.append("' and branch = '").append(checked2).append("'; \n").toString();
		boolean isExists = Connector.checkStatement(queryCheck);
		
		return isExists;
	} //checkCredit
} //SaveGLMST
