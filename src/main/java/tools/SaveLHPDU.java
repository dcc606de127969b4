package tools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class SaveLHPDU {

    public static void saveLHPDU(String content, String tanggal) {
        String StatusRecord = Helper.cleanString(content.substring(0, 1));
        String StatusData = Helper.cleanString(content.substring(1, 2));
        String Section = Helper.cleanString(content.substring(2, 4));
        String Branch = Helper.cleanString(content.substring(4, 7));
        String LoanNumber = Helper.cleanString(content.substring(7, 15));
        String LoanProcess = Helper.cleanString(content.substring(15, 16));
        String Currency = Helper.cleanString(content.substring(16, 19));
        String ValueDate = Helper.cleanString(content.substring(21, 29));
        String EntryDate = Helper.cleanString(content.substring(31, 39));
        String StartDate = Helper.cleanString(content.substring(41, 49));
        String EndDate = Helper.cleanString(content.substring(51, 59));
        String ReferenceNumber = Helper.cleanString(content.substring(59, 74));
        String PastDuePrinciple = Helper.cleanString(content.substring(74, 90));
        String PastDueInterest = Helper.cleanString(content.substring(90, 106));
        String PastDuePenalty = Helper.cleanString(content.substring(106, 122));

        String PaidPrinciple = Helper.cleanString(content.substring(122, 138));
        String InterestPaid = Helper.cleanString(content.substring(138, 154));
        String PenaltyPaid = Helper.cleanString(content.substring(154, 170));

        String WoffPrinciple = Helper.cleanString(content.substring(170, 186));
        String WoffInterest = Helper.cleanString(content.substring(186, 202));
        String WoffPenalty = Helper.cleanString(content.substring(202, 218));

        String PenaltyRate = Helper.cleanString(content.substring(218, 227));
        String SourceFlag = Helper.cleanString(content.substring(227, 228));
        String ClassFlag = Helper.cleanString(content.substring(228, 229));
        String RepayFlag = Helper.cleanString(content.substring(229, 230));

        String InterestFlag = Helper.cleanString(content.substring(230, 231));
        String RepayAccount = Helper.cleanString(content.substring(231, 241));
        String InterestAccount = Helper.cleanString(content.substring(241, 251));

        String AccKeys = Helper.cleanString(content.substring(251, 256));
        String TransCode = Helper.cleanString(content.substring(256, 262));
        String SourceTrans = Helper.cleanString(content.substring(262, 268));
        String RepayScheduleSeq = Helper.cleanString(content.substring(268, 275));

        String UserId = Helper.cleanString(content.substring(275, 285));
        String AuthId = Helper.cleanString(content.substring(285, 292));
        String DisplayId = Helper.cleanString(content.substring(284, 285));

        String uniqueId = UUID.randomUUID().toString();
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);

        boolean isExistMode = checkArrears(LoanNumber, ValueDate, ReferenceNumber, ClassFlag);

        Date currentDate = DateHelper.getSystemDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
            if ("A".equals(StatusRecord)) {
                dailyRecord(tanggal, StatusRecord, StatusData, Section, Branch, LoanNumber, LoanProcess, Currency,
                        ValueDate, EntryDate, StartDate, EndDate, ReferenceNumber, PastDuePrinciple, PastDueInterest, PastDuePenalty,
                        PaidPrinciple, InterestPaid, PenaltyPaid, WoffPrinciple, WoffInterest, WoffPenalty, PenaltyRate, SourceFlag,
                        ClassFlag, RepayFlag, InterestFlag, RepayAccount, InterestAccount, AccKeys, TransCode, SourceTrans, RepayScheduleSeq,
                        UserId, AuthId, DisplayId, uniqueId, format);
                // on the last day of the month the record is also written to the log table
                int lastDate = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (lastDate == cal.get(Calendar.DAY_OF_MONTH)) {
                    createLog(tanggal, StatusRecord, StatusData, Section, Branch, LoanNumber, LoanProcess, Currency,
                            ValueDate, EntryDate, StartDate, EndDate, ReferenceNumber, PastDuePrinciple, PastDueInterest, PastDuePenalty,
                            PaidPrinciple, InterestPaid, PenaltyPaid, WoffPrinciple, WoffInterest, WoffPenalty, PenaltyRate, SourceFlag,
                            ClassFlag, RepayFlag, InterestFlag, RepayAccount, InterestAccount, AccKeys, TransCode, SourceTrans, RepayScheduleSeq,
                            UserId, AuthId, DisplayId, uniqueId, format);
                }
            }

            runOriginals(StatusRecord, StatusData, Section, Branch, LoanNumber, LoanProcess, Currency,
                    ValueDate, EntryDate, StartDate, EndDate, ReferenceNumber, PastDuePrinciple, PastDueInterest, PastDuePenalty,
                    PaidPrinciple, InterestPaid, PenaltyPaid, WoffPrinciple, WoffInterest, WoffPenalty, PenaltyRate, SourceFlag,
                    ClassFlag, RepayFlag, InterestFlag, RepayAccount, InterestAccount, AccKeys, TransCode, SourceTrans, RepayScheduleSeq,
                    UserId, AuthId, DisplayId, uniqueId, format, isExistMode);

        
    }

    private static void runOriginals(String StatusRecord, String StatusData, String Section, String Branch, String LoanNumber, String LoanProcess, String Currency, String ValueDate, String EntryDate, String StartDate, String EndDate, String ReferenceNumber, String PastDuePrinciple, String PastDueInterest, String PastDuePenalty, String PaidPrinciple, String InterestPaid, String PenaltyPaid, String WoffPrinciple, String WoffInterest, String WoffPenalty, String PenaltyRate, String SourceFlag, String ClassFlag, String RepayFlag, String InterestFlag, String RepayAccount, String InterestAccount, String AccKeys, String TransCode, String SourceTrans, String RepayScheduleSeq, String UserId, String AuthId, String DisplayId, String uniqueId, DateFormat format, boolean isExistMode) {
        StringBuilder sb = new StringBuilder();
        if (!isExistMode) {
            sb.append("INSERT INTO `arrears` \n");
            sb.append("(`ID`,`STATUS_REC`,`STATUS_DATA`,`SECTION`,`BRANCH`,`LOAN_NUMBER`,\n");
            sb.append("`LOAN_PROCESS`,`CURRENCY`,`VALUE_DATE`,`ENTRY_DATE`,`START_DATE`,`END_DATE`,\n");
            sb.append("`REF_NUMBER`,`PAST_DUE_PCPL`,`PAST_DUE_PENALTY`,`PAST_DUE_INTRST`,`PAID_PCPL`,`INT_PAID`,\n");
            sb.append("`PENALTY_PAID`,`WOFF_PCPL`,`WOFF_INT`,`WOFF_PENALTY`,`PENALTY_RATE`,\n");
            sb.append("`SOURCE_FLAG`,`CLASS_FLAG`,`REPAY_FLAG`,`INT_FLAG`, `REPAY_ACC`, `INT_ACC`,`ACC_KEYS`,\n");
            sb.append("`TRNS_CODE`,`SOURCE_TRANS`,`REPAY_SCH_SEQ`,`USER_ID`,`AUTH_ID`,`DISPLAY_ID`)\n");
            sb.append("VALUES ('" + uniqueId + "', \n");
            sb.append("'" + StatusRecord + "', \n");
            sb.append("'" + StatusData + "', \n");
            sb.append("'" + Section + "', \n");
            sb.append("'" + Branch + "', \n");
            sb.append("'" + LoanNumber + "', \n");
            sb.append("'" + LoanProcess + "', \n");
            sb.append("'" + Currency + "', \n");

            try {
                Date date = format.parse(ValueDate);
                sb.append(DateHelper.toString(date) + ",\n");
            } catch (Exception e) {
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(EntryDate);
                sb.append(DateHelper.toString(date) + ",\n");
            } catch (Exception e) {
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(StartDate);
                sb.append(DateHelper.toString(date) + ",\n");
            } catch (Exception e) {
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(EndDate);
                sb.append(DateHelper.toString(date) + ",\n");
            } catch (Exception e) {
                sb.append("null, \n");
            }

            sb.append("'" + ReferenceNumber + "', \n");
            sb.append("'" + Helper.validateNumber(PastDuePrinciple) + "', \n");
            sb.append("'" + Helper.validateNumber(PastDuePenalty) + "', \n");
            sb.append("'" + Helper.validateNumber(PastDueInterest) + "', \n");
            sb.append("'" + Helper.validateNumber(PaidPrinciple) + "', \n");
            sb.append("'" + Helper.validateNumber(InterestPaid) + "', \n");
            sb.append("'" + Helper.validateNumber(PenaltyPaid) + "', \n");
            sb.append("'" + Helper.validateNumber(WoffPrinciple) + "', \n");
            sb.append("'" + Helper.validateNumber(WoffInterest) + "', \n");
            sb.append("'" + Helper.validateNumber(WoffPenalty) + "', \n");
            sb.append("'" + Helper.validateNumber(PenaltyRate) + "', \n");
            sb.append("'" + SourceFlag + "', \n");
            sb.append("'" + ClassFlag + "', \n");
            sb.append("'" + RepayFlag + "', \n");
            sb.append("'" + InterestFlag + "', \n");
            sb.append("'" + RepayAccount + "', \n");
            sb.append("'" + InterestAccount + "', \n");
            sb.append("'" + AccKeys + "', \n");
            sb.append("'" + TransCode + "', \n");
            sb.append("'" + SourceTrans + "', \n");
            sb.append("'" + RepayScheduleSeq + "', \n");
            sb.append("'" + UserId + "', \n");
            sb.append("'" + AuthId + "', \n");
            sb.append("'" + DisplayId + "'); \n");
            
            try {
                Connector.updateStatement(sb.toString());
            } catch (Exception e) {
                Helper.errorRecord("LHPDU");
            }
        } else {

            sb.append("UPDATE `genesis`.`arrears` SET \n");
            sb.append("`STATUS_REC` = '" + StatusRecord + "', \n");
            sb.append("`STATUS_DATA` = '" + StatusData + "', \n");
            sb.append("`SECTION` = '" + Section + "', \n");
            sb.append("`BRANCH` = '" + Branch + "', \n");
            sb.append("`LOAN_NUMBER` = '" + LoanNumber + "', \n");
            sb.append("`CURRENCY` = '" + Currency + "', \n");

            try {
                Date date = format.parse(ValueDate);
                sb.append("`VALUE_DATE` = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("`VALUE_DATE` = null, \n");
            }

            try {
                Date date = format.parse(EntryDate);
                sb.append("`ENTRY_DATE` = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("`ENTRY_DATE` = null, \n");
            }

            try {
                Date date = format.parse(StartDate);
                sb.append("`START_DATE` = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("`START_DATE` = null, \n");
            }

            try {
                Date date = format.parse(EndDate);
                sb.append("`END_DATE` = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("`END_DATE` = null, \n");
            }

            sb.append("`REF_NUMBER` = '" + ReferenceNumber + "', \n");

            sb.append("`PAST_DUE_PCPL` = " + Helper.validateNumber(PastDuePrinciple) + ", \n");
            sb.append("`PAST_DUE_PENALTY` = " + Helper.validateNumber(PastDuePenalty) + ", \n");
            sb.append("`PAST_DUE_INTRST` = " + Helper.validateNumber(PastDueInterest) + ", \n");
            sb.append("`PAID_PCPL` = " + Helper.validateNumber(PaidPrinciple) + ", \n");
            sb.append("`INT_PAID` = " + Helper.validateNumber(InterestPaid) + ", \n");
            sb.append("`PENALTY_PAID` = " + Helper.validateNumber(PenaltyPaid) + ", \n");
            sb.append("`WOFF_PCPL` = " + Helper.validateNumber(WoffPrinciple) + ", \n");
            sb.append("`WOFF_INT` = " + Helper.validateNumber(WoffInterest) + ", \n");
            sb.append("`WOFF_PENALTY` = " + Helper.validateNumber(WoffPenalty) + ", \n");
            sb.append("`PENALTY_RATE` = " + Helper.validateNumber(PenaltyRate) + ", \n");
            sb.append("`SOURCE_FLAG` = '" + SourceFlag + "', \n");
            sb.append("`CLASS_FLAG` = '" + ClassFlag + "', \n");
            sb.append("`REPAY_FLAG` = '" + RepayFlag + "', \n");
            sb.append("`INT_FLAG` = '" + InterestFlag + "', \n");
            sb.append("`REPAY_ACC` = '" + RepayAccount + "', \n");
            sb.append("`INT_ACC` = '" + InterestAccount + "', \n");
            sb.append("`ACC_KEYS` = '" + AccKeys + "', \n");
            sb.append("`TRNS_CODE` = '" + TransCode + "', \n");
            sb.append("`SOURCE_TRANS` = '" + SourceTrans + "', \n");
            sb.append("`REPAY_SCH_SEQ` = '" + RepayScheduleSeq + "', \n");
            sb.append("`USER_ID` = '" + UserId + "', \n");
            sb.append("`AUTH_ID` = '" + AuthId + "', \n");
            sb.append("`DISPLAY_ID` = '" + DisplayId + "' \n");

            sb.append("WHERE LOAN_NUMBER = '" + LoanNumber + "' AND VALUE_DATE = '" + ValueDate + "' ");
            sb.append("AND REF_NUMBER = '" + ReferenceNumber + "' AND CLASS_FLAG = '" + ClassFlag + "' \n");
            
            try {
                Connector.updateStatement(sb.toString());
            } catch (Exception e) {
                Helper.errorRecord("LHPDU");
            }
        }
    }

    private static void dailyRecord(String tanggal, String StatusRecord, String StatusData, String Section, String Branch, String LoanNumber, String LoanProcess, String Currency, String ValueDate, String EntryDate, String StartDate, String EndDate, String ReferenceNumber, String PastDuePrinciple, String PastDueInterest, String PastDuePenalty, String PaidPrinciple, String InterestPaid, String PenaltyPaid, String WoffPrinciple, String WoffInterest, String WoffPenalty, String PenaltyRate, String SourceFlag, String ClassFlag, String RepayFlag, String InterestFlag, String RepayAccount, String InterestAccount, String AccKeys, String TransCode, String SourceTrans, String RepayScheduleSeq, String UserId, String AuthId, String DisplayId, String uniqueId, DateFormat format) {
        StringBuilder sb = new StringBuilder();

        sb.append("INSERT INTO arr_2019 \n");
        sb.append("(ID, \n");
        sb.append("`STATUS_REC`,`STATUS_DATA`,`SECTION`,`BRANCH`,`LOAN_NUMBER`,\n");
        sb.append("`LOAN_PROCESS`,`CURRENCY`,`VALUE_DATE`,`ENTRY_DATE`,`START_DATE`,\n");
        sb.append("`END_DATE`,`REF_NUMBER`,`PAST_DUE_PCPL`,`PAST_DUE_INTRST`,`PAST_DUE_PENALTY`,\n");
        sb.append("`PAID_PCPL`,`INT_PAID`,`PENALTY_PAID`,`WOFF_PCPL`,`WOFF_INT`,\n");
        sb.append("`WOFF_PENALTY`,`PENALTY_RATE`,`SOURCE_FLAG`,`CLASS_FLAG`,`REPAY_FLAG`,\n");
        sb.append("`INT_FLAG`,`REPAY_ACC`,`INT_ACC`,`ACC_KEYS`,`TRNS_CODE`,\n");
        sb.append("`SOURCE_TRANS`,`REPAY_SCH_SEQ`,`USER_ID`,`AUTH_ID`,`DISPLAY_ID`, `BACK_DATE`) \n");

        sb.append("VALUES ('" + uniqueId + "', \n");
        sb.append("'" + StatusRecord + "', \n");
        sb.append("'" + StatusData + "', \n");
        sb.append("'" + Section + "', \n");
        sb.append("'" + Branch + "', \n");
        sb.append("'" + LoanNumber + "', \n");
        sb.append("'" + LoanProcess + "', \n");
        sb.append("'" + Currency + "', \n");

        try {
            Date date = format.parse(ValueDate);
            sb.append(DateHelper.toString(date) + ", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }

        try {
            Date date = format.parse(EntryDate);
            sb.append(DateHelper.toString(date) + ", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }

        try {
            Date date = format.parse(StartDate);
            sb.append(DateHelper.toString(date) + ", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }

        try {
            Date date = format.parse(EndDate);
            sb.append(DateHelper.toString(date) + ", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }

        sb.append("'" + ReferenceNumber + "', \n");
        sb.append("'" + validateNumber(PastDuePrinciple) + "', \n");
        sb.append("'" + validateNumber(PastDueInterest) + "', \n");
        sb.append("'" + validateNumber(PastDuePenalty) + "', \n");
        sb.append("'" + validateNumber(PaidPrinciple) + "', \n");
        sb.append("'" + validateNumber(InterestPaid) + "', \n");
        sb.append("'" + validateNumber(PenaltyPaid) + "', \n");
        sb.append("'" + validateNumber(WoffPrinciple) + "', \n");
        sb.append("'" + validateNumber(WoffInterest) + "', \n");
        sb.append("'" + validateNumber(WoffPenalty) + "', \n");
        sb.append("'" + validateNumber(PenaltyRate) + "', \n");
        sb.append("'" + SourceFlag + "', \n");
        sb.append("'" + ClassFlag + "', \n");
        sb.append("'" + RepayFlag + "', \n");
        sb.append("'" + InterestFlag + "', \n");
        sb.append("'" + RepayAccount + "', \n");
        sb.append("'" + InterestAccount + "', \n");
        sb.append("'" + AccKeys + "', \n");
        sb.append("'" + TransCode + "', \n");
        sb.append("'" + SourceTrans + "', \n");
        sb.append("'" + RepayScheduleSeq + "', \n");
        sb.append("'" + UserId + "', \n");
        sb.append("'" + AuthId + "', \n");
        sb.append("'" + DisplayId + "', \n");

        try {

            Date date = DateHelper.getSystemDate();
            sb.append(DateHelper.toString(date) + ") \n");
        } catch (Exception e) {
            sb.append("null) \n");
        }
        try {
            Connector.updateStatement(sb.toString());
        } catch (Exception e) {
            ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
        }

    }

    private static void createLog(String tanggal, String StatusRecord, String StatusData, String Section, String Branch, String LoanNumber, String LoanProcess, String Currency, String ValueDate, String EntryDate, String StartDate, String EndDate, String ReferenceNumber, String PastDuePrinciple, String PastDueInterest, String PastDuePenalty, String PaidPrinciple, String InterestPaid, String PenaltyPaid, String WoffPrinciple, String WoffInterest, String WoffPenalty, String PenaltyRate, String SourceFlag, String ClassFlag, String RepayFlag, String InterestFlag, String RepayAccount, String InterestAccount, String AccKeys, String TransCode, String SourceTrans, String RepayScheduleSeq, String UserId, String AuthId, String DisplayId, String uniqueId, DateFormat format) {
        StringBuilder sb = new StringBuilder();

        sb.append("INSERT INTO arr_log \n");
        sb.append("(ID, \n");
        sb.append("`STATUS_REC`,`STATUS_DATA`,`SECTION`,`BRANCH`,`LOAN_NUMBER`,\n");
        sb.append("`LOAN_PROCESS`,`CURRENCY`,`VALUE_DATE`,`ENTRY_DATE`,`START_DATE`,\n");
        sb.append("`END_DATE`,`REF_NUMBER`,`PAST_DUE_PCPL`,`PAST_DUE_INTRST`,`PAST_DUE_PENALTY`,\n");
        sb.append("`PAID_PCPL`,`INT_PAID`,`PENALTY_PAID`,`WOFF_PCPL`,`WOFF_INT`,\n");
        sb.append("`WOFF_PENALTY`,`PENALTY_RATE`,`SOURCE_FLAG`,`CLASS_FLAG`,`REPAY_FLAG`,\n");
        sb.append("`INT_FLAG`,`REPAY_ACC`,`INT_ACC`,`ACC_KEYS`,`TRNS_CODE`,\n");
        sb.append("`SOURCE_TRANS`,`REPAY_SCH_SEQ`,`USER_ID`,`AUTH_ID`,`DISPLAY_ID`, `BACK_DATE`) \n");

        sb.append("VALUES ('" + uniqueId + "', \n");
        sb.append("'" + StatusRecord + "', \n");
        sb.append("'" + StatusData + "', \n");
        sb.append("'" + Section + "', \n");
        sb.append("'" + Branch + "', \n");
        sb.append("'" + LoanNumber + "', \n");
        sb.append("'" + LoanProcess + "', \n");
        sb.append("'" + Currency + "', \n");

        try {
            Date date = format.parse(ValueDate);
            sb.append(DateHelper.toString(date) + ", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }

        try {
            Date date = format.parse(EntryDate);
            sb.append(DateHelper.toString(date) + ", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }

        try {
            Date date = format.parse(StartDate);
            sb.append(DateHelper.toString(date) + ", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }

        try {
            Date date = format.parse(EndDate);
            sb.append(DateHelper.toString(date) + ", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }

        sb.append("'" + ReferenceNumber + "', \n");
        sb.append("'" + validateNumber(PastDuePrinciple) + "', \n");
        sb.append("'" + validateNumber(PastDueInterest) + "', \n");
        sb.append("'" + validateNumber(PastDuePenalty) + "', \n");
        sb.append("'" + validateNumber(PaidPrinciple) + "', \n");
        sb.append("'" + validateNumber(InterestPaid) + "', \n");
        sb.append("'" + validateNumber(PenaltyPaid) + "', \n");
        sb.append("'" + validateNumber(WoffPrinciple) + "', \n");
        sb.append("'" + validateNumber(WoffInterest) + "', \n");
        sb.append("'" + validateNumber(WoffPenalty) + "', \n");
        sb.append("'" + validateNumber(PenaltyRate) + "', \n");
        sb.append("'" + SourceFlag + "', \n");
        sb.append("'" + ClassFlag + "', \n");
        sb.append("'" + RepayFlag + "', \n");
        sb.append("'" + InterestFlag + "', \n");
        sb.append("'" + RepayAccount + "', \n");
        sb.append("'" + InterestAccount + "', \n");
        sb.append("'" + AccKeys + "', \n");
        sb.append("'" + TransCode + "', \n");
        sb.append("'" + SourceTrans + "', \n");
        sb.append("'" + RepayScheduleSeq + "', \n");
        sb.append("'" + UserId + "', \n");
        sb.append("'" + AuthId + "', \n");
        sb.append("'" + DisplayId + "', \n");

        try {

            Date date = DateHelper.getSystemDate();
            sb.append(DateHelper.toString(date) + ") \n");
        } catch (Exception e) {
            sb.append("null) \n");
        }

        try {
            Connector.updateStatement(sb.toString());
        } catch (Exception e) {
            ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
        }

    }

    private static boolean checkArrears(String loanNumber, String valueDateString, String referenceNumber, String classFlag) {
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        StringBuilder sb = new StringBuilder();
        sb.append("select count(id) check_obj from arrears \n");
        sb.append("WHERE LOAN_NUMBER = '" + loanNumber + "'  \n");
        Date valueDate = null;
        try {
            valueDate = format.parse(valueDateString);
            sb.append("AND VALUE_DATE = " + DateHelper.toString(valueDate) + " \n");
        } catch (ParseException e1) {
            sb.append("AND VALUE_DATE is null \n");
        }
        sb.append("AND CLASS_FLAG = '" + classFlag + "'  \n");
        sb.append("AND REF_NUMBER = '" + referenceNumber + "'  \n");
        boolean result = true;

        result = Connector.checkStatement(sb.toString());

        return result;
    }

    private static String validateNumber(String value) {
        String result = value;

        if (StringHelper.isAll(value)) {
            result = "0";
        }

        return result;
    }
}
