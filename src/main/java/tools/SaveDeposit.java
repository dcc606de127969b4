/*
 * Turns one parsed deposit record, given as a list of 61 strings, into a single SQL INSERT or
 * UPDATE on the deposit table. saveDeposit copies fixed list positions into a Dto under named
 * keys, hands that Dto to StringHelper.addEscapeForQuery, and passes the returned Dto to save.
 * save first asks checkDeposit whether a row with the same deposit number is reported, then builds
 * the whole statement by string concatenation and runs it through Connector.updateStatement.
 * Numeric columns pass through validateNumber, and date columns are parsed as yyyyMMdd and written
 * as SQL null when parsing fails. A failed write is reported through ErrManager instead of being
 * thrown.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * All members are static and the class keeps no fields, so each call works only from its argument
 * and the database.
 */
public class SaveDeposit {

    /**
     * Precondition: the list must hold at least 61 elements, because positions 0 through 60 are
     * read with List.get and a shorter list throws IndexOutOfBoundsException before anything is
     * saved. Elements after position 60 are ignored. Positions are fixed, so a record whose fields
     * are shifted by one puts every later value under the wrong key.
     */
    public static void saveDeposit(List<String> breakedString) {
        Dto deposit = new Dto();
        // Each key set here must match the key that save reads. A key spelt differently here
        // leaves its column at save's fallback value.
        deposit.putString("StatusRecord", breakedString.get(0));
        deposit.putString("DepositNumber", breakedString.get(1));
        deposit.putString("DepositHolder", breakedString.get(2));
        deposit.putString("DepositCode", breakedString.get(3));
        deposit.putString("DepositType", breakedString.get(4));
        deposit.putString("CurrencyCode", breakedString.get(5));
        deposit.putString("Branch", breakedString.get(6));
        deposit.putString("CustomerCode", breakedString.get(7));
        deposit.putString("AlternateAddressCode", breakedString.get(8));
        deposit.putString("Period", breakedString.get(9));
        deposit.putString("Term", breakedString.get(10));
        deposit.putString("PaymentFrequent", breakedString.get(11));
        deposit.putString("RolloverIndicator", breakedString.get(12));
        deposit.putString("CancelFlag", breakedString.get(13));
        deposit.putString("TaxRestitutionFlag", breakedString.get(14));
        deposit.putString("PrinciplePayFlag", breakedString.get(15));
        // Positions 16, 29, 31, 32, 49, 50 and 57 all go under the key "blank", which save never
        // reads, so those seven values do not reach the database.
        deposit.putString("blank", breakedString.get(16));
        deposit.putString("InterestRate", breakedString.get(17));
        deposit.putString("SpreadRate", breakedString.get(18));
        deposit.putString("ARORateFlag", breakedString.get(19));
        deposit.putString("TaxBaseRate", breakedString.get(20));
        deposit.putString("EntryDate", breakedString.get(21));
        deposit.putString("ValueDate", breakedString.get(22));
        deposit.putString("PrincipleDueDate", breakedString.get(23));
        deposit.putString("PaymentDate", breakedString.get(24));
        deposit.putString("InterestDueDate", breakedString.get(25));
        deposit.putString("CloseDate", breakedString.get(26));
        deposit.putString("PrinciplePayDate", breakedString.get(27));
        deposit.putString("LastInterestPaid", breakedString.get(28));
        deposit.putString("blank", breakedString.get(29));
        deposit.putString("CalculationDay", breakedString.get(30));
        deposit.putString("blank", breakedString.get(31));
        deposit.putString("blank", breakedString.get(32));
        deposit.putString("DepositValue", breakedString.get(33));
        deposit.putString("AccumulationTaxDue", breakedString.get(34));
        deposit.putString("AccumulationInterestReserve", breakedString.get(35));
        deposit.putString("AccumulationPaidTax", breakedString.get(36));
        deposit.putString("InterestReserveNow", breakedString.get(37));
        deposit.putString("InterestReserveYesterday", breakedString.get(38));
        deposit.putString("UnpaidInterest", breakedString.get(39));
        deposit.putString("InterestAdjustment", breakedString.get(40));
        deposit.putString("BlockFlag", breakedString.get(41));
        deposit.putString("BilyetPrintFlag", breakedString.get(42));
        deposit.putString("AccumulationInterestTax", breakedString.get(43));
        deposit.putString("UnpaidInterestTax", breakedString.get(44));
        deposit.putString("AccountPlacement", breakedString.get(45));
        deposit.putString("AccountPrincipleSettlement", breakedString.get(46));
        deposit.putString("AccountInterestSettlement", breakedString.get(47));
        deposit.putString("LastInterestDate", breakedString.get(48));
        deposit.putString("blank", breakedString.get(49));
        deposit.putString("blank", breakedString.get(50));
        deposit.putString("Date1", breakedString.get(51));
        deposit.putString("Date2", breakedString.get(52));
        deposit.putString("AlterDate", breakedString.get(53));
        deposit.putString("InterestSubType", breakedString.get(54));
        deposit.putString("AccountNumber", breakedString.get(55));
        deposit.putString("BankReceiverName", breakedString.get(56));
        deposit.putString("blank", breakedString.get(57));
        deposit.putString("Desc1", breakedString.get(58));
        deposit.putString("Desc2", breakedString.get(59));
        deposit.putString("Desc3", breakedString.get(60));
        // The Dto returned here replaces the local one, so save receives whatever
        // addEscapeForQuery hands back. save does not call this helper itself, so code that calls
        // save directly skips this step.
        deposit = StringHelper.addEscapeForQuery(deposit);
        save(deposit);
    }

