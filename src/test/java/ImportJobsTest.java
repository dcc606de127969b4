/*
 * Runs Main end to end for each import file, as a user would. Each test clears its tables, lays an
 * extract in Main's folder with MainRunner.lay, runs Main with today's date, expects only the
 * closing message and the file gone, and reads the stored rows back through Db. Several tests run
 * Main twice to show that a second run updates the row with the same key instead of adding
 * another, and that fields a record leaves blank or cuts short are stored as empty, zero or null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

import tools.Connector;
import tools.ErrorProducer;

/** Each import step of Main, run as a user runs it, with its rows read back. */
public class ImportJobsTest {

	/**
	 * TODAY has the form dd/MM/yyyy, so the characters from index 6 are the four-digit year, which
	 * names the yearly tables.
	 */
	private static final String YEAR = MainRunner.TODAY.substring(6);

	private static void runMain(File... files) throws Exception {
		// Exactly one message must be shown, and every laid file must be gone afterwards, so each
		// test also checks that Main takes its file away once read.
		assertEquals("[Selesai!!!]", MainRunner.run(MainRunner.TODAY).toString());
		for (File file : files) {
			assertFalse(file.getName(), file.exists());
		}
	}

	/** A CSV line of the given width, holding each value at the field index before it. */
	private static String csv(int fields, Object... indexesAndValues) {
		String[] line = new String[fields];
		Arrays.fill(line, "");
		for (int i = 0; i < indexesAndValues.length; i += 2) {
			// Every field stays empty except those named, so csv(3, 1, "x") gives ",x,"; values
			// are joined as given, so a value holding a comma must bring its own quotes.
			line[(Integer) indexesAndValues[i]] = String.valueOf(indexesAndValues[i + 1]);
		}
		return String.join(",", line);
	}

	private static String credit(String status, String loan, String type, String holder) {
		// All credit records share the start date and principal, so only the status, loan number,
		// type and holder differ between tests.
		return Db.record(1101, 0, status, 4, "101", 7, "C0000001", 51, loan, 60, type, 68, holder, 154, "20240115",
				455, "250000000.00");
	}

	@Test
	public void creditsStoreActiveLoansYearlyAndUpdateWithTheAlteredType() throws Exception {
		Db.clear("credit_test", "credit_" + YEAR, "alter_loan");
		// Both records land in credit_test, but only the status "A" record reaches the yearly
		// table; the yyyyMMdd start date is stored as a date and the amount with six decimals.
		runMain(MainRunner.lay("LLOAN.txt", credit("A", "K0000001", "KPR01", "BUDI"), credit("B", "K0000002", "KMK01", "SITI")));
		assertEquals("[[K0000001, KPR01, BUDI, 250000000.000000, 2024-01-15], [K0000002, KMK01, SITI, 250000000.000000, 2024-01-15]]",
				Db.rows("SELECT LOAN_NUMBER, LOAN_TYPE, LOAN_HOLDER, PCPL_ORI, START_DATE FROM credit_test ORDER BY 1").toString());
		assertEquals("[[K0000001]]", Db.rows("SELECT LOAN_NUMBER FROM credit_" + YEAR).toString());

		// With an alter_loan row for the first loan, the second import stores ALT01 as its type
		// instead of the file's KPR01, updates the holder, and leaves the loan missing from this
		// file untouched.
		Connector.updateStatement("INSERT INTO alter_loan VALUES ('K0000001', 'ALT01')");
		runMain(MainRunner.lay("LLOAN.txt", credit("A", "K0000001", "KPR01", "BUDI SANTOSO")));
		assertEquals("[[K0000001, ALT01, BUDI SANTOSO], [K0000002, KMK01, SITI]]",
				Db.rows("SELECT LOAN_NUMBER, LOAN_TYPE, LOAN_HOLDER FROM credit_test ORDER BY 1").toString());
	}

	@Test
	public void accountHistoryPadsShortLinesIntoAllThreeTables() throws Exception {
		Db.clear("history_account", "hist_acc_2019", "history_acc_comp");
		String full = Db.record(239, 1, "1000000001", 13, "20261201", 46, "TR01", 50, "SETOR TUNAI JUM'AT", 81, "750000.25", 231, "C0000001");
		// This line is 231 characters wide and so ends where the customer code at 231 would begin;
		// it is padded and stored with an empty code, as the final assertion shows.
		String shorter = Db.record(231, 1, "1000000002", 13, "20261202", 50, "TARIK TUNAI", 81, "1000");
		runMain(MainRunner.lay("H8PO.txt", full, shorter));
		String expected = "[[1000000001, 2026-12-01, SETOR TUNAI JUM'AT, 750000.250000], [1000000002, 2026-12-02, TARIK TUNAI, 1000.000000]]";
		// The same four columns must match in all three tables; "1000" is stored as 1000.000000.
		for (String table : new String[] {"history_account", "hist_acc_2019", "history_acc_comp"}) {
			assertEquals(table, expected, Db.rows("SELECT ACC_NUM, VALUE_DATE, TRANS_DESC, TRANS_AMOUNT FROM " + table + " ORDER BY 1").toString());
		}
		assertEquals("[[C0000001], []]", Db.rows("SELECT CUST_CODE FROM history_account ORDER BY ACC_NUM").toString());
	}

