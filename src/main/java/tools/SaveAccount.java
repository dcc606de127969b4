/*
 * Splits one fixed-width transaction line into trimmed text fields and stores it as rows under a
 * single random UUID. The full record is inserted into history_account, then the same SQL, with
 * the table name swapped, goes into hist_acc_2019 using the same parameters. A six-column subset
 * goes into history_acc_comp. Each insert runs in its own try block, so a failure is passed to
 * Helper.errorRecord and the next insert is still attempted.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SaveAccount{
/**
 * The content must be at least 239 characters long, because the last slice ends there. A shorter
 * line makes substring throw before any insert runs. Some positions between fields are never read,
 * for example indexes 11 and 12 before the value date and 80 before the amount.
 */
public static void saveAccount(String content) {
        //get data from fixed-width record
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        // With strict parsing, a month of 13 or a day of 32 throws ParseException instead of
        // rolling into a later date. The date blocks below then write null for that column.
        format.setLenient(false);
        String StatusRecord = content.substring(0, 1).trim();
        String AccNumber = content.substring(1, 11).trim();
        String ValueDate = Helper.cleanString(content.substring(13, 21));
        String NoReferensi = content.substring(21, 36).trim();
        String PostingDate = Helper.cleanString(content.substring(38, 46));
        String TransactionCode = content.substring(46, 50).trim();
        String TransactionDescription = content.substring(50, 80).trim();
        String TransactionAmount = content.substring(81, 96).trim();
        String PrintInStatement = content.substring(97, 98).trim();
        String DepartmentCode = content.substring(98, 100).trim();
        String StatusPrint = content.substring(101, 102).trim();
        String DateChanged = Helper.cleanString(content.substring(104, 112));
        String OverrideType = content.substring(112, 132).trim();
        String OverrideSupervisorId = content.substring(132, 142).trim();
        String AccountNumberInformation = content.substring(142, 152).trim();
        String CurrencyCode = content.substring(152, 155).trim();
        String BranchCodeTrans = content.substring(155, 158).trim();
        String BranchCodeAccount = content.substring(158, 161).trim();
        String UserID = content.substring(161, 171).trim();
        String Counter = content.substring(172, 175).trim();
        String Batch = content.substring(176, 181).trim();
        String DisplayID = content.substring(181, 191).trim();
        String Authorizer = content.substring(192, 202).trim();
        String EntryDate = Helper.cleanString(content.substring(203, 211));
        String EntryTime = content.substring(213, 219).trim();
        String Program = content.substring(219, 229).trim();
        String Module = content.substring(229, 231).trim();
        String CustomerCode = content.substring(231, 239).trim();
        // The three rows share this one ID, which is how they can be matched across the tables.
        String uniqueId = UUID.randomUUID().toString();

                //save to history_account
                StringBuilder sb = new StringBuilder();
                List<Object> params = new ArrayList<Object>();
                sb.append("INSERT INTO `history_account` \n");
                sb.append("(`ID`,`STAT_REC`,`ACC_NUM`,`VALUE_DATE`,`NO_REF`,`POSTING_DATE`,`TRANS_CODE`,\n");
                sb.append("`TRANS_DESC`,`TRANS_AMOUNT`,`PRINT_STMT`,`DEPART_CODE`,`STAT_PRINT`,`DATE_CHANGED`,\n");
                sb.append("`OVR_TYPE`,`OVR_SPV_ID`,`ACC_NUM_INF`,`CURR_CODE`,`BRANCH_CODE_TRANS`,`BRANCH_CODE_ACC`,\n");
                sb.append("`USER_ID`,`COUNTER`,`BATCH`,`DISPLAY_ID`,`AUTHORIZER`,`ENTRY_DATE`,\n");
                sb.append("`ENTRY_TIME`,`PROGRAM`,`MODULE`,`CUST_CODE`)\n");
                // The ID is put into the SQL as a quoted literal, not as a placeholder. A random
                // UUID holds only hex digits and hyphens.
                sb.append("VALUES ('" + uniqueId + "', \n");
                sb.append("?, \n");
                params.add(StatusRecord);
                sb.append("?, \n");
                params.add(AccNumber);
                // Date columns get text appended directly and add nothing to params. This keeps
                // params aligned with the placeholders: 29 columns, minus the literal ID and the
                // four dates, leaves 24 placeholders and 24 params, in column order. Adding or
                // moving a column means changing both lists together.
                try {
                    Date dt = format.parse(ValueDate);
                    sb.append(DateHelper.toString(dt) + ", \n");
                } catch (Exception e) {
                    // A blank, malformed or impossible date falls back to SQL NULL. Catching
                    // Exception also turns any failure from DateHelper.toString into NULL.
                    sb.append("null, \n");
                }
                sb.append("?, \n");
                params.add(NoReferensi);
                try {
                    Date dt = format.parse(PostingDate);
                    sb.append(DateHelper.toString(dt) + ", \n");
                } catch (Exception e) {
                    sb.append("null, \n");
                }
                sb.append("?, \n");
                params.add(TransactionCode);
                sb.append("?, \n");
                params.add(TransactionDescription);
                sb.append("?, \n");
                // The amount is bound after Helper.validateNumber, the same way the
                // history_acc_comp insert binds it.
                params.add(Helper.validateNumber(TransactionAmount));
                sb.append("?, \n");
                params.add(PrintInStatement);
                sb.append("?, \n");
                params.add(DepartmentCode);
                sb.append("?, \n");
                params.add(StatusPrint);

                try {
                    Date dt = format.parse(DateChanged);
                    sb.append(DateHelper.toString(dt) + ", \n");
                } catch (Exception e) {
                    sb.append("null, \n");
                }
                sb.append("?, \n");
                params.add(OverrideType);
                sb.append("?, \n");
                params.add(OverrideSupervisorId);
                sb.append("?, \n");
                params.add(AccountNumberInformation);
                sb.append("?, \n");
                params.add(CurrencyCode);
                sb.append("?, \n");
                params.add(BranchCodeTrans);
                sb.append("?, \n");
                params.add(BranchCodeAccount);
                sb.append("?, \n");
                params.add(UserID);
                sb.append("?, \n");
                params.add(Counter);
                sb.append("?, \n");
                params.add(Batch);
                sb.append("?, \n");
                params.add(DisplayID);
                sb.append("?, \n");
                params.add(Authorizer);
                try {
                    Date dt = format.parse(EntryDate);
                    sb.append(DateHelper.toString(dt) + ", \n");
                } catch (Exception e) {
                    sb.append("null, \n");
                }
                sb.append("?, \n");
                params.add(EntryTime);
                sb.append("?, \n");
                params.add(Program);
                sb.append("?, \n");
                params.add(Module);
                // The last placeholder closes the VALUES list with a parenthesis instead of a
                // comma.
                sb.append("?) \n");
                params.add(CustomerCode);

                try {
                    // A failure is recorded under the label "account", and processing continues
                    // with the next table.
                    Connector.updateStatement(sb.toString(), params.toArray());
                } catch (Exception e) {
                    Helper.errorRecord("account");
                }
                //save to hist_acc_2019
                try {
                    // The text is plain SQL with bound values kept in params, so the replace only
                    // rewrites the table name. The same params array is reused, and this insert
                    // runs even if the first one failed.
                    String histAcc2019 = sb.toString().replace("history_account", "hist_acc_2019");
                    Connector.updateStatement(histAcc2019, params.toArray());
                } catch (Exception e) {
                    // Failures from both the history_account and hist_acc_2019 inserts are
                    // recorded under the same "account" label.
                    Helper.errorRecord("account");
                }


                //save to history_acc_comp
                StringBuilder sb2 = new StringBuilder();
                // This list holds its own bindings: account number, description and amount, for
                // three placeholders. The ID and both dates are written into the text in the same
                // way as above.
                List<Object> params2 = new ArrayList<Object>();
                sb2.append("INSERT INTO `history_acc_comp` \n");
                sb2.append("(`ID`,`ACC_NUM`,`VALUE_DATE`,`POSTING_DATE`,`TRANS_DESC`,`TRANS_AMOUNT`) \n");
                sb2.append("VALUES ('" + uniqueId + "', \n");
                sb2.append("?, \n");
                params2.add(AccNumber);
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
                sb2.append("?, \n");
                params2.add(TransactionDescription);
                sb2.append("?) \n");
                params2.add(Helper.validateNumber(TransactionAmount));

                try {
                    // A failure here is recorded as "acc_comp" and does not undo the rows already
                    // inserted into the other two tables.
                    Connector.updateStatement(sb2.toString(), params2.toArray());
                } catch (Exception e) {
                    Helper.errorRecord("acc_comp");
                }
    }
}
