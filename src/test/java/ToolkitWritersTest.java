/*
 * Calls the writers and readers of package tools directly, not through Main, and reads what they
 * stored back through Db. Five monthly snapshot writers each store an account record;
 * SaveDepositTXT and SaveGlobalBalance insert a Dto and, once it carries the stored row's "id",
 * update that row. CSVReader, the typed select and count check of Connector, its thrown
 * ErrorProducer on a failed write or unreachable database, and Helper.errorRecord are checked
 * alongside.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import tools.CSVReader;
import tools.Connector;
import tools.Dto;
import tools.ErrorProducer;
import tools.Helper;
import tools.SaveDepositTXT;
import tools.SaveGlobalBalance;
import tools.SaveRecentAccount2;
import tools.SaveRecentAccount3;
import tools.SaveRecentAccount4;
import tools.SaveRecentAccount5;
import tools.SaveRecentAccount6;

/** The public writers and readers of package tools that Main does not call. */
public class ToolkitWritersTest {

	/** An account record whose opening date (275) is all zeros, as a record without one has it. */
	private static String withoutOpeningDate(String number, String name) {
		// The same 473-wide M5RE layout that ImportJobsTest uses, so the offsets in the comments
		// here are those of ImportJobsTest.account.
		return ImportJobsTest.account(473, number, name).replace("20200102", "00000000");
	}

	@Test
	public void monthlySnapshotsStoreTheAccountRecord() throws Exception {
		String[] tables = {"acc_0218", "acc_0318", "acc_0418", "acc_0518", "acc_0118"};
		// The tables line up with writers 2 through 6 in order: writer 2 fills acc_0218 and writer
		// 6 fills acc_0118.
		Db.clear(tables);
		SaveRecentAccount2.saveRecentAccount(withoutOpeningDate("2000000002", "FEBRUARI"));
		// the ledger balance (150-165) left blank
		SaveRecentAccount3.saveRecentAccount(withoutOpeningDate("2000000003", "MA'RUF").replace("400.00", "      "));
		SaveRecentAccount4.saveRecentAccount(withoutOpeningDate("2000000004", "JUM'AT").replace("400.00", "      "));
		SaveRecentAccount5.saveRecentAccount(withoutOpeningDate("2000000005", "NUR'AINI").replace("400.00", "      "));
		SaveRecentAccount6.saveRecentAccount(withoutOpeningDate("2000000006", "JANUARI"));
		String[] expected = {"2000000002 FEBRUARI 400.000000", "2000000003 MA'RUF 0.000000", "2000000004 JUM'AT 0.000000",
				"2000000005 NUR'AINI 0.000000", "2000000006 JANUARI 400.000000"};
		for (int i = 0; i < tables.length; i++) {
			// IFNULL shows a null opening date as "none", so every snapshot must store the
			// all-zero date as null, and a blank ledger balance as 0.000000.
			assertEquals(tables[i], expected[i] + " none",
					Db.value("SELECT CONCAT_WS(' ', ACC_NUMBER, ACC_NAME, LEDGER_BAL, IFNULL(DATE_ACC_OPEN, 'none')) FROM " + tables[i]));
		}
	}

	@Test
	public void depositCopyStoresBothExtraDatesAndUpdatesTheRowOfAnId() throws Exception {
		Db.clear("depo_0118");
		Dto deposit = new Dto();
		deposit.putString("DepositNumber", "D001");
		deposit.putString("DepositHolder", "NUR'AINI");
		deposit.putString("DepositValue", "100000000");
		deposit.putString("Date1", "20261201");
		deposit.putString("Date2", "20261215");
		// Without an "id" entry this call inserts a row, with both yyyyMMdd extra dates stored as
		// dates.
		SaveDepositTXT.execute(deposit);
		assertEquals("D001 NUR'AINI 100000000.000000 2026-12-01 2026-12-15",
				Db.value("SELECT CONCAT_WS(' ', DEPOSIT_NUMBER, DEPOSIT_HOLDER, DEPOSIT_VALUE, DATE_1, DATE_2) FROM depo_0118"));

		// Taking the stored row's id makes the next call update that row, so only one row with the
		// new value remains.
		deposit.putString("id", Db.value("SELECT ID FROM depo_0118"));
		deposit.putString("DepositValue", "120000000");
		SaveDepositTXT.execute(deposit);
		assertEquals("[[D001, 120000000.000000]]", Db.rows("SELECT DEPOSIT_NUMBER, DEPOSIT_VALUE FROM depo_0118").toString());
	}

