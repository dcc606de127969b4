/*
 * Turns one fixed-width text record into a row of the `account` table. It inserts a new row when
 * no row has that account number yet, and updates the existing row otherwise. saveRecentAccount
 * slices the record by character index, runs text fields through escapeSql, and parses date fields
 * with a strict yyyyMMdd format. checkRecentAccount then picks the INSERT or UPDATE branch, and
 * each branch builds a single SQL string that Connector.updateStatement runs. The record must
 * reach index 473, where the last field ends, or substring throws before any query is sent.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Has only static methods and no fields, so each call works purely from its argument and local
 * variables.
 */
public class SaveRecentAccount {

    /**
     * Expects a non-null record of at least 473 characters. A shorter record throws
     * StringIndexOutOfBoundsException from substring, and null throws NullPointerException, both
     * before the database is touched. Database failures do not propagate: each branch catches them
     * around its single statement and reports them through ErrManager, so the caller gets no
     * signal of success or failure.
     */
    public static void saveRecentAccount(String content) {

        // One formatter serves every date field in both branches. It is created on each call, so
        // no instance is shared between calls.
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        // With leniency off, an out-of-range part such as month 13 or day 32 makes parse throw
        // instead of rolling over into the next month or year. That field is then written as SQL
        // null.
        format.setLenient(false);

        // Fields are read from fixed-width positions in the record
        String StatusRecord = escapeSql(content.substring(0, 1).trim());

        // substring(1, 11) takes indices 1 through 10, which is ten characters, and trim drops the
        // padding, so "12345     " becomes "12345". This escaped value is both the stored
        // ACC_NUMBER and the lookup key for the existence check and the UPDATE's WHERE clause.
        String AccountNumber = escapeSql(content.substring(1, 11).trim());

        String AccountName = escapeSql(content.substring(11, 41).trim());

        String PhoneNumber = escapeSql(content.substring(41, 61).trim());

        String CustomerCode = escapeSql(content.substring(61, 69).trim());

        String CurrencyCode = escapeSql(content.substring(69, 72).trim());

        String Branch = escapeSql(content.substring(72, 75).trim());

        String GroupOwnerE = escapeSql(content.substring(75, 78).trim());

        String AccountType = escapeSql(content.substring(78, 81).trim());

        // Index 81, between AccountType and AccountStatus, is read by no field, and several later
        // one- or two-character gaps are skipped the same way. Every index is absolute, so each
        // field's start and end must match the record layout on their own.
        String AccountStatus = escapeSql(content.substring(82, 83).trim());

        // Date fields skip escapeSql because their raw text only reaches format.parse. The SQL
        // receives what DateHelper.toString returns for the parsed Date, not these characters.
        String OverdraftRateValueDate = content.substring(85, 93).trim();

        String OverdraftRateCode = escapeSql(content.substring(93, 95).trim());

        String AlternateAddressCode = escapeSql(content.substring(95, 96).trim());

        String FlagCost = escapeSql(content.substring(96, 101).trim());

        // Balances are 15 characters wide (102 up to 117 exclusive) and stay as text. They are
        // written as quoted strings and are not parsed as numbers here.
        String BeginClearBalance = escapeSql(content.substring(102, 117).trim());

        String EndClearBalance = escapeSql(content.substring(118, 133).trim());

        String ClearBalance = escapeSql(content.substring(134, 149).trim());

        String LedgerBalance = escapeSql(content.substring(150, 165).trim());

        String HoldBalance = escapeSql(content.substring(166, 181).trim());

        String ClearingBalance1 = escapeSql(content.substring(182, 197).trim());

        String ClearingBalance2 = escapeSql(content.substring(198, 213).trim());

        String MinimumBalance = escapeSql(content.substring(214, 229).trim());

        // UserGroup starts at 229, exactly where MinimumBalance ends, so not every pair of fields
        // is separated by an unread position.
        String UserGroup = escapeSql(content.substring(229, 231).trim());

        String DistributionCode = escapeSql(content.substring(232, 234).trim());

        String LastPageAccountStmt = escapeSql(content.substring(235, 239).trim());

        String AccountStatementDay = escapeSql(content.substring(241, 243).trim());

        String DateLastAccountStmtPrint = content.substring(245, 253).trim();

        String DateNextAccountStmtPrint = content.substring(255, 263).trim();

        String DateLastTranByCust = content.substring(265, 273).trim();

        String DateAccOpened = content.substring(275, 283).trim();

        String DateAccClosed = content.substring(285, 293).trim();

        String AlternateAddressCodeE = escapeSql(content.substring(293, 294).trim());

        String FreqAccountStatement = escapeSql(content.substring(294, 295).trim());

        String SubData = escapeSql(content.substring(296, 297).trim());

        String StopAccrual = escapeSql(content.substring(298, 299).trim());

        String BlockDebit = escapeSql(content.substring(300, 301).trim());

        String BlockCredit = escapeSql(content.substring(302, 303).trim());

        String ReferDebit = escapeSql(content.substring(304, 305).trim());

        String ReferCredit = escapeSql(content.substring(306, 307).trim());

        String PrintAdviceAD = escapeSql(content.substring(308, 309).trim());

        String PrintAdvice = escapeSql(content.substring(310, 311).trim());

        String DateLastEntry = content.substring(313, 321).trim();

        String DateChanged = content.substring(323, 331).trim();

        String Kiosk = escapeSql(content.substring(332, 334).trim());

        String InterestTypeCodeD = escapeSql(content.substring(335, 337).trim());

        String InterestSubTypeD = escapeSql(content.substring(337, 341).trim());

        String InterestStatemDayDebit = escapeSql(content.substring(341, 343).trim());

        String PrintInterestStatementDr = escapeSql(content.substring(344, 345).trim());

        // Unlike AvailableDateIntSubType further down, this eight-character field is escaped and
        // stored as quoted text rather than parsed as a date, in both the INSERT and the UPDATE.
        String AvailableDateIntSubTypeD = escapeSql(content.substring(347, 355).trim());

        String CalcDaysD = escapeSql(content.substring(356, 357).trim());

        // Same 15-character width as the balances, and likewise kept and written as quoted text.
        String PlafondAmount = escapeSql(content.substring(358, 373).trim());

        String StartDatePlafond = content.substring(375, 383).trim();

        String FinishDatePlafond = content.substring(385, 393).trim();

        String GroupOwnerD = escapeSql(content.substring(393, 396).trim());

        String DebitAccountNo = escapeSql(content.substring(396, 406).trim());

        String FacilityCode = escapeSql(content.substring(406, 408).trim());

        String LocationCode = escapeSql(content.substring(408, 412).trim());

        String EconomicalSectorCode = escapeSql(content.substring(412, 416).trim());

        String CollectibilityCode = escapeSql(content.substring(416, 417).trim());

        String DateChangedCol = content.substring(419, 427).trim();

        String InterestTypeCode = escapeSql(content.substring(427, 429).trim());

        String InterestSubType = escapeSql(content.substring(429, 433).trim());

        String InterestStatemDayCredit = escapeSql(content.substring(435, 437).trim());

        String PrintInterestStatementCr = escapeSql(content.substring(438, 439).trim());

        // Parsed as a date and written through DateHelper, while its debit-side counterpart
        // AvailableDateIntSubTypeD is written as plain quoted text.
        String AvailableDateIntSubType = content.substring(441, 449).trim();

        String CalcDays = escapeSql(content.substring(450, 451).trim());

        String CreditAccountNo = escapeSql(content.substring(451, 461).trim());

        String BaseRateTax = escapeSql(content.substring(461, 463).trim());

        // This is the last slice, so 473 is the minimum record length.
        String DateChangedTax = content.substring(465, 473).trim();

        // The existence check uses the escaped account number, the same value later written to
        // ACC_NUMBER and matched by the UPDATE. A row found here is therefore the row the update
        // rewrites.
        boolean isExists = checkRecentAccount(AccountNumber);

        if (!isExists) {

            // A random UUID becomes the row ID only on insert. The UPDATE branch never sets ID, so
            // an existing row keeps its own.
            String uniqueId = UUID.randomUUID().toString();

            StringBuilder sb = new StringBuilder();
            // Columns and the values appended below are matched only by position. Adding, removing
            // or reordering a column needs the same change in the value list, or values land in
            // the wrong columns.
            sb.append("INSERT INTO `account` \n");
            sb.append("(`ID`,`STAT_REC`,`ACC_NUMBER`,`ACC_NAME`,`PHONE_NUM`,`CUST_CODE`,\n");
            sb.append("`CURR_CODE`,`BRANCH`,`GROUP_OWNERE`,`ACC_TYPE`,`ACC_STAT`,`OVR_DRF_RATE_VAL_DATE`,\n");
            sb.append("`OVR_DRF_RATE_CODE`,`ALT_ADDR_CODE`,`FLAG_COST`,`BEGIN_CLEAR_BAL`,`END_CLEAR_BAL`,`CLEAR_BAL`,\n");
            sb.append("`LEDGER_BAL`,`HOLD_BAL`,`CLEARING_BAL1`,`CLEARING_BAL2`,`MIN_BAL`,`USER_GROUP`,\n");
            sb.append("`DIST_CODE`,`LAST_PAGE_ACC_STMT`,`ACC_STMT_DAY`,`DATE_LAST_ACC_STMT_PRINT`,`DATE_NEXT_ACC_STMT_PRINT`,`DATE_LAST_TRANS`,\n");
            sb.append("`DATE_ACC_OPEN`,`DATE_ACC_CLOSE`,`ALT_ADDR_CODED`,`FREQ_ACC_STMT`,`SUB_DATA`,`STOP_ACCRUE`,\n");
            sb.append("`BLOCK_DEBIT`,`BLOCK_CREDIT`,`REFER_DEBIT`,`REFER_CREDIT`,`PRINT_ADVICE_AD`,`PRINT_ADVICE`,\n");
            sb.append("`DATE_LAST_ENTRY`,`DATE_CHANGED`,`KIOSK`,`INTEREST_TYPE_CODED`,`INTEREST_SUB_TYPED`,`INTEREST_STMT_DAY_DEBIT`,\n");
            sb.append("`PRINT_INTEREST_STMT_DR`,`AVAILABLE_DATE_INT_SUB`,`CALC_DAY`,`PLAFOND_AMOUNT`,`START_DATE_PLAFOND`,`FINISH_DATE_PLAFOND`,\n");
            sb.append("`GROUP_OWNERD`,`DEBIT_ACC_NO`,`FAC_CODE`,`LOCATION_CODE`,`ECO_SECTOR_CODE`,`COLLECT_CODE`,\n");
            sb.append("`DATE_CHANGED_COL`,`INTEREST_TYPE_CODE`,`INTEREST_SUB_TYPE`,`INTEREST_STMT_DAY_CREDIT`,`PRINT_INTEREST_STMT_CR`,`AVAILABLE_DATE_INT_SUB_TYPE`,\n");
            sb.append("`CALC_DAYS`,`CREDIT_ACC_NO`,`BASE_RATE_TAX`,`DATE_CHANGED_TAX`) \n");
            // Each text value is wrapped in single quotes and followed by a comma. escapeSql has
            // already doubled any quote inside it, so a value a'b goes in as 'a''b'.
            sb.append("VALUES ('" + uniqueId + "', \n");
            sb.append("'" + StatusRecord + "',");
            sb.append("'" + AccountNumber + "',");
            sb.append("'" + AccountName + "',");
            sb.append("'" + PhoneNumber + "',");
            sb.append("'" + CustomerCode + "',");
            sb.append("'" + CurrencyCode + "',");
            sb.append("'" + Branch + "',");
            sb.append("'" + GroupOwnerE + "',");
            sb.append("'" + AccountType + "',");
            sb.append("'" + AccountStatus + "',");
            // Every date slot follows this pattern. On a successful parse, DateHelper.toString's
            // result is appended without surrounding quotes, so that helper's output enters the
            // SQL as is. Any exception, including ParseException for a malformed field, appends
            // null so the number of values still matches the columns.
            try {
                Date date = format.parse(OverdraftRateValueDate);
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                // A blank field trims to the empty string, which parse rejects, so missing dates
                // end up as null here.
                sb.append("null, \n");
            }
            sb.append("'" + OverdraftRateCode + "',");
            sb.append("'" + AlternateAddressCode + "',");
            sb.append("'" + FlagCost + "',");
            sb.append("'" + BeginClearBalance + "',");
            sb.append("'" + EndClearBalance + "',");
            sb.append("'" + ClearBalance + "',");
            sb.append("'" + LedgerBalance + "',");
            sb.append("'" + HoldBalance + "',");
            sb.append("'" + ClearingBalance1 + "',");
            sb.append("'" + ClearingBalance2 + "',");
            sb.append("'" + MinimumBalance + "',");
            sb.append("'" + UserGroup + "',");
            sb.append("'" + DistributionCode + "',");
            sb.append("'" + LastPageAccountStmt + "',");
            sb.append("'" + AccountStatementDay + "',");
            // The five dates from DateLastAccountStmtPrint to DateAccClosed are adjacent in the
            // column list, so their slots follow each other with no text value in between.
            try {
                Date date = format.parse(DateLastAccountStmtPrint);
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("null, \n");
            }
            try {
                Date date = format.parse(DateNextAccountStmtPrint);
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("null, \n");
            }
            try {
                Date date = format.parse(DateLastTranByCust);
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("null, \n");
            }
            try {
                Date date = format.parse(DateAccOpened);
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("null, \n");
            }
            try {
                Date date = format.parse(DateAccClosed);
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("null, \n");
            }
            // Text values resume here. The previous date slot ended with a comma and newline, so
            // the quoted value follows directly.
            sb.append("'" + AlternateAddressCodeE + "',");
            sb.append("'" + FreqAccountStatement + "',");
            sb.append("'" + SubData + "',");
            sb.append("'" + StopAccrual + "',");
            sb.append("'" + BlockDebit + "',");
            sb.append("'" + BlockCredit + "',");
            sb.append("'" + ReferDebit + "',");
            sb.append("'" + ReferCredit + "',");
            sb.append("'" + PrintAdviceAD + "',");
            sb.append("'" + PrintAdvice + "',");
            try {
                Date date = format.parse(DateLastEntry);
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("null, \n");
            }
            try {
                Date date = format.parse(DateChanged);
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("null, \n");
            }
            sb.append("'" + Kiosk + "',");
            sb.append("'" + InterestTypeCodeD + "',");
            sb.append("'" + InterestSubTypeD + "',");
            sb.append("'" + InterestStatemDayDebit + "',");
            sb.append("'" + PrintInterestStatementDr + "',");
            sb.append("'" + AvailableDateIntSubTypeD + "',");
            sb.append("'" + CalcDaysD + "',");
            // PlafondAmount is the last text value before the pair of plafond dates, which match
            // START_DATE_PLAFOND and FINISH_DATE_PLAFOND in the column list.
            sb.append("'" + PlafondAmount + "',");
            try {
                Date date = format.parse(StartDatePlafond);
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("null, \n");
            }
            try {
                Date date = format.parse(FinishDatePlafond);
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("null, \n");
            }
            sb.append("'" + GroupOwnerD + "',");
            sb.append("'" + DebitAccountNo + "',");
            sb.append("'" + FacilityCode + "',");
            sb.append("'" + LocationCode + "',");
            sb.append("'" + EconomicalSectorCode + "',");
            sb.append("'" + CollectibilityCode + "',");
            // DateChangedCol follows CollectibilityCode in the same order as DATE_CHANGED_COL
            // follows COLLECT_CODE in the column list.
            try {
                Date date = format.parse(DateChangedCol);
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("null, \n");
            }
            sb.append("'" + InterestTypeCode + "',");
            sb.append("'" + InterestSubType + "',");
            sb.append("'" + InterestStatemDayCredit + "',");
            sb.append("'" + PrintInterestStatementCr + "',");
            try {
                Date date = format.parse(AvailableDateIntSubType);
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("null, \n");
            }
            sb.append("'" + CalcDays + "',");
            sb.append("'" + CreditAccountNo + "',");
            sb.append("'" + BaseRateTax + "',");
            // The final slot closes the VALUES list: both outcomes append a closing parenthesis
            // instead of a comma, so this date must stay last.
            try {
                Date date = format.parse(DateChangedTax);
                sb.append(DateHelper.toString(date) + ") \n");
            } catch (Exception e) {
                sb.append("null) \n");
            }

            // The statement runs once. Any exception is caught here and reported with a fixed
            // message through ErrManager, and the method then returns normally.
            try {
                Connector.updateStatement(sb.toString());
            } catch (Exception e) {
                ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
            }
        } else {
            // A separate builder is used because this branch writes column = value pairs instead
            // of a column list and a value list.
            StringBuilder sb = new StringBuilder();
            // Every column except ID is reassigned from the record, including ACC_NUMBER, which is
            // set to the same value the WHERE clause matches.
            sb.append("UPDATE `account` SET \n");
            sb.append("STAT_REC = '" + StatusRecord + "', \n");
            sb.append("ACC_NUMBER = '" + AccountNumber + "', \n");
            sb.append("ACC_NAME = '" + AccountName + "', \n");
            sb.append("PHONE_NUM = '" + PhoneNumber + "', \n");
            sb.append("CUST_CODE = '" + CustomerCode + "', \n");
            sb.append("CURR_CODE = '" + CurrencyCode + "', \n");
            sb.append("BRANCH = '" + Branch + "', \n");
            sb.append("GROUP_OWNERE = '" + GroupOwnerE + "', \n");
            sb.append("ACC_TYPE = '" + AccountType + "', \n");
            sb.append("ACC_STAT = '" + AccountStatus + "', \n");
            // Date columns follow the insert's rule. A parsed date is assigned
            // DateHelper.toString's result unquoted, and a failed parse sets the column to null
            // rather than leaving the stored value unchanged.
            try {
                Date date = format.parse(OverdraftRateValueDate);
                sb.append("OVR_DRF_RATE_VAL_DATE = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("OVR_DRF_RATE_VAL_DATE = null, \n");
            }
            sb.append("OVR_DRF_RATE_CODE = '" + OverdraftRateCode + "', \n");
            sb.append("ALT_ADDR_CODE = '" + AlternateAddressCode + "', \n");
            sb.append("FLAG_COST = '" + FlagCost + "', \n");
            sb.append("BEGIN_CLEAR_BAL = '" + BeginClearBalance + "', \n");
            sb.append("END_CLEAR_BAL = '" + EndClearBalance + "', \n");
            sb.append("CLEAR_BAL = '" + ClearBalance + "', \n");
            sb.append("LEDGER_BAL = '" + LedgerBalance + "', \n");
            sb.append("HOLD_BAL = '" + HoldBalance + "', \n");
            sb.append("CLEARING_BAL1 = '" + ClearingBalance1 + "', \n");
            sb.append("CLEARING_BAL2 = '" + ClearingBalance2 + "', \n");
            sb.append("MIN_BAL = '" + MinimumBalance + "', \n");
            sb.append("USER_GROUP = '" + UserGroup + "', \n");
            sb.append("DIST_CODE = '" + DistributionCode + "', \n");
            sb.append("LAST_PAGE_ACC_STMT = '" + LastPageAccountStmt + "', \n");
            sb.append("ACC_STMT_DAY = '" + AccountStatementDay + "', \n");
            try {
                Date date = format.parse(DateLastAccountStmtPrint);
                sb.append("DATE_LAST_ACC_STMT_PRINT = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("DATE_LAST_ACC_STMT_PRINT = null, \n");
            }
            try {
                Date date = format.parse(DateNextAccountStmtPrint);
                sb.append("DATE_NEXT_ACC_STMT_PRINT = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("DATE_NEXT_ACC_STMT_PRINT = null, \n");
            }
            try {
                Date date = format.parse(DateLastTranByCust);
                sb.append("DATE_LAST_TRANS = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("DATE_LAST_TRANS = null, \n");
            }
            try {
                Date date = format.parse(DateAccOpened);
                sb.append("DATE_ACC_OPEN = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("DATE_ACC_OPEN = null, \n");
            }
            try {
                Date date = format.parse(DateAccClosed);
                sb.append("DATE_ACC_CLOSE = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("DATE_ACC_CLOSE = null, \n");
            }
            sb.append("ALT_ADDR_CODED = '" + AlternateAddressCodeE + "', \n");
            sb.append("FREQ_ACC_STMT = '" + FreqAccountStatement + "', \n");
            sb.append("SUB_DATA = '" + SubData + "', \n");
            sb.append("STOP_ACCRUE = '" + StopAccrual + "', \n");
            sb.append("BLOCK_DEBIT = '" + BlockDebit + "', \n");
            sb.append("BLOCK_CREDIT = '" + BlockCredit + "', \n");
            sb.append("REFER_DEBIT = '" + ReferDebit + "', \n");
            sb.append("REFER_CREDIT = '" + ReferCredit + "', \n");
            sb.append("PRINT_ADVICE_AD = '" + PrintAdviceAD + "', \n");
            sb.append("PRINT_ADVICE = '" + PrintAdvice + "', \n");
            try {
                Date date = format.parse(DateLastEntry);
                sb.append("DATE_LAST_ENTRY = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("DATE_LAST_ENTRY = null, \n");
            }
            try {
                Date date = format.parse(DateChanged);
                sb.append("DATE_CHANGED = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("DATE_CHANGED = null, \n");
            }
            sb.append("KIOSK = '" + Kiosk + "', \n");
            sb.append("INTEREST_TYPE_CODED = '" + InterestTypeCodeD + "', \n");
            sb.append("INTEREST_SUB_TYPED = '" + InterestSubTypeD + "', \n");
            sb.append("INTEREST_STMT_DAY_DEBIT = '" + InterestStatemDayDebit + "', \n");
            sb.append("PRINT_INTEREST_STMT_DR = '" + PrintInterestStatementDr + "', \n");
            // AVAILABLE_DATE_INT_SUB gets quoted text here, matching the insert, because
            // AvailableDateIntSubTypeD is never parsed as a date.
            sb.append("AVAILABLE_DATE_INT_SUB = '" + AvailableDateIntSubTypeD + "', \n");
            sb.append("CALC_DAY = '" + CalcDaysD + "', \n");
            sb.append("PLAFOND_AMOUNT = '" + PlafondAmount + "', \n");
            try {
                Date date = format.parse(StartDatePlafond);
                sb.append("START_DATE_PLAFOND = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("START_DATE_PLAFOND = null, \n");
            }
            try {
                Date date = format.parse(FinishDatePlafond);
                sb.append("FINISH_DATE_PLAFOND = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("FINISH_DATE_PLAFOND = null, \n");
            }
            sb.append("GROUP_OWNERD = '" + GroupOwnerD + "', \n");
            sb.append("DEBIT_ACC_NO = '" + DebitAccountNo + "', \n");
            sb.append("FAC_CODE = '" + FacilityCode + "', \n");
            sb.append("LOCATION_CODE = '" + LocationCode + "', \n");
            sb.append("ECO_SECTOR_CODE = '" + EconomicalSectorCode + "', \n");
            sb.append("COLLECT_CODE = '" + CollectibilityCode + "', \n");
            try {
                Date date = format.parse(DateChangedCol);
                sb.append("DATE_CHANGED_COL = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("DATE_CHANGED_COL = null, \n");
            }
            sb.append("INTEREST_TYPE_CODE = '" + InterestTypeCode + "', \n");
            sb.append("INTEREST_SUB_TYPE = '" + InterestSubType + "', \n");
            sb.append("INTEREST_STMT_DAY_CREDIT = '" + InterestStatemDayCredit + "', \n");
            sb.append("PRINT_INTEREST_STMT_CR = '" + PrintInterestStatementCr + "', \n");
            // This column gets a parsed date or null, like the other date columns.
            try {
                Date date = format.parse(AvailableDateIntSubType);
                sb.append("AVAILABLE_DATE_INT_SUB_TYPE = " + DateHelper.toString(date) + ", \n");
            } catch (Exception e) {
                sb.append("AVAILABLE_DATE_INT_SUB_TYPE = null, \n");
            }
            sb.append("CALC_DAYS = '" + CalcDays + "', \n");
            sb.append("CREDIT_ACC_NO = '" + CreditAccountNo + "', \n");
            sb.append("BASE_RATE_TAX = '" + BaseRateTax + "', \n");
            try {
                Date date = format.parse(DateChangedTax);
                // The last assignment has no trailing comma because the WHERE clause follows
                // directly.
                sb.append("DATE_CHANGED_TAX = " + DateHelper.toString(date) + " \n");
            } catch (Exception e) {
                sb.append("DATE_CHANGED_TAX = null \n");
            }
            // Every row with this ACC_NUMBER is rewritten, using the same escaped key the
            // existence check queried.
            sb.append("WHERE ACC_NUMBER = '" + AccountNumber + "' \n");

            try {
                // Handled the same way as the insert: failures are reported through ErrManager and
                // not rethrown.
                Connector.updateStatement(sb.toString());
            } catch (Exception e) {
                ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
            }
        }
    }

    /**
     * Counts rows with the given account number and returns whatever Connector.checkStatement
     * reports for that query. The argument goes between quotes without any escaping here, so
     * callers pass it already run through escapeSql, as saveRecentAccount does.
     */
    private static boolean checkRecentAccount(String accountNumber) {
        String queryCheck = "select count(*) AS check_obj from account where ACC_NUMBER = '" + accountNumber + "'; \n";

        boolean isExists;

        isExists = Connector.checkStatement(queryCheck);

        return isExists;

    }

    /**
     * Doubles each backslash and each single quote, so a\b becomes a\\b and a'b becomes a''b. This
     * keeps a quote or backslash inside the value from ending or altering the quoted literal it is
     * placed in. Every caller passes a trimmed substring, which is never null.
     */
    private static String escapeSql(String value) {
        return value.replace("\\", "\\\\").replace("'", "''");
    }
}