    /**
     * Chooses insert or update from checkDeposit, then builds the statement column by column in
     * the same order in both branches. String columns use "" as the getString fallback, numeric
     * columns use "0" and go through validateNumber, and every value except dates is wrapped in
     * single quotes. The method returns normally whether or not the write succeeds.
     */
    public static void save(Dto param) {
        // The formatter is created per call and never shared between threads, which matters
        // because SimpleDateFormat is not thread-safe.
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects out-of-range parts. A month of 13 or a day of 32 throws
        // instead of rolling over into the next year or month, and that column is then written as
        // null.
        format.setLenient(false);
        // True means checkStatement reported no match, so a new row is inserted. False means an
        // existing row is updated by deposit number. The check and the write are separate
        // statements, so a row added in between by another caller is not seen here.
        boolean isAddMode = checkDeposit(param);
        if (isAddMode) {
            // Each insert gets a fresh random UUID in its 36-character text form as ID. The update
            // branch never touches ID.
            String uniqueId = UUID.randomUUID().toString();
            StringBuilder sb = new StringBuilder();
            sb.append("INSERT INTO deposit \n");
            sb.append("(ID, STATUS_REC, DEPOSIT_NUMBER, DEPOSIT_HOLDER, DEPOSIT_CODE,\n");
            sb.append("DEPOSIT_TYPE, CURR_CODE, BRANCH, CUST_CODE, ALTER_ADRS_CODE,\n");
            sb.append("PERIOD, TERM, PAY_FREQUENT, ROLLOVER_INDICATOR, CANCEL_FLAG,\n");
            sb.append("TAX_RES_FLAG, PCPL_PAY_FLAG, INT_RATE, SPREAD_RATE, ARO_RATE_FLAG,\n");
            sb.append("TAX_BASE_RATE, ENTRY_DATE, VALUE_DATE, PCPL_DUE_DATE, PAY_DATE,\n");
            sb.append("INT_DUE_DATE, CLOSE_DATE, PCPL_PAY_DATE, LAST_INT_PAID, CALC_DAY,\n");
            sb.append("DEPOSIT_VALUE, ACCU_TAX_DUE, ACCU_INT_RESERVE, ACCU_PAID_TAX,\n");
            sb.append("INT_RESERVE_NOW, INT_RESERVE_YEST, UNPAID_INT, INT_ADJUST,\n");
            sb.append("BLOCK_FLAG, BILYET_PRINT_FLAG, ACCU_INT_TAX, UNPAID_INT_TAX,\n");
            sb.append("ACC_PLACEMENT, ACC_PCPL_SETT, ACC_INT_SETT, LAST_INT_DATE,\n");
            sb.append("DATE_1, DATE_2, ALTER_DATE, INT_SUB_TYPE, ACC_NUMBER,\n");
            sb.append("BANK_RECEIVER_NAME, DESC_1, DESC_2, DESC_3) \n");
            // The VALUES list must follow the 55 columns named above one for one: ID first, then
            // 54 fields from param. Adding or moving a column means changing both lists in step.
            sb.append("VALUES ('" + uniqueId + "', \n");
            sb.append("'" + param.getString("StatusRecord", "") + "', \n");
            sb.append("'" + param.getString("DepositNumber", "") + "', \n");
            sb.append("'" + param.getString("DepositHolder", "") + "', \n");
            sb.append("'" + param.getString("DepositCode", "") + "', \n");
            // validateNumber keeps the text unless StringHelper.isAll reports true for it, in
            // which case "0" is written. The result is still quoted like the string columns.
            sb.append("'" + validateNumber(param.getString("DepositType", "0")) + "', \n");
            sb.append("'" + param.getString("CurrencyCode", "") + "', \n");
            sb.append("'" + validateNumber(param.getString("Branch", "0")) + "', \n");
            sb.append("'" + param.getString("CustomerCode", "") + "', \n");
            sb.append("'" + param.getString("AlternateAddressCode", "") + "', \n");
            sb.append("'" + validateNumber(param.getString("Period", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("Term", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("PaymentFrequent", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("RolloverIndicator", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("CancelFlag", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("TaxRestitutionFlag", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("PrinciplePayFlag", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("InterestRate", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("SpreadRate", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("ARORateFlag", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("TaxBaseRate", "0")) + "', \n");

            // Every date column repeats this pattern: parse the yyyyMMdd text and, on any
            // exception, append a bare null instead. This getString call has no fallback, so if it
            // yields null, parse throws and that case is caught here too.
            try {
                Date date = format.parse(param.getString("EntryDate"));
                // The DateHelper.toString result is appended without added quotes, so the text it
                // returns is the complete SQL value for this column. DateFormat.parse(String) need
                // not consume the whole input, so characters after a valid eight-digit prefix are
                // not checked.
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                // The null is unquoted, so the column receives SQL NULL rather than the text
                // "null".
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(param.getString("ValueDate"));
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(param.getString("PrincipleDueDate"));
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(param.getString("PaymentDate"));
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(param.getString("InterestDueDate"));
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(param.getString("CloseDate"));
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(param.getString("PrinciplePayDate"));
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(param.getString("LastInterestPaid"));
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("null, \n");
            }

            // CALC_DAY follows LAST_INT_PAID to match the column list. Record positions 29, 31 and
            // 32 around it are blanks and have no column.
            sb.append("'" + validateNumber(param.getString("CalculationDay", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("DepositValue", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("AccumulationTaxDue", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("AccumulationInterestReserve", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("AccumulationPaidTax", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("InterestReserveNow", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("InterestReserveYesterday", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("UnpaidInterest", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("InterestAdjustment", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("BlockFlag", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("BilyetPrintFlag", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("AccumulationInterestTax", "0")) + "', \n");
            sb.append("'" + validateNumber(param.getString("UnpaidInterestTax", "0")) + "', \n");
            // The three account codes are copied as text with "" as fallback and no numeric check.
            sb.append("'" + param.getString("AccountPlacement", "") + "', \n");
            sb.append("'" + param.getString("AccountPrincipleSettlement", "") + "', \n");
            sb.append("'" + param.getString("AccountInterestSettlement", "") + "', \n");

            try {
                Date date = format.parse(param.getString("LastInterestDate"));
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(param.getString("Date1"));
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(param.getString("Date2"));
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("null, \n");
            }

            try {
                Date date = format.parse(param.getString("AlterDate"));
                sb.append(DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("null, \n");
            }

            // INT_SUB_TYPE is the last numeric column. The remaining columns are plain quoted
            // text.
            sb.append("'" + validateNumber(param.getString("InterestSubType", "0")) + "', \n");
            sb.append("'" + param.getString("AccountNumber", "") + "', \n");
            sb.append("'" + param.getString("BankReceiverName", "") + "', \n");
            sb.append("'" + param.getString("Desc1", "") + "', \n");
            sb.append("'" + param.getString("Desc2", "") + "', \n");
            // This value closes the VALUES list, so it has no trailing comma.
            sb.append("'" + param.getString("Desc3", "") + "')");

            // Any exception from running the statement is caught and reported through
            // ErrManager.error with a fixed message. The exception itself is not passed on, and
            // save returns to its caller as though it had finished.
            try {
                Connector.updateStatement(sb.toString());
            } catch (Exception e) {
                ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
            }
        } else {
            // Read before the SET list is built and used only in the WHERE clause. The SET list
            // also writes DEPOSIT_NUMBER from the same key.
            String depositNumber = param.getString("DepositNumber");
            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE `genesis`.`deposit` SET \n");
            sb.append("STATUS_REC = '" + param.getString("StatusRecord", "") + "', \n");
            sb.append("DEPOSIT_NUMBER = '" + param.getString("DepositNumber", "") + "', \n");
            sb.append("DEPOSIT_HOLDER = '" + param.getString("DepositHolder", "") + "', \n");
            sb.append("DEPOSIT_CODE = '" + param.getString("DepositCode", "") + "', \n");
            sb.append("DEPOSIT_TYPE = '" + validateNumber(param.getString("DepositType", "0")) + "', \n");
            sb.append("CURR_CODE = '" + param.getString("CurrencyCode", "") + "', \n");
            sb.append("BRANCH = '" + validateNumber(param.getString("Branch", "0")) + "', \n");
            sb.append("CUST_CODE = '" + param.getString("CustomerCode", "") + "', \n");
            sb.append("ALTER_ADRS_CODE = '" + param.getString("AlternateAddressCode", "") + "', \n");
            sb.append("PERIOD = '" + validateNumber(param.getString("Period", "0")) + "', \n");
            sb.append("TERM = '" + validateNumber(param.getString("Term", "0")) + "', \n");
            sb.append("PAY_FREQUENT = '" + validateNumber(param.getString("PaymentFrequent", "0")) + "', \n");
            sb.append("ROLLOVER_INDICATOR = '" + validateNumber(param.getString("RolloverIndicator", "0")) + "', \n");
            sb.append("CANCEL_FLAG = '" + validateNumber(param.getString("CancelFlag", "0")) + "', \n");
            sb.append("TAX_RES_FLAG = '" + validateNumber(param.getString("TaxRestitutionFlag", "0")) + "', \n");
            sb.append("PCPL_PAY_FLAG = '" + validateNumber(param.getString("PrinciplePayFlag", "0")) + "', \n");
            sb.append("INT_RATE = '" + validateNumber(param.getString("InterestRate", "0")) + "', \n");
            sb.append("SPREAD_RATE = '" + validateNumber(param.getString("SpreadRate", "0")) + "', \n");
            sb.append("ARO_RATE_FLAG = '" + validateNumber(param.getString("ARORateFlag", "0")) + "', \n");
            sb.append("TAX_BASE_RATE = '" + validateNumber(param.getString("TaxBaseRate", "0")) + "', \n");

            // As in the insert branch, a date that fails to parse sets the column to SQL null. An
            // update that carries a bad or empty date therefore clears any date already stored.
            try {
                Date date = format.parse(param.getString("EntryDate"));
                sb.append("ENTRY_DATE = " + DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("ENTRY_DATE = null, \n");
            }

            try {
                Date date = format.parse(param.getString("ValueDate"));
                sb.append("VALUE_DATE = " + DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("VALUE_DATE = null, \n");
            }

            try {
                Date date = format.parse(param.getString("PrincipleDueDate"));
                sb.append("PCPL_DUE_DATE = " + DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("PCPL_DUE_DATE = null, \n");
            }

            try {
                Date date = format.parse(param.getString("PaymentDate"));
                sb.append("PAY_DATE = " + DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("PAY_DATE = null, \n");
            }

            try {
                Date date = format.parse(param.getString("InterestDueDate"));
                sb.append("INT_DUE_DATE = " + DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("INT_DUE_DATE = null, \n");
            }

            try {
                Date date = format.parse(param.getString("CloseDate"));
                sb.append("CLOSE_DATE = " + DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("CLOSE_DATE = null, \n");
            }

            try {
                Date date = format.parse(param.getString("PrinciplePayDate"));
                sb.append("PCPL_PAY_DATE = " + DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("PCPL_PAY_DATE = null, \n");
            }

            try {
                Date date = format.parse(param.getString("LastInterestPaid"));
                sb.append("LAST_INT_PAID = " + DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("LAST_INT_PAID = null, \n");
            }

            // Numeric columns in the update use the same fallback and validateNumber rule as in
            // the insert, so both branches write the same value for the same input.
            sb.append("CALC_DAY = '" + validateNumber(param.getString("CalculationDay", "0")) + "', \n");
            sb.append("DEPOSIT_VALUE = '" + validateNumber(param.getString("DepositValue", "0")) + "', \n");
            sb.append("ACCU_TAX_DUE = '" + validateNumber(param.getString("AccumulationTaxDue", "0")) + "', \n");
            sb.append("ACCU_INT_RESERVE = '" + validateNumber(param.getString("AccumulationInterestReserve", "0")) + "', \n");
            sb.append("ACCU_PAID_TAX = '" + validateNumber(param.getString("AccumulationPaidTax", "0")) + "', \n");
            sb.append("INT_RESERVE_NOW = '" + validateNumber(param.getString("InterestReserveNow", "0")) + "', \n");
            sb.append("INT_RESERVE_YEST = '" + validateNumber(param.getString("InterestReserveYesterday", "0")) + "', \n");
            sb.append("UNPAID_INT = '" + validateNumber(param.getString("UnpaidInterest", "0")) + "', \n");
            sb.append("INT_ADJUST = '" + validateNumber(param.getString("InterestAdjustment", "0")) + "', \n");
            sb.append("BLOCK_FLAG = '" + validateNumber(param.getString("BlockFlag", "0")) + "', \n");
            sb.append("BILYET_PRINT_FLAG = '" + validateNumber(param.getString("BilyetPrintFlag", "0")) + "', \n");
            sb.append("ACCU_INT_TAX = '" + validateNumber(param.getString("AccumulationInterestTax", "0")) + "', \n");
            sb.append("UNPAID_INT_TAX = '" + validateNumber(param.getString("UnpaidInterestTax", "0")) + "', \n");
            sb.append("ACC_PLACEMENT = '" + param.getString("AccountPlacement", "") + "', \n");
            sb.append("ACC_PCPL_SETT = '" + param.getString("AccountPrincipleSettlement", "") + "', \n");
            sb.append("ACC_INT_SETT = '" + param.getString("AccountInterestSettlement", "") + "', \n");

            try {
                Date date = format.parse(param.getString("LastInterestDate"));
                sb.append("LAST_INT_DATE = " + DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("LAST_INT_DATE = null, \n");
            }

            try {
                Date date = format.parse(param.getString("Date1"));
                sb.append("DATE_1 = " + DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("DATE_1 = null, \n");
            }

            try {
                Date date = format.parse(param.getString("Date2"));
                sb.append("DATE_2 = " + DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("DATE_2 = null, \n");
            }

            try {
                Date date = format.parse(param.getString("AlterDate"));
                sb.append("ALTER_DATE = " + DateHelper.toString(date) + ", \n");
            } catch (Exception ex) {
                sb.append("ALTER_DATE = null, \n");
            }

            sb.append("INT_SUB_TYPE = '" + validateNumber(param.getString("InterestSubType", "0")) + "', \n");
            sb.append("ACC_NUMBER = '" + param.getString("AccountNumber", "") + "', \n");
            sb.append("BANK_RECEIVER_NAME = '" + param.getString("BankReceiverName", "") + "', \n");
            sb.append("DESC_1 = '" + param.getString("Desc1", "") + "', \n");
            sb.append("DESC_2 = '" + param.getString("Desc2", "") + "', \n");
            // DESC_3 ends the SET list, so it carries no trailing comma before WHERE.
            sb.append("DESC_3 = '" + param.getString("Desc3", "") + "' \n");
            // Every row whose DEPOSIT_NUMBER equals the value read above is updated. If several
            // rows share it, all of them receive the same values.
            sb.append("WHERE DEPOSIT_NUMBER = '" + depositNumber + "'  \n");

            // Handled the same way as the insert: a failed update is reported, not thrown.
            try {
                Connector.updateStatement(sb.toString());
            } catch (Exception e) {
                ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
            }
        }
    }

    /**
     * Builds a count query on deposit_number and returns the negation of Connector.checkStatement,
     * so true sends save into insert mode. The call is not inside any try, so an exception from it
     * leaves save before any statement is built.
     */
    private static boolean checkDeposit(Dto param) {
        String depositNumber = param.getString("DepositNumber");
        StringBuilder sb = new StringBuilder();
        // The deposit number is placed between single quotes in the query text exactly as
        // getString returns it.
        sb.append("select count(id) check_obj from deposit where deposit_number = '" + depositNumber + "'");

        boolean result = true;
        result = !Connector.checkStatement(sb.toString());
        return result;
    }

    /**
     * Returns the input unchanged unless StringHelper.isAll reports true for it, in which case it
     * returns "0". Every numeric column in both branches of save passes through here.
     */
    private static String validateNumber(String string) {
        String result = string;

        if (StringHelper.isAll(string)) {
            result = "0";
        }

        // The result is the original reference when isAll reports false, so no trimming or other
        // change is applied to accepted values.
        return result;
    }
}
