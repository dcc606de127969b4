/*
 * Parses one fixed-width arrears line into text fields and stores it in up to three tables.
 * saveLHPDU slices the line, asks checkArrears whether an arrears row with the same loan number,
 * value date, class flag and reference number exists, and passes that answer to runOriginals,
 * which either inserts a new arrears row or updates the matching one. Records with status "A" are
 * first appended to arr_2019 by dailyRecord and, when the system date is the last day of its
 * month, to arr_log by createLog. All writes share one random UUID as ID and one non-lenient
 * yyyyMMdd parser. Dates are written into the SQL text while every other value is bound through a
 * parallel params list, so each appended "?" must be matched by exactly one params.add in the same
 * order.
 */
package tools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Holds only static methods and no fields, so calls share no state and each call builds its own
 * date parser.
 */
public class SaveLHPDU {

    /**
     * Expects content to be at least 292 characters long, since the highest slice ends at index
     * 292; a shorter line makes substring throw StringIndexOutOfBoundsException, which is not
     * caught here, so the caller sees it before any database access. tanggal is only forwarded to
     * dailyRecord and createLog.
     */
    public static void saveLHPDU(String content, String tanggal) {
        // Offsets are zero-based and end-exclusive, and each slice is trimmed, so a field made
        // only of blanks becomes the empty string; for example a Branch slice "01 " at 4..7
        // becomes "01".
        String StatusRecord = content.substring(0, 1).trim();
        String StatusData = content.substring(1, 2).trim();
        String Section = content.substring(2, 4).trim();
        String Branch = content.substring(4, 7).trim();
        String LoanNumber = content.substring(7, 15).trim();
        String LoanProcess = content.substring(15, 16).trim();
        String Currency = content.substring(16, 19).trim();
        // The four date fields go through Helper.cleanString instead of trim and are each eight
        // characters wide, later parsed as yyyyMMdd; the two-character spans before each of them
        // (19..21, 29..31, 39..41, 49..51) are not read.
        String ValueDate = Helper.cleanString(content.substring(21, 29));
        String EntryDate = Helper.cleanString(content.substring(31, 39));
        String StartDate = Helper.cleanString(content.substring(41, 49));
        String EndDate = Helper.cleanString(content.substring(51, 59));
        String ReferenceNumber = content.substring(59, 74).trim();
        // Amount fields are sixteen characters wide and stay text here; the write methods pass
        // them through a validateNumber before binding them.
        String PastDuePrinciple = content.substring(74, 90).trim();
        String PastDueInterest = content.substring(90, 106).trim();
        String PastDuePenalty = content.substring(106, 122).trim();

        String PaidPrinciple = content.substring(122, 138).trim();
        String InterestPaid = content.substring(138, 154).trim();
        String PenaltyPaid = content.substring(154, 170).trim();

        String WoffPrinciple = content.substring(170, 186).trim();
        String WoffInterest = content.substring(186, 202).trim();
        String WoffPenalty = content.substring(202, 218).trim();

        // The penalty rate is nine characters wide and is followed by four one-character flags at
        // 227 through 230.
        String PenaltyRate = content.substring(218, 227).trim();
        String SourceFlag = content.substring(227, 228).trim();
        String ClassFlag = content.substring(228, 229).trim();
        String RepayFlag = content.substring(229, 230).trim();

        String InterestFlag = content.substring(230, 231).trim();
        String RepayAccount = content.substring(231, 241).trim();
        String InterestAccount = content.substring(241, 251).trim();

        String AccKeys = content.substring(251, 256).trim();
        String TransCode = content.substring(256, 262).trim();
        String SourceTrans = content.substring(262, 268).trim();
        String RepayScheduleSeq = content.substring(268, 275).trim();

        String UserId = content.substring(275, 285).trim();
        String AuthId = content.substring(285, 292).trim();
        String DisplayId = content.substring(284, 285).trim();

        // One UUID per call: the same value becomes the ID in arr_2019, in arr_log and, when a new
        // row is inserted, in arrears, so the rows written for one line can be joined on it.
        // Processing the same line twice yields a new UUID each time.
        String uniqueId = UUID.randomUUID().toString();
        // Non-lenient parsing rejects out-of-range dates: "20240131" parses, but "20240230"
        // throws, and the write methods then store null instead of rolling the date over into
        // March.
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);

