/*
 * Builds and runs an upsert into the gl_balance table from a Dto. execute picks add or edit mode
 * from the id field, runs the matching validation methods, then calls save. save escapes the Dto
 * with StringHelper.addEscapeForQuery, splices every value into one INSERT ... ON DUPLICATE KEY
 * UPDATE statement and hands it to Connector.updateStatement, reporting any failure through
 * ErrManager.error instead of throwing.
 */
package tools;

import java.util.UUID;

public class SaveGlobalBalance {
	public static void execute(Dto param){
		boolean isAddMode = StringHelper.isAll(param.getString("id"));
		if(isAddMode) {
			valBusinessKeyAvailability(param);
		}else {
			valBusinessKeyValidity(param);
			valBKNotChange(param);
		}
		
		save(param);
	}
	
	public static void save(Dto param) {		
		param = StringHelper.addEscapeForQuery(param);
		// The same StringHelper.isAll test as in execute decides the ID: when true a fresh UUID is
		// used, so the insert branch applies; otherwise the caller's id is kept.
		String uniqueId = StringHelper.isAll(param.getString("id")) ? UUID.randomUUID().toString() : param.getString("id");
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO `gl_balance` \n");
		sb.append("(`ID`,`STAT_REC`,`AREA`,`BRANCH`,`GL_CODE`,`DAY`,`YEAR_MONTH`,\n");
		sb.append("`AG_BALANCE`,DR_MOVEMENT,CR_MOVEMENT,DR_ITEM,CR_ITEM)\n");
		sb.append("VALUES ('" + uniqueId + "', \n");
		sb.append("'" + param.getString("StatusRecord", "") + "', \n");
		sb.append("'" + param.getString("Area", "") + "', \n");
		sb.append("'" + param.getString("Branch", "") + "', \n");
		sb.append("'" + param.getString("GLCode", "") + "', \n");
		sb.append("'" + param.getString("Day", "") + "', \n");
		sb.append("'" + param.getString("YearMonth", "") + "', \n");
		// The five numeric columns pass through validateNumber, so a value for which isAll is true
		// is written as '0' instead of its raw text.
		sb.append("'" + validateNumber(param.getString("AgregateBalance")) + "', \n");
		sb.append("'" + validateNumber(param.getString("DRMovement")) + "', \n");
		sb.append("'" + validateNumber(param.getString("CRMovement")) + "', \n");
		sb.append("'" + validateNumber(param.getString("DRItem")) + "', \n");
		sb.append("'" + validateNumber(param.getString("CRItem")) + "') \n");
		// an edit (id given) updates the row with that id
		sb.append("ON DUPLICATE KEY UPDATE `STAT_REC` = VALUES(`STAT_REC`), `AREA` = VALUES(`AREA`), `BRANCH` = VALUES(`BRANCH`), \n");
		sb.append("`GL_CODE` = VALUES(`GL_CODE`), `DAY` = VALUES(`DAY`), `YEAR_MONTH` = VALUES(`YEAR_MONTH`), `AG_BALANCE` = VALUES(`AG_BALANCE`), \n");
		sb.append("DR_MOVEMENT = VALUES(DR_MOVEMENT), CR_MOVEMENT = VALUES(CR_MOVEMENT), DR_ITEM = VALUES(DR_ITEM), CR_ITEM = VALUES(CR_ITEM); \n");
	    
	    try {
			Connector.updateStatement(sb.toString());
		} catch (Exception e) {
			ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
		}
	}
	
	/**
	 * Returns "0" when StringHelper.isAll is true for the value, else the value unchanged; for
	 * example "1500" stays "1500".
	 */
	private static String validateNumber(String value) {
		String result = value;
		if(StringHelper.isAll(value)) {
			result = "0";
		}
		
		return result;
	}
	
	private static void valBusinessKeyAvailability(Dto param) {}
	private static void valBusinessKeyValidity(Dto param) {}
	private static void valBKNotChange(Dto param) {}
}
