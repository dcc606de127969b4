/*
 * Runs Main on an LHLON.txt payment file and checks what each payment table keeps. The two payment
 * records carry value dates a fixed number of days before today, built with daysAgo, and a third
 * line is too short to be a record. Both payments are kept in payment_dump, only the 10-day-old
 * one stays in payment_recent, and Main removes the file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

public class PaymentJobTest {

	private static String daysAgo(int days) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -days);
		// Calendar subtracts across month and year ends, and the yyyyMMdd text matches the
		// fixed-width value date field.
		return new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
	}

	private static String payment(String loan, String valueDate) {
		// sequence, counter, loan number, value date, title, original amount, rate, calc days
		return Db.record(392, 3, "000123", 10, "01", 17, loan, 44, valueDate, 77, "ANGSURAN JUM'AT " + loan, 107, "1500000.50",
				171, "12.125", 212, "30", 382, "DISP01");
	}

	@Test
	public void importsPaymentsAndDropsOldRecentRows() throws Exception {
		Db.clear("payment_recent", "payment_dump");
		File file = MainRunner.lay("LHLON.txt", payment("L0000001", daysAgo(10)), payment("L0000002", daysAgo(100)),
				"too short to be a payment");

		// The short line must be skipped quietly, since the run still has to end with only the
		// closing message.
		assertEquals("[Selesai!!!]", MainRunner.run(MainRunner.TODAY).toString());

		assertEquals("[[L0000001, ANGSURAN JUM'AT L0000001, 1500000.500000, 12.125000, 30]]",
				Db.rows("SELECT LOAN_NUM, TITLE, ORIGINAL_AMOUNT, RATE, CALC_DAYS FROM payment_recent").toString());
		// DATE_FORMAT turns the stored date back to yyyyMMdd so it can be compared with daysAgo's
		// text.
		assertEquals("[[L0000001, " + daysAgo(10) + "], [L0000002, " + daysAgo(100) + "]]",
				Db.rows("SELECT LOAN_NUM, DATE_FORMAT(VALUE_DATE, '%Y%m%d') FROM payment_dump ORDER BY LOAN_NUM").toString());
		assertFalse(file.exists());
	}
}
