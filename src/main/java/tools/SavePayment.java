/*
 * Turns one fixed-width payment text record into a row in two tables. savePayment slices the
 * record by character position into trimmed text fields. Numeric fields pass through
 * Helper.validateNumber, and date fields pass through Helper.cleanString and a strict yyyyMMdd
 * parse. It then builds an INSERT whose values are mostly bound ? parameters, collected in order
 * in a list. The same statement and parameters go first to payment_recent and then, with the table
 * name swapped, to payment_dump via Connector.updateStatement; any failure is reported through
 * Helper.errorRecord.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SavePayment {

    /**
     * The record must be at least 392 characters long. Every slice is taken before the try block,
     * so a shorter string makes substring throw out of this method instead of being handed to
     * Helper.errorRecord.
     */
    public static void savePayment(String data) {
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects out-of-range parts, so a month of 13 or a day of 32 fails
        // the parse and that column gets SQL null instead of rolling over into a later date.
        format.setLenient(false);

        // Offsets are zero-based and end-exclusive, so substring(3,9) takes six characters. The
        // layout is not contiguous: the characters at index 2, 9, 42-43, 52-53 and 335-342 are
        // never read.
        String StatusRecord = data.substring(0,1).trim();
        String StatusData = data.substring(1,2).trim();
        String SequenceNo = data.substring(3,9).trim();
        String CounterSeqNo = data.substring(10,12).trim();
        String Wilayah = data.substring(12,14).trim();
        String Branch = data.substring(14,17).trim();
        String LoanNumber = data.substring(17,25).trim();
        String LoanProcessing = data.substring(25,26).trim();
        String LoanType = data.substring(26,31).trim();
        String CustomerCode = data.substring(31,39).trim();
        String LoanCcyCode = data.substring(39,42).trim();
        // Date fields go through Helper.cleanString rather than trim before they reach the
        // yyyyMMdd parser further down.
        String ValueDate = Helper.cleanString(data.substring(44,52));
        String EntryDate = Helper.cleanString(data.substring(54,62));
        String NoReferensi = data.substring(62,77).trim();
        String Title = data.substring(77,107).trim();
        String OriginalAmount = data.substring(107,123).trim();
        String BaseEqvAmount = data.substring(123,139).trim();
        String OSPrincipleAmount = data.substring(139,155).trim();
        String OSInterestAmount = data.substring(155,171).trim();
        String Rate = data.substring(171,184).trim();
        String FacExchangeRate = data.substring(184,197).trim();
        String LastExchangeRate = data.substring(197,210).trim();
        String BaseRateCode = data.substring(210,212).trim();
        String CalcDays = data.substring(212,216).trim();
        String FeeCode = data.substring(216,218).trim();
        String SettlementAccount = data.substring(218,228).trim();
        String AmendType = data.substring(228,230).trim();
        String RetailFlag = data.substring(230,231).trim();
        String FlagHavingRetailTrans = data.substring(231,232).trim();
        String GLFlag = data.substring(232,233).trim();
        String FlagHavingGLTrans = data.substring(233,234).trim();
        String LoanFlag = data.substring(234,235).trim();
        String FacFlag = data.substring(235,236).trim();
        String ProcessManualSystem = data.substring(236,237).trim();
        String SourceFlag = data.substring(237,238).trim();
        String SourceTrans = data.substring(238,248).trim();
        String Clsf1Flag = data.substring(248,249).trim();
        String Clsf2Flag = data.substring(249,250).trim();
        String PaidFlag = data.substring(250,251).trim();
        String WriteOff = data.substring(251,252).trim();
        String AccountKeys = data.substring(252,259).trim();
        String Collectibility = data.substring(259,260).trim();
        String TransactionCode = data.substring(260,264).trim();
        String ConfirmasiFlag = data.substring(264,265).trim();
        String StartDate = Helper.cleanString(data.substring(265,275));
        String EndDate = Helper.cleanString(data.substring(275,285));
        String OverrideBy = data.substring(285,295).trim();
        String OverrideFlag = data.substring(295,298).trim();
        String FromBranchArea = data.substring(298,300).trim();
        String FromBranchCode = data.substring(300,303).trim();
        String UserId = data.substring(303,313).trim();
        String DepartmentCode = data.substring(313,315).trim();
        String LastSysDateAmend = Helper.cleanString(data.substring(315,325));
        String LastJobDateAmend = Helper.cleanString(data.substring(325,335));
        String AuthorizeBy = data.substring(343,353).trim();
        String AuthorizeDate = Helper.cleanString(data.substring(353,363));
        String AuthorizeTime = data.substring(363,371).trim();
        String AuthorizeFrom = data.substring(371,381).trim();
        String AuthFlagYN = data.substring(381,382).trim();
        String DisplayId = data.substring(382,392).trim();
        // A fresh random UUID becomes the row ID. Because it is generated once per call, the
        // payment_recent and payment_dump rows written below carry the same ID.
        String uniqueId = UUID.randomUUID().toString();

        StringBuilder sb = new StringBuilder();
        // params collects the bind values in the same order the ? markers are appended to sb. Each
        // appended ? must be paired with exactly one add, or every later value lands in the wrong
        // column.
        List<Object> params = new ArrayList<Object>();
        sb.append("INSERT INTO `genesis`.`payment_recent` \n");
        sb.append("(`ID`, `STTS_RCRD`, `STTS_DATA`, `SEQ_NUM`, `SEQ_COUNT_NUM`, `AREA`, \n");
        sb.append("`BRANCH`, `LOAN_NUM`, `LOAN_PRCS`, `LOAN_TYP`, `CUST_CODE`, `LOAN_CURR_CODE`, \n");
        sb.append("`VALUE_DATE`, `ENTRY_DATE`, `REF_NUM`, `TITLE`, `ORIGINAL_AMOUNT`, `BASE_EQV_AMOUNT`, \n");
        sb.append("`OS_PCPL_AMOUNT`, `OS_INT_AMOUNT`, `RATE`, `FAC_EXHG_RATE`, `LAST_EXCHG_RATE`, \n");
        sb.append("`BASE_RATE_CODE`, `CALC_DAYS`, `FEE_CODE`, `SETTLE_ACCOUNT`, `AMEND_TYPE`, `RETAIL_FLAG`, \n");
        sb.append("`RETAIL_TRANS_FLAG`, `GL_FLAG`, `HAVING_GL_TRX_FLG`, `LOAN_FLAG`, `FAC_FLAG`, `PRSC_MANUAL_FLAG`, `SOURCE_FLAG`, \n");
        sb.append("`SOURCE_TRANS`, `CLSF_FLAG1`, `CLSF_FLAG2`, `PAID_FLAG`, `WRITE_OFF`, `ACC_KEYS`, \n");
        sb.append("`COLLECTIBILITY`, `TRX_CODE`, `CONF_FLAG`, `START_DATE`, `END_DATE`, `OVERRIDE_BY`, \n");
        sb.append("`OVERRIDE_FLAG`, `BRANCH_AREA_ORIGIN`, `BRANCH_CODE_ORIGIN`, `USER_ID`, `DEPT_CODE`, `LAST_SYS_DATE_AMEND`, `LAST_JOB_DATE_AMEND`, \n");
        sb.append("`AUTH_BY`, `AUTH_DATE`, `AUTH_TIME`, `AUTH_FROM`, `AUTH_FLAG`, `DISP_ID`) \n");
        // The ID is written into the SQL text itself rather than bound, so it takes no slot in
        // params.
        sb.append("VALUES ('" + uniqueId + "', \n");
        sb.append("?, \n");
        params.add(StatusRecord);
        sb.append("?, \n");
        params.add(StatusData);
        sb.append("?, \n");
        // Numeric columns are bound with the result of Helper.validateNumber instead of the raw
        // trimmed text.
        params.add(Helper.validateNumber(SequenceNo));
        sb.append("?, \n");
        params.add(Helper.validateNumber(CounterSeqNo));
        sb.append("?, \n");
        params.add(Wilayah);
        sb.append("?, \n");
        params.add(Branch);
        sb.append("?, \n");
        params.add(LoanNumber);
        sb.append("?, \n");
        params.add(LoanProcessing);
        sb.append("?, \n");
        params.add(LoanType);
        sb.append("?, \n");
        params.add(CustomerCode);
        sb.append("?, \n");
        params.add(LoanCcyCode);
        try{
            // Date columns are not bound: the parsed date is rendered by DateHelper.toString
            // straight into the SQL text. Any exception from the parse, such as an empty or
            // unparseable field, writes the literal null instead. These literals take no slot in
            // params, so there are fewer ? markers than columns.
            Date datetime = format.parse(ValueDate);
            sb.append(DateHelper.toString(datetime) + ", \n");
        }catch(Exception e){
            sb.append("null, \n");
        }
        try{
            Date datetime = format.parse(EntryDate);
            sb.append(DateHelper.toString(datetime) + ", \n");
        }catch(Exception e){
            sb.append("null, \n");
        }
        sb.append("?, \n");
        params.add(NoReferensi);
        sb.append("?, \n");
        params.add(Title);
        sb.append("?, \n");
        params.add(Helper.validateNumber(OriginalAmount));
        sb.append("?, \n");
        params.add(Helper.validateNumber(BaseEqvAmount));
        sb.append("?, \n");
        params.add(Helper.validateNumber(OSPrincipleAmount));
        sb.append("?, \n");
        params.add(Helper.validateNumber(OSInterestAmount));
        sb.append("?, \n");
        params.add(Helper.validateNumber(Rate));
        sb.append("?, \n");
        params.add(Helper.validateNumber(FacExchangeRate));
        sb.append("?, \n");
        params.add(Helper.validateNumber(LastExchangeRate));
        sb.append("?, \n");
        params.add(BaseRateCode);
        sb.append("?, \n");
        params.add(Helper.validateNumber(CalcDays));
        sb.append("?, \n");
        params.add(FeeCode);
        sb.append("?, \n");
        params.add(SettlementAccount);
        sb.append("?, \n");
        params.add(AmendType);
        sb.append("?, \n");
        params.add(RetailFlag);
        sb.append("?, \n");
        params.add(FlagHavingRetailTrans);
        sb.append("?, \n");
        params.add(GLFlag);
        sb.append("?, \n");
        params.add(FlagHavingGLTrans);
        sb.append("?, \n");
        params.add(LoanFlag);
        sb.append("?, \n");
        params.add(FacFlag);
        sb.append("?, \n");
        params.add(ProcessManualSystem);
        sb.append("?, \n");
        params.add(SourceFlag);
        sb.append("?, \n");
        params.add(SourceTrans);
        sb.append("?, \n");
        params.add(Clsf1Flag);
        sb.append("?, \n");
        params.add(Clsf2Flag);
        sb.append("?, \n");
        params.add(PaidFlag);
        sb.append("?, \n");
        params.add(WriteOff);
        sb.append("?, \n");
        params.add(AccountKeys);
        sb.append("?, \n");
        params.add(Collectibility);
        sb.append("?, \n");
        params.add(TransactionCode);
        sb.append("?, \n");
        params.add(ConfirmasiFlag);
        // Start and end dates follow the same rule as the value and entry dates: an inline literal
        // when the strict parse succeeds, null otherwise.
        try{
            Date datetime = format.parse(StartDate);
            sb.append(DateHelper.toString(datetime) + ", \n");
        }catch(Exception e){
            sb.append("null, \n");
        }
        try{
            Date datetime = format.parse(EndDate);
            sb.append(DateHelper.toString(datetime) + ", \n");
        }catch(Exception e){
            sb.append("null, \n");
        }
        sb.append("?, \n");
        params.add(OverrideBy);
        sb.append("?, \n");
        params.add(OverrideFlag);
        sb.append("?, \n");
        params.add(FromBranchArea);
        sb.append("?, \n");
        params.add(FromBranchCode);
        sb.append("?, \n");
        params.add(UserId);
        sb.append("?, \n");
        params.add(DepartmentCode);
        // Both amendment dates are written inline as literals as well; a bad value in one does not
        // affect the other, since each parse has its own try.
        try{
            Date datetime = format.parse(LastSysDateAmend);
            sb.append(DateHelper.toString(datetime) + ", \n");
        }catch(Exception e){
            sb.append("null, \n");
        }
        try{
            Date datetime = format.parse(LastJobDateAmend);
            sb.append(DateHelper.toString(datetime) + ", \n");
        }catch(Exception e){
            sb.append("null, \n");
        }
        sb.append("?, \n");
        params.add(AuthorizeBy);
        // AuthorizeDate sits between two bound parameters. It adds no entry to params, so
        // AuthorizeBy and AuthorizeTime stay adjacent in the list while being separated by a
        // column in the SQL.
        try{
            Date datetime = format.parse(AuthorizeDate);
            sb.append(DateHelper.toString(datetime) + ", \n");
        }catch(Exception e){
            sb.append("null, \n");
        }
        sb.append("?, \n");
        params.add(AuthorizeTime);
        sb.append("?, \n");
        params.add(AuthorizeFrom);
        sb.append("?, \n");
        params.add(AuthFlagYN);
        // The last value closes the VALUES list; DisplayId is the final bound parameter, matching
        // the final DISP_ID column.
        sb.append("?) \n");
        params.add(DisplayId);

        try {
            // payment_recent is written first. If that call throws, the payment_dump insert is
            // skipped, because both calls share one try.
            Connector.updateStatement(sb.toString(), params.toArray());
            // The dump insert reuses the finished SQL with only the table name replaced, so it
            // carries the same UUID, the same inlined dates and the same params array. The replace
            // only works while the table name text matches exactly what was appended above.
            String anotherInsert = sb.toString().replace("`genesis`.`payment_recent`", "`genesis`.`payment_dump`");
            Connector.updateStatement(anotherInsert, params.toArray());
        } catch (Exception e) {
            // A failure of either insert ends in an error record tagged payment. The exception is
            // not rethrown, so the method returns normally whether or not the rows were saved.
            Helper.errorRecord("payment");
        }
    }
}