	private static String deposit(String number, String holder, String value) {
		return csv(61, 0, "A", 1, number, 2, holder, 5, "IDR", 6, "101", 9, "12", 17, "5.25", 22, "20261201", 33, value);
	}

	@Test
	public void depositsUpdateByNumberAndStoreEmptyNumbersAsZero() throws Exception {
		Db.clear("deposit");
		// The second holder is quoted because it holds a comma, and it is stored without the
		// quotes.
		runMain(MainRunner.lay("D5DO.csv", deposit("D001", "BUDI", "100000000"), deposit("D002", "\"SITI, ANI\"", "5000000")));
		// The second run updates the first deposit by its number; the empty tax and block fields
		// of both records come back as zero.
		runMain(MainRunner.lay("D5DO.csv", deposit("D001", "BUDI SANTOSO", "120000000")));
		assertEquals("[[D001, BUDI SANTOSO, 120000000.000000, 5.250000, 2026-12-01, 0.000000, 0], "
				+ "[D002, SITI, ANI, 5000000.000000, 5.250000, 2026-12-01, 0.000000, 0]]",
				Db.rows("SELECT DEPOSIT_NUMBER, DEPOSIT_HOLDER, DEPOSIT_VALUE, INT_RATE, VALUE_DATE, ACCU_TAX_DUE, BLOCK_FLAG "
						+ "FROM deposit ORDER BY 1").toString());
	}

	private static String arrearsCsv(String pastDue) {
		return csv(35, 0, "A", 3, "101", 4, "A0000001", 7, "20261130", 11, "REF1", 12, pastDue, 23, "1", 32, "USR1");
	}

	private static String arrearsTxt(String pastDue) {
		// 300 characters: LHPDU.txt lines longer than 292 are cut to 292
		return Db.record(300, 0, "A", 4, "101", 7, "A0000002", 21, "20261130", 59, "REF'2", 74, pastDue, 228, "2");
	}

	@Test
	public void arrearsFromBothFilesLandInTheirYearTablesAndUpdate() throws Exception {
		Db.clear("arrears", "arr_" + YEAR, "arr_2019");
		// Both arrears files are laid before a single run: the CSV record lands in the current
		// year's table and the text record in arr_2019.
		runMain(MainRunner.lay("LHPDU.csv", arrearsCsv("1500.50")), MainRunner.lay("LHPDU.txt", arrearsTxt("2500.75")));
		assertEquals("[[A0000001]]", Db.rows("SELECT LOAN_NUMBER FROM arr_" + YEAR).toString());
		assertEquals("[[A0000002]]", Db.rows("SELECT LOAN_NUMBER FROM arr_2019").toString());

		// The second run replaces the past-due amounts on the same loan numbers, and the
		// apostrophe in REF'2 is stored as written.
		runMain(MainRunner.lay("LHPDU.csv", arrearsCsv("10")), MainRunner.lay("LHPDU.txt", arrearsTxt("20")));
		assertEquals("[[A0000001, 2026-11-30, REF1, 10.000000, USR1botai], [A0000002, 2026-11-30, REF'2, 20.000000, ]]",
				Db.rows("SELECT LOAN_NUMBER, VALUE_DATE, REF_NUMBER, PAST_DUE_PCPL, USER_ID FROM arrears ORDER BY 1").toString());
	}

	@Test
	public void anArrearsRecordTheDatabaseRejectsStopsTheRunInsteadOfEndingAsDone() throws Exception {
		// STATUS_REC holds one character
		File file = MainRunner.lay("LHPDU.csv", csv(35, 0, "AB", 4, "A0000009", 11, "REF9"));
		// MainRunner.run is called directly, since this run must end by throwing ErrorProducer
		// with Main's save-failure message rather than with the closing message.
		try {
			MainRunner.run(MainRunner.TODAY);
			throw new AssertionError("the run ended as done");
		} catch (ErrorProducer expected) {
			assertEquals("Terdapat kesalahan saat proses penyimpanan", expected.getMessage());
		} finally {
			// Main does not finish this file, so it is removed here to keep it from feeding a
			// later run.
			file.delete();
		}
	}

