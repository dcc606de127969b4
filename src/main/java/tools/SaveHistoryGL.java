package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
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
			String StatusRecord = Helper.cleanString(content.substring(0,1));
			String Sequence = Helper.cleanString(content.substring(1,2));
			String Area = Helper.cleanString(content.substring(10,13));
			String Branch = Helper.cleanString(content.substring(13,16));
			String GLCode = Helper.cleanString(content.substring(16,21));
			String Currency = Helper.cleanString(content.substring(21,24));
			String CostCenter = Helper.cleanString(content.substring(24,25));
			String PostDate = Helper.cleanString(content.substring(29,37));
			String ValueDate = Helper.cleanString(content.substring(39,47));
			String ReferenceNumber = Helper.cleanString(content.substring(47,62));
			String Name = Helper.cleanString(content.substring(62,92));
			String DepartmentCode = Helper.cleanString(content.substring(92,94));
			String Amount = Helper.cleanString(content.substring(94,115));
			String BaseValue = Helper.cleanString(content.substring(115,136));
			String Program = Helper.cleanString(content.substring(136,146));
			String Module = Helper.cleanString(content.substring(146,148));
			String UserId = Helper.cleanString(content.substring(148,158));
			String uniqueId = UUID.randomUUID().toString();
			StringBuilder sb = new StringBuilder();
			sb.append("INSERT INTO `hist_gl_19` \n");
			sb.append("(`ID`,`STATUS_REC`,`SEQUENCE`,`AREA`,`BRANCH`,`GL_CODE`,`CURRENCY`,\n");
			sb.append("`COST_CENTER`,`POST_DATE`,`VALUE_DATE`,`REF_NUM`,`NAME`,`DEPT_CODE`,\n");
			sb.append("`AMOUNT`,`BASE_VALUE`,`PROGRAM`,`MODULE`,`USER_ID`)\n");
			sb.append("VALUES ('" + uniqueId + "', \n");
			sb.append("'" + StatusRecord + "', \n");
			sb.append("'" + Sequence + "', \n");
			sb.append("'" + Area + "', \n");
			sb.append("'" + Branch + "', \n");
			sb.append("'" + GLCode + "', \n");
			sb.append("'" + Currency + "', \n");
			sb.append("'" + CostCenter + "', \n");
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
			sb.append("'" + ReferenceNumber + "', \n");
			sb.append("'" + Name + "', \n");
			sb.append("'" + DepartmentCode + "', \n");
			sb.append("'" + Helper.validateNumber(Amount) + "', \n");
			sb.append("'" + Helper.validateNumber(BaseValue) + "', \n");
			sb.append("'" + Program + "', \n");
			sb.append("'" + Module + "', \n");
			sb.append("'" + UserId + "')\n");
			
			try {
				Connector.updateStatement(sb.toString());
			} catch (Exception e) {
				Helper.errorRecord("account");
			}
		}
	}
}