	@Test
	public void globalBalanceStoresTheDto() throws Exception {
		Db.clear("gl_balance");
		Dto balance = new Dto();
		balance.putString("Branch", "101");
		balance.putString("GLCode", "10100");
		balance.putString("YearMonth", "2026-12-01");
		balance.putString("AgregateBalance", "1500.75");
		balance.putString("CRItem", "3");
		// Only the credit item count is given, and the debit item count comes back as 0.000000.
		SaveGlobalBalance.execute(balance);
		assertEquals("101 10100 2026-12-01 1500.750000 0.000000 3.000000",
				Db.value("SELECT CONCAT_WS(' ', BRANCH, GL_CODE, `YEAR_MONTH`, AG_BALANCE, DR_ITEM, CR_ITEM) FROM gl_balance"));

		// an edit keeps the columns that the toolkit does not write
		Connector.updateStatement("UPDATE gl_balance SET CURRENCY = 'IDR'");
		balance.putString("id", Db.value("SELECT ID FROM gl_balance"));
		balance.putString("AgregateBalance", "2000");
		SaveGlobalBalance.execute(balance);
		assertEquals("[[10100, IDR, 2000.000000]]", Db.rows("SELECT GL_CODE, CURRENCY, AG_BALANCE FROM gl_balance").toString());
	}

	@Test
	public void csvReaderReturnsTheFieldsOfEveryLine() throws Exception {
		File file = File.createTempFile("reader", ".csv");
		file.deleteOnExit();
		try (FileWriter writer = new FileWriter(file)) {
			// The second line holds a quoted field with a comma and a doubled quote, a field with
			// a leading space and an empty last field.
			writer.write("a,b\n\"x \"\"q\"\", y\", z,\n");
		}
		// The fields of both lines come back in one flat list, untrimmed, with "" read as one
		// quote.
		assertEquals(Arrays.asList("a", "b", "x \"q\", y", " z", ""), CSVReader.read(file.getPath()));
	}

	@Test
	public void connectorReadsTypedValuesAndChecksCounts() throws Exception {
		// Keys and classes are parallel lists, one per selected column; 9000000000 is read as a
		// Long, being past the int range.
		List<Dto> rows = Connector.selectStatement("SELECT 'abc', 42, 2.5, 9000000000, TRUE, DATE('2026-12-01')",
				Arrays.asList("s", "i", "d", "l", "b", "dt"),
				Arrays.<Class>asList(String.class, Integer.class, Double.class, Long.class, Boolean.class, Date.class));
		Dto row = rows.get(0);
		assertEquals("abc 42 2.5 9000000000 true 2026-12-01", row.getString("s") + " " + row.getInteger("i") + " "
				+ row.getDouble("d") + " " + row.getLong("l") + " " + row.getBoolean("b") + " " + row.getDate("dt"));
		assertTrue(Connector.checkStatement("SELECT 2 AS check_obj"));
		// check_obj is the column that checkStatement reads: 2 passes and 0 fails.
		assertFalse(Connector.checkStatement("SELECT 0 AS check_obj"));
	}

	@Test
	public void connectorTellsTheCallerOfAFailedWriteAndAnUnreachableDatabase() throws Exception {
		try {
			// A failed write must throw ErrorProducer rather than return normally.
			Connector.updateStatement("INSERT INTO no_such_table VALUES (?)", 1);
			throw new AssertionError("a failed write passed as done");
		} catch (ErrorProducer expected) {
		}
		java.sql.Connection open = Connector.getConn();
		String url = System.getProperty("db.url");
		// Dropping the open connection and pointing db.url at port 1 makes the next statement need
		// a connection that cannot be made.
		Connector.setConn(null);
		System.setProperty("db.url", "jdbc:mysql://127.0.0.1:1/genesis");
		try {
			Connector.updateStatement("DELETE FROM err_automaton");
			throw new AssertionError("no connection and no error");
		} catch (ErrorProducer expected) {
		} finally {
			System.setProperty("db.url", url);
			// Restoring both lets later tests reuse the connection that was open before.
			Connector.setConn(open);
		}
	}

	@Test
	public void errorRecordKeepsTheLabelAfterTheUuid() throws Exception {
		Db.clear("err_automaton");
		Helper.errorRecord("crd_ins");
		// The ID is 36 UUID characters followed by the 7-character label, 43 in all, so SUBSTRING
		// from position 37 returns the label; the date must be today's.
		assertEquals("43 crd_ins " + new java.sql.Date(System.currentTimeMillis()),
				Db.value("SELECT CONCAT_WS(' ', LENGTH(ID), SUBSTRING(ID, 37), `DATE`) FROM err_automaton"));
	}
}