	/** An M5RE account record; the balances are numbers, the SQL takes them as written. */
	static String account(int width, String number, String name) {
		// Both M5RE tests use this layout: the ledger balance at 150 and the opening date at 275
		// are the fields read back.
		return Db.record(width, 0, "A", 1, number, 11, name, 61, "C0000001", 69, "IDR", 72, "101", 102, "100.00", 118, "200.00",
				134, "300.00", 150, "400.00", 166, "0", 182, "0", 198, "0", 214, "50.00", 275, "20200102", 358, "0", 441, "20261201");
	}

	@Test
	public void recentAccountsPadAndUpdateByNumber() throws Exception {
		Db.clear("account");
		// The second record is only 469 wide and is padded; its all-zero opening date is stored as
		// null, and the balance "400.00" comes back as 400.000000.
		runMain(MainRunner.lay("M5RE.txt", account(473, "1000000001", "BUDI"), account(469, "1000000002", "SITI").replace("20200102", "00000000")));
		// the update comes without a credit interest sub-type date (441-449), as for an account that has none
		runMain(MainRunner.lay("M5RE.txt", account(473, "1000000001", "BUDI SANTOSO").replace("20261201", "        ")));
		assertEquals("[[1000000001, BUDI SANTOSO, 400.000000, 2020-01-02], [1000000002, SITI, 400.000000, null]]",
				Db.rows("SELECT ACC_NUMBER, ACC_NAME, LEDGER_BAL, DATE_ACC_OPEN FROM account ORDER BY 1").toString());
	}

	@Test
	public void customersSkipShortLinesAndUpdateByCode() throws Exception {
		Db.clear("customer");
		// "SHORT" is skipped without stopping the run, and the 300-wide record ends before the
		// birthdate at 603, so that birthdate is stored as null.
		runMain(MainRunner.lay("M4CUGE.txt", Db.record(920, 1, "C0000001", 9, "BUDI", 603, "19800131"), "SHORT",
				Db.record(300, 1, "C0000002", 9, "SITI")));
		// The second run updates the first customer by its code.
		runMain(MainRunner.lay("M4CUGE.txt", Db.record(920, 1, "C0000001", 9, "BUDI SANTOSO", 603, "19800131")));
		assertEquals("[[C0000001, BUDI SANTOSO, 1980-01-31], [C0000002, SITI, null]]",
				Db.rows("SELECT CUST_CODE, NAME1, BIRTHDATE FROM customer ORDER BY 1").toString());
	}

	@Test
	public void depositHistoryStoresEachLine() throws Exception {
		Db.clear("history_deposit");
		runMain(MainRunner.lay("D8DH.csv", csv(40, 1, "D001", 8, "SETORAN", 16, "1000000", 18, "20261201"),
				csv(40, 1, "D002", 8, "BUNGA", 16, "2500.5", 18, "20261202")));
		assertEquals("[[D001, SETORAN, 1000000.000000, 2026-12-01], [D002, BUNGA, 2500.500000, 2026-12-02]]",
				Db.rows("SELECT DEPO_NUM, `DESC`, AMOUNT_EVT, VALUE_DATE FROM history_deposit ORDER BY 1").toString());
	}

	@Test
	public void glBalanceReplacesTheTableAndLogsUnderTheTypedYear() throws Exception {
		Db.clear("gl_balance", "gl_bal_log_" + YEAR);
		// A row left by an earlier run must be gone afterwards, since the GLBAL import replaces
		// the whole table.
		Connector.updateStatement("INSERT INTO gl_balance (ID, GL_CODE) VALUES ('earlier-run', '99999')");
		// debit and credit movements at 48 and 69, their second equivalents at 237 and 258
		runMain(MainRunner.lay("GLBAL.txt", Db.record(298, 3, "101", 6, "10100", 11, "IDR", 21, "202612", 27, "1000.50", 48, "300.25",
				69, "100", 237, "9", 258, "8"),
				Db.record(298, 3, "101", 6, "20200", 11, "IDR", 21, "202612", 27, "2000")));
		// The six-digit year and month "202612" is stored as the first day of that month.
		assertEquals("[[10100, 2026-12-01, 1000.500000], [20200, 2026-12-01, 2000.000000]]",
				Db.rows("SELECT GL_CODE, `YEAR_MONTH`, AG_BALANCE FROM gl_balance ORDER BY 1").toString());
		// The log table keeps the typed date text itself in YEARMONTH, and the second record,
		// whose movement fields are blank, logs zeros.
		assertEquals("[[10100, " + MainRunner.TODAY + ", 300.250000, 100.000000], [20200, " + MainRunner.TODAY + ", 0.000000, 0.000000]]",
				Db.rows("SELECT GL_CODE, YEARMONTH, DR_MOVEMENT, CR_MOVEMENT FROM gl_bal_log_" + YEAR + " ORDER BY 1").toString());
	}

