package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class SaveAccount{
public static void saveAccount(String content) {
        //get data from fixed-width record
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        String StatusRecord = Helper.cleanString(content.substring(0, 1));
        String AccNumber = Helper.cleanString(content.substring(1, 11));
        String ValueDate = Helper.cleanString(content.substring(13, 21));
        String NoReferensi = Helper.cleanString(content.substring(21, 36));
        String PostingDate = Helper.cleanString(content.substring(38, 46));
        String TransactionCode = Helper.cleanString(content.substring(46, 50));
        String TransactionDescription = Helper.cleanString(content.substring(50, 80));
        String TransactionAmount = Helper.cleanString(content.substring(81, 96));
        String PrintInStatement = Helper.cleanString(content.substring(97, 98));
        String DepartmentCode = Helper.cleanString(content.substring(98, 100));
        String StatusPrint = Helper.cleanString(content.substring(101, 102));
        String DateChanged = Helper.cleanString(content.substring(104, 112));
        String OverrideType = Helper.cleanString(content.substring(112, 132));
        String OverrideSupervisorId = Helper.cleanString(content.substring(132, 142));
        String AccountNumberInformation = Helper.cleanString(content.substring(142, 152));
        String CurrencyCode = Helper.cleanString(content.substring(152, 155));
        String BranchCodeTrans = Helper.cleanString(content.substring(155, 158));
        String BranchCodeAccount = Helper.cleanString(content.substring(158, 161));
        String UserID = Helper.cleanString(content.substring(161, 171));
        String Counter = Helper.cleanString(content.substring(172, 175));
        String Batch = Helper.cleanString(content.substring(176, 181));
        String DisplayID = Helper.cleanString(content.substring(181, 191));
        String Authorizer = Helper.cleanString(content.substring(192, 202));
        String EntryDate = Helper.cleanString(content.substring(203, 211));
        String EntryTime = Helper.cleanString(content.substring(213, 219));
        String Program = Helper.cleanString(content.substring(219, 229));
        String Module = Helper.cleanString(content.substring(229, 231));
        String CustomerCode = Helper.cleanString(content.substring(231, 239));
        String uniqueId = UUID.randomUUID().toString();

                //save to history_account
                StringBuilder sb = new StringBuilder();
                sb.append("INSERT INTO `history_account` \n");
                sb.append("(`ID`,`STAT_REC`,`ACC_NUM`,`VALUE_DATE`,`NO_REF`,`POSTING_DATE`,`TRANS_CODE`,\n");
                sb.append("`TRANS_DESC`,`TRANS_AMOUNT`,`PRINT_STMT`,`DEPART_CODE`,`STAT_PRINT`,`DATE_CHANGED`,\n");
                sb.append("`OVR_TYPE`,`OVR_SPV_ID`,`ACC_NUM_INF`,`CURR_CODE`,`BRANCH_CODE_TRANS`,`BRANCH_CODE_ACC`,\n");
                sb.append("`USER_ID`,`COUNTER`,`BATCH`,`DISPLAY_ID`,`AUTHORIZER`,`ENTRY_DATE`,\n");
                sb.append("`ENTRY_TIME`,`PROGRAM`,`MODULE`,`CUST_CODE`)\n");
                sb.append("VALUES ('" + uniqueId + "', \n");
                sb.append("'" + StatusRecord + "', \n");
                sb.append("'" + AccNumber + "', \n");
                try {
                    Date dt = format.parse(ValueDate);
                    sb.append(DateHelper.toString(dt) + ", \n");
                } catch (Exception e) {
                    sb.append("null, \n");
                }
                sb.append("'" + NoReferensi + "', \n");
                try {
                    Date dt = format.parse(PostingDate);
                    sb.append(DateHelper.toString(dt) + ", \n");
                } catch (Exception e) {
                    sb.append("null, \n");
                }
                sb.append("'" + TransactionCode + "', \n");
                sb.append("'" + TransactionDescription + "', \n");
                sb.append("'" + Helper.validateNumber(TransactionAmount) + "', \n");
                sb.append("'" + PrintInStatement + "', \n");
                sb.append("'" + DepartmentCode + "', \n");
                sb.append("'" + StatusPrint + "', \n");

                try {
                    Date dt = format.parse(DateChanged);
                    sb.append(DateHelper.toString(dt) + ", \n");
                } catch (Exception e) {
                    sb.append("null, \n");
                }
                sb.append("'" + OverrideType + "', \n");
                sb.append("'" + OverrideSupervisorId + "', \n");
                sb.append("'" + AccountNumberInformation + "', \n");
                sb.append("'" + CurrencyCode + "', \n");
                sb.append("'" + BranchCodeTrans + "', \n");
                sb.append("'" + BranchCodeAccount + "', \n");
                sb.append("'" + UserID + "', \n");
                sb.append("'" + Counter + "', \n");
                sb.append("'" + Batch + "', \n");
                sb.append("'" + DisplayID + "', \n");
                sb.append("'" + Authorizer + "', \n");
                try {
                    Date dt = format.parse(EntryDate);
                    sb.append(DateHelper.toString(dt) + ", \n");
                } catch (Exception e) {
                    sb.append("null, \n");
                }
                sb.append("'" + EntryTime + "', \n");
                sb.append("'" + Program + "', \n");
                sb.append("'" + Module + "', \n");
                sb.append("'" + CustomerCode + "') \n");

                try {
                    Connector.updateStatement(sb.toString());
                } catch (Exception e) {
                    Helper.errorRecord("account");
                }
                //save to hist_acc_2019
                try {
                    String hist_2018 = sb.toString().replace("history_account", "hist_acc_2019");
                    Connector.updateStatement(hist_2018);
                } catch (Exception e) {
                    Helper.errorRecord("account");
                }


                //save to history_acc_comp
                StringBuilder sb2 = new StringBuilder();
                sb2.append("INSERT INTO `history_acc_comp` \n");
                sb2.append("(`ID`,`ACC_NUM`,`VALUE_DATE`,`POSTING_DATE`,`TRANS_DESC`,`TRANS_AMOUNT`) \n");
                sb2.append("VALUES ('" + uniqueId + "', \n");
                sb2.append("'" + AccNumber + "', \n");
                try {
                    Date dt = format.parse(ValueDate);
                    sb2.append(DateHelper.toString(dt) + ", \n");
                } catch (Exception e) {
                    sb2.append("null, \n");
                }
                try {
                    Date dt = format.parse(PostingDate);
                    sb2.append(DateHelper.toString(dt) + ", \n");
                } catch (Exception e) {
                    sb2.append("null, \n");
                }
                sb2.append("'" + TransactionDescription + "', \n");
                sb2.append("'" + Helper.validateNumber(TransactionAmount) + "') \n");

                try {
                    Connector.updateStatement(sb2.toString());
                } catch (Exception e) {
                    Helper.errorRecord("acc_comp");
                }
    }
}
