/*
 * Parses one fixed-width GL history line and inserts it into the hist_gl_19 table. execute pads
 * lines longer than 100 but shorter than 158 characters with spaces, and processes only lines of
 * exactly 158 characters, ignoring others. Fields are cut at fixed offsets; text and numeric
 * fields are bound as ? parameters, while the two dates are parsed as yyyyMMdd and spliced into
 * the SQL through DateHelper. A failed insert is reported through Helper.errorRecord.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SaveHistoryGL {
	public static void execute(String content) {
		// pad short records to the fixed record width of 158 characters
		if(content.length() > 100 && content.length() < 158) {
			for (int i=content.length() ; i < 158 ; i++) {
				content = content.concat(" ");
			}
		}
		if(content.length() == 158) {
			DateFormat format = new SimpleDateFormat("yyyyMMdd");
			format.setLenient(false);
			// Offsets are zero-based and end-exclusive; the spans 2 to 10, 25 to 29 and 37 to 39
			// are skipped and never stored.
			String StatusRecord = content.substring(0,1).trim();
			String Sequence = content.substring(1,2).trim();
			String Area = content.substring(10,13).trim();
			String Branch = content.substring(13,16).trim();
			String GLCode = content.substring(16,21).trim();
			String Currency = content.substring(21,24).trim();
			String CostCenter = content.substring(24,25).trim();
			String PostDate = Helper.cleanString(content.substring(29,37));
			String ValueDate = Helper.cleanString(content.substring(39,47));
			String ReferenceNumber = content.substring(47,62).trim();
			String Name = content.substring(62,92).trim();
			String DepartmentCode = content.substring(92,94).trim();
			String Amount = content.substring(94,115).trim();
			String BaseValue = content.substring(115,136).trim();
			String Program = content.substring(136,146).trim();
			String Module = content.substring(146,148).trim();
			String UserId = content.substring(148,158).trim();
			String uniqueId = UUID.randomUUID().toString();
			StringBuilder sb = new StringBuilder();
			// Values must be added in the same order as the ? markers; the two date columns add no
			// entry because they go into the SQL text.
			List<Object> params = new ArrayList<Object>();
			sb.append("INSERT INTO `hist_gl_19` \n");
			sb.append("(`ID`,`STATUS_REC`,`SEQUENCE`,`AREA`,`BRANCH`,`GL_CODE`,`CURRENCY`,\n");
			sb.append("`COST_CENTER`,`POST_DATE`,`VALUE_DATE`,`REF_NUM`,`NAME`,`DEPT_CODE`,\n");
			sb.append("`AMOUNT`,`BASE_VALUE`,`PROGRAM`,`MODULE`,`USER_ID`)\n");
			sb.append("VALUES ('" + uniqueId + "', \n");
			sb.append("?, \n");
			params.add(StatusRecord);
			sb.append("?, \n");
			params.add(Sequence);
			sb.append("?, \n");
			params.add(Area);
			sb.append("?, \n");
			params.add(Branch);
			sb.append("?, \n");
			params.add(GLCode);
			sb.append("?, \n");
			params.add(Currency);
			sb.append("?, \n");
			params.add(CostCenter);
			try {
				Date date = format.parse(PostDate);
				sb.append(DateHelper.toString(date) + ", \n");
			}catch(Exception e) {
				sb.append("null, \n");
			}
			try {
				Date date = format.parse(ValueDate);
				sb.append(DateHelper.toString(date) + ", \n");
			}catch(Exception e) {
				sb.append("null, \n");
			}
			sb.append("?, \n");
			params.add(ReferenceNumber);
			sb.append("?, \n");
			params.add(Name);
			sb.append("?, \n");
			params.add(DepartmentCode);
			sb.append("?, \n");
			// Amount and base value pass through Helper.validateNumber before binding.
			params.add(Helper.validateNumber(Amount));
			sb.append("?, \n");
			params.add(Helper.validateNumber(BaseValue));
			sb.append("?, \n");
			params.add(Program);
			sb.append("?, \n");
			params.add(Module);
			sb.append("?)\n");
			params.add(UserId);
			
			try {
				Connector.updateStatement(sb.toString(), params.toArray());
			} catch (Exception e) {
				// The error is recorded under the label "account" and execute returns normally.
				Helper.errorRecord("account");
			}
		}
	}
}