	@Test
	public void glHistoryStoresEachLine() throws Exception {
		Db.clear("hist_gl_19");
		runMain(MainRunner.lay("GLHST.txt", Db.record(158, 13, "101", 16, "10100", 29, "20261201", 62, "KAS JUM'AT", 94, "1500.25"),
				Db.record(158, 13, "101", 16, "20200", 29, "20261202", 62, "BANK", 94, "300")));
		assertEquals("[[10100, 2026-12-01, KAS JUM'AT, 1500.250000], [20200, 2026-12-02, BANK, 300.000000]]",
				Db.rows("SELECT GL_CODE, POST_DATE, NAME, AMOUNT FROM hist_gl_19 ORDER BY 1").toString());
	}

	@Test
	public void glMasterUpdatesAnExistingCodeOfItsBranch() throws Exception {
		Db.clear("gl_code");
		// The same code under branches 101 and 102 stays two rows, and the second run renames only
		// the branch 101 row.
		runMain(MainRunner.lay("GLMST.txt", Db.record(113, 3, "101", 6, "10100", 17, "KAS"), Db.record(113, 3, "102", 6, "10100", 17, "KAS"),
				Db.record(113, 3, "101", 6, "20200", 17, "BANK")));
		runMain(MainRunner.lay("GLMST.txt", Db.record(113, 3, "101", 6, "10100", 17, "KAS JUM'AT")));
		assertEquals("[[10100, 101, KAS JUM'AT], [10100, 102, KAS], [20200, 101, BANK]]",
				Db.rows("SELECT CODE, BRANCH, NAME FROM gl_code ORDER BY 1, 2").toString());
	}

	@Test
	public void collateralUpdatesTheSameRecord() throws Exception {
		Db.clear("col_lcomn");
		// narrative (187-277), last collateral sequence (277-280), job entry date (330-338), user (338-348)
		String first = Db.record(416, 7, "F0000001", 15, "KPR", 18, "001", 21, "00001", 93, "500000000", 157, "NOTARIS A",
				187, "RUMAH TINGGAL", 277, "012", 330, "20261201", 338, "USR01");
		// The second record fills only its keys and the giver, so its amount and last sequence
		// come back as 0 and its other text fields empty.
		runMain(MainRunner.lay("LCOMN.txt", first, Db.record(416, 7, "F0000001", 15, "KPR", 18, "001", 21, "00002", 157, "NOTARIS D'ARC")));
		// Rerunning the first record with another giver updates the same row; the padded "001" and
		// "00001" come back as 1 and "012" as 12.
		runMain(MainRunner.lay("LCOMN.txt", first.replace("NOTARIS A", "NOTARIS C")));
		assertEquals("[[1, 1, 500000000.000000, NOTARIS C, RUMAH TINGGAL, 12, 20261201, USR01], [1, 2, 0.000000, NOTARIS D'ARC, , 0, , ]]",
				Db.rows("SELECT SEQ_NUM1, SEQ_NUM2, ORI_AMOUNT, GIVEN_BY, NARRATIVE, LAST_COLL_SEQ_NUM, JOB_ENTRY_DATE, USER_ID "
						+ "FROM col_lcomn ORDER BY 2").toString());
	}

	@Test
	public void collateralDetailUpdatesTheSameRecord() throws Exception {
		Db.clear("col_lcomne");
		String first = Db.record(682, 7, "F0000001", 15, "KPR", 18, "0001", 22, "000001", 28, "SHM-1", 204, "JL MERDEKA 1", 535, "RES7", 551, "RES8");
		// The second record carries only its keys and collateral number, so its address and
		// reserved fields come back empty.
		runMain(MainRunner.lay("LCOMNE.txt", first, Db.record(682, 7, "F0000001", 15, "KPR", 18, "0001", 22, "000002", 28, "SHM-2")));
		// Rerunning the first record with a new address updates its row, keyed by the same
		// sequence numbers, rather than adding one.
		runMain(MainRunner.lay("LCOMNE.txt", first.replace("JL MERDEKA 1", "JL MA'RUF 99")));
		assertEquals("[[1, 1, SHM-1, JL MA'RUF 99, RES7, RES8], [1, 2, SHM-2, , , ]]",
				Db.rows("SELECT SEQ_NUM1, SEQ_NUM2, COLL_NUM, FIELD_1B, RES_FIELD7, RES_FIELD8 FROM col_lcomne ORDER BY 2").toString());
	}
}