        // The existence check runs before any write and looks only at arrears, so the inserts into
        // arr_2019 and arr_log below cannot change its answer.
        boolean isExistMode = checkArrears(LoanNumber, ValueDate, ReferenceNumber, ClassFlag);

        // The calendar follows DateHelper.getSystemDate, not any of the record's own dates, so the
        // month-end test depends only on the processing day.
        Date currentDate = DateHelper.getSystemDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
            // The comparison is exact and case-sensitive on the trimmed status; any other status,
            // including an empty one, skips both the daily and the month-end insert.
            if ("A".equals(StatusRecord)) {
                dailyRecord(tanggal, StatusRecord, StatusData, Section, Branch, LoanNumber, LoanProcess, Currency,
                        ValueDate, EntryDate, StartDate, EndDate, ReferenceNumber, PastDuePrinciple, PastDueInterest, PastDuePenalty,
                        PaidPrinciple, InterestPaid, PenaltyPaid, WoffPrinciple, WoffInterest, WoffPenalty, PenaltyRate, SourceFlag,
                        ClassFlag, RepayFlag, InterestFlag, RepayAccount, InterestAccount, AccKeys, TransCode, SourceTrans, RepayScheduleSeq,
                        UserId, AuthId, DisplayId, uniqueId, format);
                // on the last day of the month the record is also written to the log table
                int lastDate = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                // getActualMaximum gives the real length of the current month, for example 29 for
                // February 2024 and 30 for April, so the log insert happens on 29 February or 30
                // April and on no other day of those months.
                if (lastDate == cal.get(Calendar.DAY_OF_MONTH)) {
                    createLog(tanggal, StatusRecord, StatusData, Section, Branch, LoanNumber, LoanProcess, Currency,
                            ValueDate, EntryDate, StartDate, EndDate, ReferenceNumber, PastDuePrinciple, PastDueInterest, PastDuePenalty,
                            PaidPrinciple, InterestPaid, PenaltyPaid, WoffPrinciple, WoffInterest, WoffPenalty, PenaltyRate, SourceFlag,
                            ClassFlag, RepayFlag, InterestFlag, RepayAccount, InterestAccount, AccKeys, TransCode, SourceTrans, RepayScheduleSeq,
                            UserId, AuthId, DisplayId, uniqueId, format);
                }
            }

