/*
 * Imports a set of fixed-width text and CSV export files, found in the directory the program runs
 * from, into a database through the tools saver classes. main finds that directory and asks for a
 * date string. It then runs the manage steps one after another in a fixed order. Each step reads
 * its named file whole, splits it into lines, pads and filters fixed-width records to an exact
 * width or parses each line as CSV, passes every accepted record to its saver, and then deletes
 * the file. A missing file makes its step a no-op, so any subset of files can be supplied. The
 * steps share only the two static fields, which main sets before the first step runs.
 */
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import tools.CSVUtils;
import tools.Connector;
import tools.DateHelper;
import tools.SaveAccount;
import tools.SaveArrears;
import tools.SaveCredit;
import tools.SaveCustomer;
import tools.SaveDeposit;
import tools.SaveGLBalance;
import tools.SaveGLMST;
import tools.SaveHistoryDeposit;
import tools.SaveHistoryGL;
import tools.SaveLCOMN;
import tools.SaveLCOMNE;
import tools.SaveLHPDU;
import tools.SavePayment;
import tools.SaveRecentAccount;

public class Main {
	/**
	 * Directory that holds the running code, with its trailing separator; every step except the
	 * LCOMN one prefixes its file name with it.
	 */
	private static String currentPath; 
	/**
	 * The text typed at startup; this class does not parse or check it and passes it as is to the
	 * LHPDU and GL balance savers.
	 */
	private static String tanggal;
	
	public static void main(String[] args) {
		currentPath = new String();
		try {
			// Takes the jar file or class directory the code was loaded from and removes its own
			// name from the path, leaving the parent directory; e.g. /opt/app/loader.jar becomes
			// /opt/app/.
			File currentFile = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			currentPath = currentFile.getPath();
			currentPath = currentPath.replace(currentFile.getName(), "");
		} catch (URISyntaxException e1) {
			// If this fails, currentPath stays empty, so each file name is then resolved against
			// the working directory.
			e1.printStackTrace();
		}
		
		// Returns null when the dialog is cancelled, and that null is what the later savers
		// receive.
		tanggal = JOptionPane.showInputDialog("dd/MM/yyyy : ");
		
		// Each step catches its own read errors, so an IOException reaches the catch below only
		// from a reader close in a finally block; the completion message is then skipped.
		try {
			managePayment();
			manageCredit();
			manageAccount();
			manageDeposit();
			manageArrears();
			manageRecentAccount();
			manageCustomer();
			manageHistoryDeposit();
			manageGLBalance();
			manageGLHistory();
			manageGLMST();
			manageLCOMN();
			manageLCOMNE();
			
			JOptionPane.showMessageDialog(null, "Selesai!!!");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads LCOMNE.txt in one read call into a char array sized from the file length, closes the
	 * reader, saves the records, then deletes the file. The delete runs only after the save
	 * returns, so an exception before it leaves the file in place. A missing path or a directory
	 * is skipped without any message.
	 */
	private static void manageLCOMNE() throws IOException {
		String content = null;
		File file = new File(currentPath.concat("LCOMNE.txt"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				saveLCOMNE(content);
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Covers the case where read throws before the explicit close; closing a reader
				// that is already closed has no further effect.
				if (reader != null) reader.close();
			}
		}
	}

	private static void saveLCOMNE(String content) {
		// CRLF is tried first in the alternation, so a Windows line ending gives one break and not
		// an empty line between CR and LF; split also drops trailing empty strings.
		final String data[] = content.split("\\r\\n|\\n|\\r");
		// A 400 by 5 window shows little more than its title bar and serves as a status label
		// while the loop runs; it is disposed after every line is handled.
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data lcomn terakhir sedang diproses...");
		progressDialog.setVisible(true);
		for (String data2 : data) {
			// Lines longer than 100 and shorter than 682 characters are right-padded with spaces
			// to the 682-character record width; e.g. a 650-character line gets 32 spaces. Lines
			// of 100 or fewer, or over 682, are not padded and fail the width check below, so they
			// are dropped.
			if(data2.length() < 682 && data2.length() > 100){
				for(int cntr = data2.length(); cntr < 682; cntr++){
					data2 = data2.concat(" ");
				}
			}
			if(data2.length() == 682){
				SaveLCOMNE.saveLCOMNE(data2);
			}
		}
		progressDialog.dispose();		
		
	}

	private static void manageLCOMN() throws IOException {
		// Resolves the directory again into a local variable that hides the static field, using
		// the same steps as main.
		String currentPath = new String();
		try {
			File currentFile = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			currentPath = currentFile.getPath();
			currentPath = currentPath.replace(currentFile.getName(), "");
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		String content = null;
		File file = new File(currentPath.concat("LCOMN.txt"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				saveLCOMN(content);
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) reader.close();
			}
		}
	}

	private static void saveLCOMN(String content) {
		final String data[] = content.split("\\r\\n|\\n|\\r");
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data lcomn terakhir sedang diproses...");
		progressDialog.setVisible(true);
		for (String data2 : data) {
			// Same padding rule with a 416-character width; e.g. a 400-character line gets 16
			// spaces, and a 90-character line is dropped.
			if(data2.length() < 416 && data2.length() > 100){
				for(int cntr = data2.length(); cntr < 416; cntr++){
					data2 = data2.concat(" ");
				}
			}
			if(data2.length() == 416){
				SaveLCOMN.saveLCOMN(data2);
			}
		}
		progressDialog.dispose();		
	}

	private static void manageGLMST() throws IOException {
		String content = null;
		File file = new File(currentPath.concat("GLMST.txt"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				saveGLMST(content);
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) reader.close();
			}
		}
		
	}

	private static void saveGLMST(String content) {
		final String data[] = content.split("\\r\\n|\\n|\\r");
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data glCode terakhir sedang diproses...");
		progressDialog.setVisible(true);
		for (String data2 : data) {
			// The lower limit here is 50, not 100; e.g. a 60-character line gets 53 spaces to
			// reach 113.
			if(data2.length() < 113 && data2.length() > 50){
				for(int cntr = data2.length(); cntr < 113; cntr++){
					data2 = data2.concat(" ");
				}
			}
			if(data2.length() == 113){
				SaveGLMST.saveGLMST(data2);
			}
		}
		progressDialog.dispose();		
	}

	private static void manageHistoryDeposit() throws IOException {
		String content = null;
		File file = new File(currentPath.concat("D8DH.csv"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				saveHistoryDeposit(content);
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) reader.close();
			}
		}
	}

