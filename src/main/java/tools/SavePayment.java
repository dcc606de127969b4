package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class SavePayment {

    public static void savePayment(String data) {
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);

        String StatusRecord = Helper.cleanString(data.substring(0,1));
        String StatusData = Helper.cleanString(data.substring(1,2));
        String SequenceNo = Helper.cleanString(data.substring(3,9));
        String CounterSeqNo = Helper.cleanString(data.substring(10,12));
        String Wilayah = Helper.cleanString(data.substring(12,14));
        String Branch = Helper.cleanString(data.substring(14,17));
        String LoanNumber = Helper.cleanString(data.substring(17,25));
        String LoanProcessing = Helper.cleanString(data.substring(25,26));
        String LoanType = Helper.cleanString(data.substring(26,31));
        String CustomerCode = Helper.cleanString(data.substring(31,39));
        String LoanCcyCode = Helper.cleanString(data.substring(39,42));
        String ValueDate = Helper.cleanString(data.substring(44,52));
        String EntryDate = Helper.cleanString(data.substring(54,62));
        String NoReferensi = Helper.cleanString(data.substring(62,77));
        String Title = Helper.cleanString(data.substring(77,107));
        String OriginalAmount = Helper.cleanString(data.substring(107,123));
        String BaseEqvAmount = Helper.cleanString(data.substring(123,139));
        String OSPrincipleAmount = Helper.cleanString(data.substring(139,155));
        String OSInterestAmount = Helper.cleanString(data.substring(155,171));
        String Rate = Helper.cleanString(data.substring(171,184));
        String FacExchangeRate = Helper.cleanString(data.substring(184,197));
        String LastExchangeRate = Helper.cleanString(data.substring(197,210));
        String BaseRateCode = Helper.cleanString(data.substring(210,212));
        String CalcDays = Helper.cleanString(data.substring(212,216));
        String FeeCode = Helper.cleanString(data.substring(216,218));
        String SettlementAccount = Helper.cleanString(data.substring(218,228));
        String AmendType = Helper.cleanString(data.substring(228,230));
        String RetailFlag = Helper.cleanString(data.substring(230,231));
        String FlagHavingRetailTrans = Helper.cleanString(data.substring(231,232));
        String GLFlag = Helper.cleanString(data.substring(232,233));
        String FlagHavingGLTrans = Helper.cleanString(data.substring(233,234));
        String LoanFlag = Helper.cleanString(data.substring(234,235));
        String FacFlag = Helper.cleanString(data.substring(235,236));
        String ProcessManualSystem = Helper.cleanString(data.substring(236,237));
        String SourceFlag = Helper.cleanString(data.substring(237,238));
        String SourceTrans = Helper.cleanString(data.substring(238,248));
        String Clsf1Flag = Helper.cleanString(data.substring(248,249));
        String Clsf2Flag = Helper.cleanString(data.substring(249,250));
        String PaidFlag = Helper.cleanString(data.substring(250,251));
        String WriteOff = Helper.cleanString(data.substring(251,252));
        String AccountKeys = Helper.cleanString(data.substring(252,259));
        String Collectibility = Helper.cleanString(data.substring(259,260));
        String TransactionCode = Helper.cleanString(data.substring(260,264));
        String ConfirmasiFlag = Helper.cleanString(data.substring(264,265));
        String StartDate = Helper.cleanString(data.substring(265,275));
        String EndDate = Helper.cleanString(data.substring(275,285));
        String OverrideBy = Helper.cleanString(data.substring(285,295));
        String OverrideFlag = Helper.cleanString(data.substring(295,298));
        String FromBranchArea = Helper.cleanString(data.substring(298,300));
        String FromBranchCode = Helper.cleanString(data.substring(300,303));
        String UserId = Helper.cleanString(data.substring(303,313));
        String DepartmentCode = Helper.cleanString(data.substring(313,315));
        String LastSysDateAmend = Helper.cleanString(data.substring(315,325));
        String LastJobDateAmend = Helper.cleanString(data.substring(325,335));
        String AuthorizeBy = Helper.cleanString(data.substring(343,353));
        String AuthorizeDate = Helper.cleanString(data.substring(353,363));
        String AuthorizeTime = Helper.cleanString(data.substring(363,371));
        String AuthorizeFrom = Helper.cleanString(data.substring(371,381));
        String AuthFlagYN = Helper.cleanString(data.substring(381,382));
        String DisplayId = Helper.cleanString(data.substring(382,392));
        String uniqueId = UUID.randomUUID().toString();

        StringBuilder sb = new StringBuilder();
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
        sb.append("VALUES ('" + uniqueId + "', \n");
        sb.append("'" + StatusRecord + "', \n");
        sb.append("'" + StatusData + "', \n");
        sb.append(SequenceNo + ", \n");
        sb.append(CounterSeqNo + ", \n");
        sb.append("'" + Wilayah + "', \n");
        sb.append("'" + Branch + "', \n");
        sb.append("'" + LoanNumber + "', \n");
        sb.append("'" + LoanProcessing + "', \n");
        sb.append("'" + LoanType + "', \n");
        sb.append("'" + CustomerCode + "', \n");
        sb.append("'" + LoanCcyCode + "', \n");
        try{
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
        sb.append("'" + NoReferensi + "', \n");
        sb.append("'" + Title + "', \n");
        sb.append(Helper.validateNumber(OriginalAmount) + ", \n");
        sb.append(Helper.validateNumber(BaseEqvAmount) + ", \n");
        sb.append(Helper.validateNumber(OSPrincipleAmount) + ", \n");
        sb.append(Helper.validateNumber(OSInterestAmount) + ", \n");
        sb.append(Helper.validateNumber(Rate) + ", \n");
        sb.append(Helper.validateNumber(FacExchangeRate) + ", \n");
        sb.append(Helper.validateNumber(LastExchangeRate) + ", \n");
        sb.append("'" + BaseRateCode + "', \n");
        sb.append(Helper.validateNumber(CalcDays) + ", \n");
        sb.append("'" + FeeCode + "', \n");
        sb.append("'" + SettlementAccount + "', \n");
        sb.append("'" + AmendType + "', \n");
        sb.append("'" + RetailFlag + "', \n");
        sb.append("'" + FlagHavingRetailTrans + "', \n");
        sb.append("'" + GLFlag + "', \n");
        sb.append("'" + FlagHavingGLTrans + "', \n");
        sb.append("'" + LoanFlag + "', \n");
        sb.append("'" + FacFlag + "', \n");
        sb.append("'" + ProcessManualSystem + "', \n");
        sb.append("'" + SourceFlag + "', \n");
        sb.append("'" + SourceTrans + "', \n");
        sb.append("'" + Clsf1Flag + "', \n");
        sb.append("'" + Clsf2Flag + "', \n");
        sb.append("'" + PaidFlag + "', \n");
        sb.append("'" + WriteOff + "', \n");
        sb.append("'" + AccountKeys + "', \n");
        sb.append("'" + Collectibility + "', \n");
        sb.append("'" + TransactionCode + "', \n");
        sb.append("'" + ConfirmasiFlag + "', \n");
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
        sb.append("'" + OverrideBy + "', \n");
        sb.append("'" + OverrideFlag + "', \n");
        sb.append("'" + FromBranchArea + "', \n");
        sb.append("'" + FromBranchCode + "', \n");
        sb.append("'" + UserId + "', \n");
        sb.append("'" + DepartmentCode + "', \n");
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
        sb.append("'" + AuthorizeBy + "', \n");
        try{
            Date datetime = format.parse(AuthorizeDate);
            sb.append(DateHelper.toString(datetime) + ", \n");
        }catch(Exception e){
            sb.append("null, \n");
        }
        sb.append("'" + AuthorizeTime + "', \n");
        sb.append("'" + AuthorizeFrom + "', \n");
        sb.append("'" + AuthFlagYN + "', \n");
        sb.append("'" + DisplayId + "') \n");

        try {
            Connector.updateStatement(sb.toString());
            String anotherInsert = sb.toString().replace("`genesis`.`payment_recent`", "`genesis`.`payment_dump`");
            Connector.updateStatement(anotherInsert);
        } catch (Exception e) {
            Helper.errorRecord("payment");
        }
    }
}