            // Runs for every record whatever its status, and always after the optional daily and
            // log inserts. Those inserts catch their own failures, so this step is still reached
            // when they fail.
            runOriginals(StatusRecord, StatusData, Section, Branch, LoanNumber, LoanProcess, Currency,
                    ValueDate, EntryDate, StartDate, EndDate, ReferenceNumber, PastDuePrinciple, PastDueInterest, PastDuePenalty,
                    PaidPrinciple, InterestPaid, PenaltyPaid, WoffPrinciple, WoffInterest, WoffPenalty, PenaltyRate, SourceFlag,
                    ClassFlag, RepayFlag, InterestFlag, RepayAccount, InterestAccount, AccKeys, TransCode, SourceTrans, RepayScheduleSeq,
                    UserId, AuthId, DisplayId, uniqueId, format, isExistMode);

        
    }

    /**
     * Writes the record to arrears. With isExistMode false it inserts a new row keyed by uniqueId;
     * with true it rewrites the listed columns of the row matched by loan number, value date,
     * reference number and class flag. Statement text and params grow side by side, and a failed
     * statement is reported through Helper.errorRecord with the code "LHPDU" and not rethrown.
     */
    private static void runOriginals(String StatusRecord, String StatusData, String Section, String Branch, String LoanNumber, String LoanProcess, String Currency, String ValueDate, String EntryDate, String StartDate, String EndDate, String ReferenceNumber, String PastDuePrinciple, String PastDueInterest, String PastDuePenalty, String PaidPrinciple, String InterestPaid, String PenaltyPaid, String WoffPrinciple, String WoffInterest, String WoffPenalty, String PenaltyRate, String SourceFlag, String ClassFlag, String RepayFlag, String InterestFlag, String RepayAccount, String InterestAccount, String AccKeys, String TransCode, String SourceTrans, String RepayScheduleSeq, String UserId, String AuthId, String DisplayId, String uniqueId, DateFormat format, boolean isExistMode) {
        StringBuilder sb = new StringBuilder();
        List<Object> params = new ArrayList<Object>();
        // isExistMode comes from checkArrears, computed with the same four key values that the
        // UPDATE's WHERE clause uses below.
        if (!isExistMode) {
            sb.append("INSERT INTO `arrears` \n");
            sb.append("(`ID`,`STATUS_REC`,`STATUS_DATA`,`SECTION`,`BRANCH`,`LOAN_NUMBER`,\n");
            sb.append("`LOAN_PROCESS`,`CURRENCY`,`VALUE_DATE`,`ENTRY_DATE`,`START_DATE`,`END_DATE`,\n");
            sb.append("`REF_NUMBER`,`PAST_DUE_PCPL`,`PAST_DUE_PENALTY`,`PAST_DUE_INTRST`,`PAID_PCPL`,`INT_PAID`,\n");
            sb.append("`PENALTY_PAID`,`WOFF_PCPL`,`WOFF_INT`,`WOFF_PENALTY`,`PENALTY_RATE`,\n");
            sb.append("`SOURCE_FLAG`,`CLASS_FLAG`,`REPAY_FLAG`,`INT_FLAG`, `REPAY_ACC`, `INT_ACC`,`ACC_KEYS`,\n");
            sb.append("`TRNS_CODE`,`SOURCE_TRANS`,`REPAY_SCH_SEQ`,`USER_ID`,`AUTH_ID`,`DISPLAY_ID`)\n");
            // The ID is written as a quoted literal, not a placeholder, so params starts with
            // StatusRecord to match the first "?" appended on the next line.
            sb.append("VALUES ('" + uniqueId + "', \n");
            sb.append("?, \n");
            params.add(StatusRecord);
            sb.append("?, \n");
            params.add(StatusData);
            sb.append("?, \n");
            params.add(Section);
            sb.append("?, \n");
            params.add(Branch);
            sb.append("?, \n");
            params.add(LoanNumber);
            sb.append("?, \n");
            params.add(LoanProcess);
            sb.append("?, \n");
            params.add(Currency);

            // Each date is parsed and rendered by DateHelper.toString straight into the SQL text.
            // Any exception, from parsing or rendering, writes a literal null instead, so the
            // value list keeps one entry per column and no param is added for dates.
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

            // The numeric values follow this insert's column list, where PAST_DUE_PENALTY comes
            // before PAST_DUE_INTRST, so the penalty param is added before the interest param
            // here, unlike the order in which the fields were sliced.
            sb.append("?, \n");
            params.add(ReferenceNumber);
            sb.append("?, \n");
            // This branch uses Helper.validateNumber, whereas dailyRecord and createLog use this
            // class's own validateNumber.
            params.add(Helper.validateNumber(PastDuePrinciple));
            sb.append("?, \n");
            params.add(Helper.validateNumber(PastDuePenalty));
            sb.append("?, \n");
            params.add(Helper.validateNumber(PastDueInterest));
            sb.append("?, \n");
            params.add(Helper.validateNumber(PaidPrinciple));
            sb.append("?, \n");
            params.add(Helper.validateNumber(InterestPaid));
            sb.append("?, \n");
            params.add(Helper.validateNumber(PenaltyPaid));
            sb.append("?, \n");
            params.add(Helper.validateNumber(WoffPrinciple));
            sb.append("?, \n");
            params.add(Helper.validateNumber(WoffInterest));
            sb.append("?, \n");
            params.add(Helper.validateNumber(WoffPenalty));
            sb.append("?, \n");
            params.add(Helper.validateNumber(PenaltyRate));
            sb.append("?, \n");
            params.add(SourceFlag);
            sb.append("?, \n");
            params.add(ClassFlag);
            sb.append("?, \n");
            params.add(RepayFlag);
            sb.append("?, \n");
            params.add(InterestFlag);
            sb.append("?, \n");
            params.add(RepayAccount);
            sb.append("?, \n");
            params.add(InterestAccount);
            sb.append("?, \n");
            params.add(AccKeys);
            sb.append("?, \n");
            params.add(TransCode);
            sb.append("?, \n");
            params.add(SourceTrans);
            sb.append("?, \n");
            params.add(RepayScheduleSeq);
            sb.append("?, \n");
            params.add(UserId);
            sb.append("?, \n");
            params.add(AuthId);
            // This placeholder closes the VALUES list: the ID literal, four date literals and 31
            // bound params give 36 values for the 36 listed columns.
            sb.append("?); \n");
            params.add(DisplayId);
            
            // Any exception from Connector.updateStatement is swallowed after Helper.errorRecord,
            // so saveLHPDU returns normally even when the arrears write fails.
            try {
                Connector.updateStatement(sb.toString(), params.toArray());
            } catch (Exception e) {
                Helper.errorRecord("LHPDU");
            }
        } else {

            // Same rule as the insert: bound values are added in SET order, and the four WHERE
            // values are added last.
            sb.append("UPDATE `genesis`.`arrears` SET \n");
            sb.append("`STATUS_REC` = ?, \n");
            params.add(StatusRecord);
            sb.append("`STATUS_DATA` = ?, \n");
            params.add(StatusData);
            sb.append("`SECTION` = ?, \n");
            params.add(Section);
            sb.append("`BRANCH` = ?, \n");
            params.add(Branch);
            sb.append("`LOAN_NUMBER` = ?, \n");
            params.add(LoanNumber);
            sb.append("`CURRENCY` = ?, \n");
            params.add(Currency);

            // the row is looked up by the value date as checkArrears found it: parsed, or null
            java.sql.Date valueDate = null;
            // The parsed value date serves twice, once as a literal in the SET text and once as a
            // java.sql.Date bound in the WHERE clause; when parsing fails the SET writes null and
            // the bound value stays null.
            try {
                Date date = format.parse(ValueDate);
                valueDate = new java.sql.Date(date.getTime());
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

            // Unlike the dates, the reference number is bound, so it counts toward the placeholder
            // order.
            sb.append("`REF_NUMBER` = ?, \n");
            params.add(ReferenceNumber);

            sb.append("`PAST_DUE_PCPL` = ?, \n");
            params.add(Helper.validateNumber(PastDuePrinciple));
            sb.append("`PAST_DUE_PENALTY` = ?, \n");
            params.add(Helper.validateNumber(PastDuePenalty));
            sb.append("`PAST_DUE_INTRST` = ?, \n");
            params.add(Helper.validateNumber(PastDueInterest));
            sb.append("`PAID_PCPL` = ?, \n");
            params.add(Helper.validateNumber(PaidPrinciple));
            sb.append("`INT_PAID` = ?, \n");
            params.add(Helper.validateNumber(InterestPaid));
            sb.append("`PENALTY_PAID` = ?, \n");
            params.add(Helper.validateNumber(PenaltyPaid));
            sb.append("`WOFF_PCPL` = ?, \n");
            params.add(Helper.validateNumber(WoffPrinciple));
            sb.append("`WOFF_INT` = ?, \n");
            params.add(Helper.validateNumber(WoffInterest));
            sb.append("`WOFF_PENALTY` = ?, \n");
            params.add(Helper.validateNumber(WoffPenalty));
            sb.append("`PENALTY_RATE` = ?, \n");
            params.add(Helper.validateNumber(PenaltyRate));
            sb.append("`SOURCE_FLAG` = ?, \n");
            params.add(SourceFlag);
            sb.append("`CLASS_FLAG` = ?, \n");
            params.add(ClassFlag);
            sb.append("`REPAY_FLAG` = ?, \n");
            params.add(RepayFlag);
            sb.append("`INT_FLAG` = ?, \n");
            params.add(InterestFlag);
            sb.append("`REPAY_ACC` = ?, \n");
            params.add(RepayAccount);
            sb.append("`INT_ACC` = ?, \n");
            params.add(InterestAccount);
            sb.append("`ACC_KEYS` = ?, \n");
            params.add(AccKeys);
            sb.append("`TRNS_CODE` = ?, \n");
            params.add(TransCode);
            sb.append("`SOURCE_TRANS` = ?, \n");
            params.add(SourceTrans);
            sb.append("`REPAY_SCH_SEQ` = ?, \n");
            params.add(RepayScheduleSeq);
            sb.append("`USER_ID` = ?, \n");
            params.add(UserId);
            sb.append("`AUTH_ID` = ?, \n");
            params.add(AuthId);
            sb.append("`DISPLAY_ID` = ? \n");
            params.add(DisplayId);

            // <=> is MySQL's null-safe equality. With a bound null it matches rows whose
            // VALUE_DATE is NULL, which plain = never does, so this clause finds the same row that
            // checkArrears' "is null" filter counted.
            sb.append("WHERE LOAN_NUMBER = ? AND VALUE_DATE <=> ? ");
            params.add(LoanNumber);
            // The four WHERE params follow the 30 SET params, giving 34 in total. LoanNumber is
            // bound twice, once in SET and once in WHERE.
            params.add(valueDate);
            sb.append("AND REF_NUMBER = ? AND CLASS_FLAG = ? \n");
            params.add(ReferenceNumber);
            params.add(ClassFlag);
            
            // As in the insert branch, a failure is only recorded through Helper.errorRecord, and
            // the statement's result is not checked.
            try {
                Connector.updateStatement(sb.toString(), params.toArray());
            } catch (Exception e) {
                Helper.errorRecord("LHPDU");
            }
        }
    }

    /**
     * Appends the record to arr_2019 as a new row with ID uniqueId and a BACK_DATE taken from
     * DateHelper.getSystemDate. It never checks for an existing row, so each call adds a row. A
     * failed insert is reported through ErrManager.error and not rethrown.
     */
    private static void dailyRecord(String tanggal, String StatusRecord, String StatusData, String Section, String Branch, String LoanNumber, String LoanProcess, String Currency, String ValueDate, String EntryDate, String StartDate, String EndDate, String ReferenceNumber, String PastDuePrinciple, String PastDueInterest, String PastDuePenalty, String PaidPrinciple, String InterestPaid, String PenaltyPaid, String WoffPrinciple, String WoffInterest, String WoffPenalty, String PenaltyRate, String SourceFlag, String ClassFlag, String RepayFlag, String InterestFlag, String RepayAccount, String InterestAccount, String AccKeys, String TransCode, String SourceTrans, String RepayScheduleSeq, String UserId, String AuthId, String DisplayId, String uniqueId, DateFormat format) {
        StringBuilder sb = new StringBuilder();
        List<Object> params = new ArrayList<Object>();

        // Here PAST_DUE_INTRST comes before PAST_DUE_PENALTY, so the numeric params below add
        // interest before penalty, the reverse of runOriginals' insert.
        sb.append("INSERT INTO arr_2019 \n");
        sb.append("(ID, \n");
        sb.append("`STATUS_REC`,`STATUS_DATA`,`SECTION`,`BRANCH`,`LOAN_NUMBER`,\n");
        sb.append("`LOAN_PROCESS`,`CURRENCY`,`VALUE_DATE`,`ENTRY_DATE`,`START_DATE`,\n");
        sb.append("`END_DATE`,`REF_NUMBER`,`PAST_DUE_PCPL`,`PAST_DUE_INTRST`,`PAST_DUE_PENALTY`,\n");
        sb.append("`PAID_PCPL`,`INT_PAID`,`PENALTY_PAID`,`WOFF_PCPL`,`WOFF_INT`,\n");
        sb.append("`WOFF_PENALTY`,`PENALTY_RATE`,`SOURCE_FLAG`,`CLASS_FLAG`,`REPAY_FLAG`,\n");
        sb.append("`INT_FLAG`,`REPAY_ACC`,`INT_ACC`,`ACC_KEYS`,`TRNS_CODE`,\n");
        sb.append("`SOURCE_TRANS`,`REPAY_SCH_SEQ`,`USER_ID`,`AUTH_ID`,`DISPLAY_ID`, `BACK_DATE`) \n");

        // The ID is a quoted literal, so the first bound param is StatusRecord.
        sb.append("VALUES ('" + uniqueId + "', \n");
        sb.append("?, \n");
        params.add(StatusRecord);
        sb.append("?, \n");
        params.add(StatusData);
        sb.append("?, \n");
        params.add(Section);
        sb.append("?, \n");
        params.add(Branch);
        sb.append("?, \n");
        params.add(LoanNumber);
        sb.append("?, \n");
        params.add(LoanProcess);
        sb.append("?, \n");
        params.add(Currency);

        // Same date handling as runOriginals: the rendered date or a literal null goes into the
        // text, and nothing is added to params.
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

        sb.append("?, \n");
        params.add(ReferenceNumber);
        sb.append("?, \n");
        // Uses this class's validateNumber, which turns any value accepted by StringHelper.isAll
        // into "0" and passes every other value through unchanged.
        params.add(validateNumber(PastDuePrinciple));
        sb.append("?, \n");
        params.add(validateNumber(PastDueInterest));
        sb.append("?, \n");
        params.add(validateNumber(PastDuePenalty));
        sb.append("?, \n");
        params.add(validateNumber(PaidPrinciple));
        sb.append("?, \n");
        params.add(validateNumber(InterestPaid));
        sb.append("?, \n");
        params.add(validateNumber(PenaltyPaid));
        sb.append("?, \n");
        params.add(validateNumber(WoffPrinciple));
        sb.append("?, \n");
        params.add(validateNumber(WoffInterest));
        sb.append("?, \n");
        params.add(validateNumber(WoffPenalty));
        sb.append("?, \n");
        params.add(validateNumber(PenaltyRate));
        sb.append("?, \n");
        params.add(SourceFlag);
        sb.append("?, \n");
        params.add(ClassFlag);
        sb.append("?, \n");
        params.add(RepayFlag);
        sb.append("?, \n");
        params.add(InterestFlag);
        sb.append("?, \n");
        params.add(RepayAccount);
        sb.append("?, \n");
        params.add(InterestAccount);
        sb.append("?, \n");
        params.add(AccKeys);
        sb.append("?, \n");
        params.add(TransCode);
        sb.append("?, \n");
        params.add(SourceTrans);
        sb.append("?, \n");
        params.add(RepayScheduleSeq);
        sb.append("?, \n");
        params.add(UserId);
        sb.append("?, \n");
        params.add(AuthId);
        sb.append("?, \n");
        params.add(DisplayId);

        // BACK_DATE is the last column, so this step closes the VALUES list. If getting or
        // rendering the system date throws, null is written and the insert still goes ahead.
        try {

            Date date = DateHelper.getSystemDate();
            sb.append(DateHelper.toString(date) + ") \n");
        } catch (Exception e) {
            sb.append("null) \n");
        }
        // The failure is reported and swallowed, so saveLHPDU goes on to createLog or
        // runOriginals.
        try {
            Connector.updateStatement(sb.toString(), params.toArray());
        } catch (Exception e) {
            ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
        }

    }

    /**
     * Builds the same 37-column insert as dailyRecord, but into arr_log. saveLHPDU calls it only
     * for status "A" on the month's last day, right after dailyRecord and with the same uniqueId,
     * so this row shares its ID with the arr_2019 row.
     */
    private static void createLog(String tanggal, String StatusRecord, String StatusData, String Section, String Branch, String LoanNumber, String LoanProcess, String Currency, String ValueDate, String EntryDate, String StartDate, String EndDate, String ReferenceNumber, String PastDuePrinciple, String PastDueInterest, String PastDuePenalty, String PaidPrinciple, String InterestPaid, String PenaltyPaid, String WoffPrinciple, String WoffInterest, String WoffPenalty, String PenaltyRate, String SourceFlag, String ClassFlag, String RepayFlag, String InterestFlag, String RepayAccount, String InterestAccount, String AccKeys, String TransCode, String SourceTrans, String RepayScheduleSeq, String UserId, String AuthId, String DisplayId, String uniqueId, DateFormat format) {
        StringBuilder sb = new StringBuilder();
        List<Object> params = new ArrayList<Object>();

        // The column list and params order match dailyRecord's exactly, and only the table name
        // differs, so a change to one list has to be made in both to keep the two tables the same
        // shape.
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
        sb.append("?, \n");
        params.add(StatusRecord);
        sb.append("?, \n");
        params.add(StatusData);
        sb.append("?, \n");
        params.add(Section);
        sb.append("?, \n");
        params.add(Branch);
        sb.append("?, \n");
        params.add(LoanNumber);
        sb.append("?, \n");
        params.add(LoanProcess);
        sb.append("?, \n");
        params.add(Currency);

        // As in dailyRecord, each date becomes a literal or null in the text and adds no param.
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

        sb.append("?, \n");
        params.add(ReferenceNumber);
        sb.append("?, \n");
        // These values also pass through the local validateNumber, in interest-then-penalty order
        // to match the column list above.
        params.add(validateNumber(PastDuePrinciple));
        sb.append("?, \n");
        params.add(validateNumber(PastDueInterest));
        sb.append("?, \n");
        params.add(validateNumber(PastDuePenalty));
        sb.append("?, \n");
        params.add(validateNumber(PaidPrinciple));
        sb.append("?, \n");
        params.add(validateNumber(InterestPaid));
        sb.append("?, \n");
        params.add(validateNumber(PenaltyPaid));
        sb.append("?, \n");
        params.add(validateNumber(WoffPrinciple));
        sb.append("?, \n");
        params.add(validateNumber(WoffInterest));
        sb.append("?, \n");
        params.add(validateNumber(WoffPenalty));
        sb.append("?, \n");
        params.add(validateNumber(PenaltyRate));
        sb.append("?, \n");
        params.add(SourceFlag);
        sb.append("?, \n");
        params.add(ClassFlag);
        sb.append("?, \n");
        params.add(RepayFlag);
        sb.append("?, \n");
        params.add(InterestFlag);
        sb.append("?, \n");
        params.add(RepayAccount);
        sb.append("?, \n");
        params.add(InterestAccount);
        sb.append("?, \n");
        params.add(AccKeys);
        sb.append("?, \n");
        params.add(TransCode);
        sb.append("?, \n");
        params.add(SourceTrans);
        sb.append("?, \n");
        params.add(RepayScheduleSeq);
        sb.append("?, \n");
        params.add(UserId);
        sb.append("?, \n");
        params.add(AuthId);
        sb.append("?, \n");
        params.add(DisplayId);

        // Closes the VALUES list with the system date as BACK_DATE, or null if obtaining or
        // rendering it throws.
        try {

            Date date = DateHelper.getSystemDate();
            sb.append(DateHelper.toString(date) + ") \n");
        } catch (Exception e) {
            sb.append("null) \n");
        }

        // Errors go to ErrManager.error with the same fixed message as dailyRecord and are not
        // rethrown.
        try {
            Connector.updateStatement(sb.toString(), params.toArray());
        } catch (Exception e) {
            ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
        }

    }

    /**
     * Builds a count query on arrears over loan number, value date, class flag and reference
     * number, and returns whatever Connector.checkStatement yields for it. A true result makes
     * runOriginals update instead of insert.
     */
    private static boolean checkArrears(String loanNumber, String valueDateString, String referenceNumber, String classFlag) {
        // Builds its own non-lenient parser with the same pattern as saveLHPDU's, so a value date
        // that fails here also fails in the write methods, and the lookup and the later write
        // agree on null versus a date.
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        StringBuilder sb = new StringBuilder();
        List<Object> params = new ArrayList<Object>();
        sb.append("select count(id) check_obj from arrears \n");
        sb.append("WHERE LOAN_NUMBER = ?  \n");
        params.add(loanNumber);
        Date valueDate = null;
        // A parsed date is written into the text through DateHelper.toString. An unparseable one
        // switches the filter to IS NULL, matching rows that were stored with a null value date.
        try {
            valueDate = format.parse(valueDateString);
            sb.append("AND VALUE_DATE = " + DateHelper.toString(valueDate) + " \n");
        } catch (ParseException e1) {
            sb.append("AND VALUE_DATE is null \n");
        }
        // Class flag and reference number are bound after the loan number, in the same order in
        // which their placeholders appear.
        sb.append("AND CLASS_FLAG = ?  \n");
        params.add(classFlag);
        sb.append("AND REF_NUMBER = ?  \n");
        params.add(referenceNumber);
        boolean result = true;

        // There is no exception handling here, so anything Connector.checkStatement throws
        // propagates out of saveLHPDU before any write.
        result = Connector.checkStatement(sb.toString(), params.toArray());

        return result;
    }

    /**
     * Returns "0" when StringHelper.isAll(value) holds and returns the value unchanged otherwise;
     * the result is still a String and is bound as text.
     */
    private static String validateNumber(String value) {
        String result = value;

        if (StringHelper.isAll(value)) {
            result = "0";
        }

        return result;
    }
}