	private static void saveHistoryDeposit(String content) {
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data history deposito sedang diproses...");
		progressDialog.setVisible(true);
		// No length check is made: every line is parsed as one CSV record and passed on, so a
		// header row also reaches SaveHistoryDeposit.
		final String data[] = content.split("\\r\\n|\\n|\\r");
		for (String data2 : data) {
			List<String> breakedString = CSVUtils.parseLine(data2);
			SaveHistoryDeposit.saveHistoryDeposit(breakedString);
		}
		progressDialog.dispose();
	}

	private static void manageRecentAccount() throws IOException {
		String content = null;
		File file = new File(currentPath.concat("M5RE.txt"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				saveRecentAccount(content);
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) reader.close();
			}
		}
		
	}

	private static void saveRecentAccount(String content) {
		final String data[] = content.split("\\r\\n|\\n|\\r");
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data rekening terakhir sedang diproses...");
		progressDialog.setVisible(true);
		for (String data2 : data) {
			// Only a line of exactly 469 characters is widened, by 4 spaces to 473; a line that is
			// already 473 long passes unchanged, and every other length is dropped.
			if(data2.length() == 469){
				for(int cntr = data2.length(); cntr < 473; cntr++){
					data2 = data2.concat(" ");
				}
			}
			if(data2.length() == 473){
				SaveRecentAccount.saveRecentAccount(data2);
			}
		}
		progressDialog.dispose();
	}

	private static void manageCustomer() throws IOException {
		String content = null;
		File file = new File(currentPath.concat("M4CUGE.txt"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				saveCustomer(content);
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) reader.close();
			}
		}
	}

	private static void saveCustomer(String content) {
		final String data[] = content.split("\\r\\n|\\n|\\r");
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data nasabah sedang diproses...");
		progressDialog.setVisible(true);
		for (String data2 : data) {
			// Every line from 10 to 920 characters is padded to 920 and saved; e.g. a 15-character
			// line gets 905 spaces. Shorter or longer lines are skipped.
			if(data2.length() < 10 || data2.length() > 920){ continue;}
			for(int cntr = data2.length(); cntr < 920; cntr++){
				data2 = data2.concat(" ");
			}
			SaveCustomer.saveCustomer(data2);
		}
		progressDialog.dispose();
		
	}

	private static void manageArrears() throws IOException {
		// This outer dialog stays up across both LHPDU inputs, and each save method opens its own
		// dialog as well. The CSV file and the fixed-width file are handled independently, so
		// either, both or neither may be present.
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data tunggakan sedang diproses...");
		progressDialog.setVisible(true);
		
		String content = null;
		File file = new File(currentPath.concat("LHPDU.csv"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				saveArrears(content);
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) reader.close();
			}
		}
		
		content = null;
		file = new File(currentPath.concat("LHPDU.txt"));
		FileReader reader2 = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader2 = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader2.read(chars);
				content = new String(chars);
				reader2.close();
				saveArrearsTxt(content);
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader2 != null) reader2.close();
			}
		}
		
		progressDialog.dispose();
	}

	private static void saveArrearsTxt(String content) {
		final String data[] = content.split("\\r\\n|\\n|\\r");
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data lhpdu terakhir sedang diproses...");
		progressDialog.setVisible(true);
		for (String data2 : data) {
			// Lines from 51 to 291 characters are padded to 292, and longer lines are cut to their
			// first 292, so an over-long line is kept here rather than dropped; e.g. a
			// 300-character line loses its last 8. Lines of 50 or fewer stay short and are
			// skipped.
			if(data2.length() < 292 && data2.length() > 50){
				for(int cntr = data2.length(); cntr < 292; cntr++){
					data2 = data2.concat(" ");
				}
			}
			if (data2.length() > 292){
				data2 = data2.substring(0, 292);
			}
			if(data2.length() == 292){
				// Each record is saved together with the date string entered at startup.
				SaveLHPDU.saveLHPDU(data2, tanggal);
			}
		}
		progressDialog.dispose();
	}

	private static void saveArrears(String content) {
		final String data[] = content.split("\\r\\n|\\n|\\r");
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data tunggakan sedang diproses...");
		progressDialog.setVisible(true);
		for (String data2 : data) {
			// Each line, header or not, goes through the CSV parser and on to SaveArrears without
			// any filtering.
			List<String> breakedString = CSVUtils.parseLine(data2);
			SaveArrears.saveArrears(breakedString);
		}
		progressDialog.dispose();
		
	}

	private static void manageDeposit() throws IOException {
		String content = null;
		File file = new File(currentPath.concat("D5DO.csv"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				saveDeposit(content);
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) reader.close();
			}
		}
		
	}

	private static void saveDeposit(String content) {
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data deposito sedang diproses...");
		progressDialog.setVisible(true);
		final String data[] = content.split("\\r\\n|\\n|\\r");
		for (String data2 : data) {
			// As with deposit history, every line is parsed and saved, with no check on the number
			// of fields.
			List<String> breakedString = CSVUtils.parseLine(data2);
			SaveDeposit.saveDeposit(breakedString);
		}
		progressDialog.dispose();
	}

	private static void manageGLBalance() throws IOException {
		String content = null;
		File file = new File(currentPath.concat("GLBAL.txt"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				final String data[] = content.split("\\r\\n|\\n|\\r");
				JDialog progressDialog = new JDialog();
				progressDialog.setSize(400, 5);
				progressDialog.setTitle("data gl balance sedang diproses...");
				progressDialog.setVisible(true);
				// The table is emptied before any row is written, so each run replaces gl_balance
				// with this file's rows. The DELETE runs even when no line in the file is usable.
				Connector.updateStatement("DELETE FROM gl_balance;");
				for (String data2 : data) {
					// Lines are passed unfiltered, each with the startup date string; the saver is
					// left to reject malformed lines.
					SaveGLBalance.execute(data2, tanggal);
					file.delete();
				}
				progressDialog.dispose();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) reader.close();
			}
		}
	}

	private static void manageGLHistory() throws IOException {
		String content = null;
		File file = new File(currentPath.concat("GLHST.txt"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				final String data[] = content.split("\\r\\n|\\n|\\r");
				JDialog progressDialog = new JDialog();
				progressDialog.setSize(400, 5);
				progressDialog.setTitle("data gl history sedang diproses...");
				progressDialog.setVisible(true);
				for (String data2 : data) {
					// Lines go to SaveHistoryGL unfiltered and without the date string, and no
					// table is cleared first, unlike the GL balance step.
					SaveHistoryGL.execute(data2);
					file.delete();
				}
				progressDialog.dispose();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) reader.close();
			}
		}
	}

	private static void manageAccount() throws IOException {
		String content = null;
		File file = new File(currentPath.concat("H8PO.txt"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				saveAccount(content);
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) reader.close();
			}
		}
	}

	private static void saveAccount(String content) {
		final String data[] = content.split("\\r\\n|\\n|\\r");
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data rekening sedang diproses...");
		progressDialog.setVisible(true);
		for (String data2 : data) {
			// Only a 231-character line is widened, by 8 spaces to 239; any other line is saved
			// only if it is already 239 long.
			if(data2.length() == 231){
				for(int cntr = data2.length(); cntr < 239; cntr++){
					data2 = data2.concat(" ");
				}
			}
			if(data2.length() == 239){
				SaveAccount.saveAccount(data2);
			}
		}
		progressDialog.dispose();
	}

	private static void doubleClick(Robot robot, int x, int y) {
		robot.mouseMove(x, y);	
		robot.mousePress(InputEvent.BUTTON1_MASK);
	    robot.mouseRelease(InputEvent.BUTTON1_MASK);
	    robot.delay(50);
	    robot.mousePress(InputEvent.BUTTON1_MASK);
	    robot.mouseRelease(InputEvent.BUTTON1_MASK);
	}

	/**
	 * Reads LLOAN.txt with the same read, save and delete sequence as the other fixed-width steps.
	 */
	private static void manageCredit() throws IOException {
		String content = null;
		File file = new File(currentPath.concat("LLOAN.txt"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				saveCredit(content);
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) reader.close();
			}
		}
	}

	/**
	 * This step runs first in main, so the payment_recent pruning finishes before any other file
	 * is imported.
	 */
	private static void managePayment() throws IOException {
		String content = null;
		File file = new File(currentPath.concat("LHLON.txt"));
		FileReader reader = null;
		if(file.exists() && !file.isDirectory()){
			try {
				reader = new FileReader(file);
				char[] chars = new char[(int) file.length()];
				reader.read(chars);
				content = new String(chars);
				reader.close();
				savePayment(content);
			
				// Cleanup runs after the new payment lines are saved. Rows with a VALUE_DATE at or
				// before the cutoff are removed, including any just imported. Any exception from the
				// delete is printed, and the import still counts as done.
				removeUnusedRecentData();
			
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) reader.close();
			}
		}
	}

	private static void removeUnusedRecentData() {
		Calendar cal = Calendar.getInstance();
		// Calendar.add rolls back across month and year boundaries, so the cutoff is 90 days
		// before the current moment in the default time zone.
		cal.add(Calendar.DAY_OF_MONTH, -90);
		String lastThreeMonths = DateHelper.toString(cal.getTime());
		StringBuilder sb = new StringBuilder();
		sb.append("DELETE FROM `genesis`.`payment_recent` \n");
		// The table is named with its schema, so the statement targets genesis whatever the
		// connection's default schema is.
		sb.append("WHERE `VALUE_DATE` <= ").append(lastThreeMonths).append(";");
		try {
			Connector.updateStatement(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void savePayment(String content) {
		final String data[] = content.split("\\r\\n|\\n|\\r");
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data pembayaran sedang diproses...");
		progressDialog.setVisible(true);
		for (String data2 : data) {
			// Same rule with a 392-character width; e.g. a 380-character line gets 12 spaces, and
			// a line of 100 or fewer is dropped.
			if(data2.length() < 392 && data2.length() > 100){
				for(int cntr = data2.length(); cntr < 392; cntr++){
					data2 = data2.concat(" ");
				}
			}
			if(data2.length() == 392){
				SavePayment.savePayment(data2);
			}
		}
		progressDialog.dispose();
	}

	private static void saveCredit(String content) {
		final String data[] = content.split("\\r\\n|\\n|\\r");
		JDialog progressDialog = new JDialog();
		progressDialog.setSize(400, 5);
		progressDialog.setTitle("data kredit sedang diproses...");
		progressDialog.setVisible(true);
		for (String data2 : data) {
			// Same rule with a 1101-character width; e.g. a 1000-character line gets 101 spaces,
			// and any line longer than 1101 is dropped.
			if(data2.length() < 1101 && data2.length() > 100){
				for(int cntr = data2.length(); cntr < 1101; cntr++){
					data2 = data2.concat(" ");
				}
			}
			if(data2.length() == 1101){
				SaveCredit.saveCredit(data2);
			}
		}
		progressDialog.dispose();
	}

}
