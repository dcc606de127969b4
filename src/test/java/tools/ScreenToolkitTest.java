/*
 * Checks the Swing and report helpers in package tools, and lives in that package so it can read
 * package-level members such as GridManager.grid. GridManager keeps its rows in a Dto list and
 * shows them through a sortable table: selection follows the sorted view while edits, additions
 * and deletions land in the list. SwitchScreen swaps panels, marks required fields, selects radio
 * buttons, marks Dto records deleted and keeps a shared user Dto. JasperReportProcess fills a
 * report from beans and parameters, and Combo, NumberHelper, ErrorManager and ErrManager are
 * checked against their formatting and error rules.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SortOrder;
import javax.swing.RowSorter;

import org.junit.Test;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.view.JasperViewer;

/** The Swing and report helpers that the larger program's screens call. */
public class ScreenToolkitTest {

	private static Dto row(String id, String name, Double amount) {
		Dto dto = new Dto();
		// A row built without an id stands for a record that was never stored.
		if (id != null) {
			dto.putString("id", id);
		}
		dto.putString("name", name);
		dto.putDouble("amount", amount);
		return dto;
	}

	private static List<String> names(List<Dto> rows) {
		List<String> names = new ArrayList<String>();
		for (Dto dto : rows) {
			names.add(dto.getString("name"));
		}
		return names;
	}

	private static GridManager grid() {
		GridManager grid = new GridManager(Arrays.asList("Nama", "Jumlah"), Arrays.asList("name", "amount"),
				Arrays.<Class>asList(String.class, Double.class));
		// putResult sets the rows and addResult appends, so the grid holds three rows, the second
		// without an id.
		grid.putResult(new ArrayList<Dto>(Arrays.asList(row("1", "BUDI", 300.0), row(null, "ANI", 100.0))));
		grid.addResult(Arrays.asList(row("3", "SITI", 1234.567)));
		return grid;
	}

	@Test
	public void gridAddsEditsAndDeletesThroughTheSortedView() throws Exception {
		GridManager grid = grid();
		assertEquals(3, grid.getGridTable().getRowCount());
		JLabel cell = (JLabel) grid.getGridTable().prepareRenderer(grid.getGridTable().getCellRenderer(2, 1), 2, 1);
		// The Double renderer groups thousands and rounds to two decimals: 1234.567 shows as
		// "1,234.57".
		assertEquals("1,234.57", cell.getText());

		grid.getGridTable().getRowSorter().setSortKeys(Collections.singletonList(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
		// getGrid follows the sorted view, while the field grid keeps insertion order.
		assertEquals("[ANI, BUDI, SITI]", names(grid.getGrid()).toString());
		grid.putSelected(1);
		grid.getSelectedDto().putString("name", "BUDI SANTOSO");
		grid.putBack(grid.getSelectedDto());
		// View row 1 after sorting is the record stored first, so putBack writes the edit into
		// list position 0.
		assertEquals("[BUDI SANTOSO, ANI, SITI]", names(grid.grid).toString());

		grid.prepareNewRecord();
		grid.getSelectedDto().putString("name", "DEWI");
		grid.putBack(grid.getSelectedDto());
		// A record begun by prepareNewRecord is appended to the end of the list when put back.
		assertEquals("[BUDI SANTOSO, ANI, SITI, DEWI]", names(grid.grid).toString());

		SwitchScreen screen = new SwitchScreen();
		grid.putSelected(0);
		grid.putBack(screen.delete(grid.getSelectedDto()));
		grid.putSelected(0);
		// The sorted view starts with the row without an id, then the edited one, and each
		// deletion removes view row 0.
		grid.putBack(screen.delete(grid.getSelectedDto()));
		assertEquals("[SITI, DEWI]", names(grid.grid).toString());
		// Only the deleted row that had an id is listed for deletion; the row without one is
		// simply dropped.
		assertEquals("[BUDI SANTOSO]", names(grid.getDeleteGrid()).toString());
	}

	@Test
	public void doubleClickOnTheGridClicksTheButton() {
		GridManager grid = grid();
		// A one-element array holds the count, since the anonymous listener cannot assign a local
		// variable.
		final int[] clicks = {0};
		JButton button = new JButton();
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clicks[0]++;
			}
		});
		grid.setDoubleClickButton(button);
		for (int count = 1; count <= 2; count++) {
			grid.getGridTable().dispatchEvent(new MouseEvent(grid.getGridTable(), MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), 0, 5, 5, count, false));
		}
		// Two presses are sent, with click counts 1 and 2, and only the press with count 2 clicks
		// the button.
		assertEquals(1, clicks[0]);
	}

	@Test
	public void switchScreenSwapsPanelsAndChecksFields() {
		JPanel container = new JPanel();
		GroupLayout layout = new GroupLayout(container);
		container.setLayout(layout);
		JPanel first = new JPanel();
		JPanel second = new JPanel();
		layout.setHorizontalGroup(layout.createParallelGroup().addComponent(first));
		layout.setVerticalGroup(layout.createSequentialGroup().addComponent(first));
		SwitchScreen.setGroupLayout(layout);
		SwitchScreen.setCurrentPanel(first);
		SwitchScreen.switching(second);
		assertEquals(second, container.getComponent(0));
		// switching puts the second panel where the first stood in the layout and keeps the first
		// as the previous panel.
		assertEquals(first, SwitchScreen.getPreviousPanel());

		JLabel blank = new JLabel("Nama");
		blank.setLabelFor(new JTextField("  "));
		JLabel filled = new JLabel("Kota");
		filled.setLabelFor(new JTextField("Jakarta"));
		JLabel unpicked = new JLabel("Cabang");
		unpicked.setLabelFor(new JComboBox<String>());
		// The text field holding only spaces counts as empty, and so does the combo box with
		// nothing picked; with two of three missing, requiredValidator returns true.
		assertTrue(SwitchScreen.requiredValidator(Arrays.asList(blank, filled, unpicked)));
		assertEquals(Color.RED, blank.getForeground());
		assertEquals(Color.BLACK, filled.getForeground());
		// The label of each empty field turns red, and the label of the filled one black.
		assertEquals(Color.RED, unpicked.getForeground());

		ButtonGroup group = new ButtonGroup();
		JRadioButton yes = new JRadioButton("<html>Ya</html>");
		group.add(yes);
		group.add(new JRadioButton("Tidak"));
		assertFalse(SwitchScreen.isRadioAllChecked(Arrays.asList(group)));
		SwitchScreen screen = new SwitchScreen();
		// setSelectedRadio is given "Ya", yet it selects the button whose text is
		// "<html>Ya</html>".
		screen.setSelectedRadio(group, "Ya");
		assertTrue(yes.isSelected());
		assertTrue(SwitchScreen.isRadioAllChecked(Arrays.asList(group)));

		Dto record = new Dto();
		// delete marks even an empty Dto, so isDeleted reports it.
		assertTrue(screen.isDeleted(screen.delete(record)));
		record.putString("name", "ADMIN");
		record.remove("name");
		assertEquals(null, record.getString("name"));
		assertTrue(record.isEmpty());
		SwitchScreen.userDto = row("u1", "ADMIN", null);
		Dto more = new Dto();
		more.putString("branch", "101");
		screen.setUserDto(more);
		// setUserDto adds the new entries to the shared user Dto: its name stays and the branch is
		// added.
		assertEquals("ADMIN 101", screen.getUserDto().getString("name") + " " + screen.getUserDto().getString("branch"));

		screen.initLoading();
		// initLoading leaves labelLoading with an icon one pixel wide.
		assertEquals(1, SwitchScreen.labelLoading.getIcon().getIconWidth());
	}

	/**
	 * Public, with a getter, so the report can read each bean's name.
	 */
	public static class Person {
		private final String name;

		public Person(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	@Test
	public void reportIsFilledFromBeansAndParameters() throws Exception {
		File folder = new File(getClass().getResource("/MyReports/names.jrxml").toURI()).getParentFile();
		// The report source is found on the class path and compiled into names.jasper beside it,
		// since JasperReportProcess is given only the name "names".
		JasperCompileManager.compileReportToFile(new File(folder, "names.jrxml").getPath(), new File(folder, "names.jasper").getPath());
		Dto param = new Dto();
		param.putString("title", "DAFTAR NASABAH");
		List<Person> people = Arrays.asList(new Person("BUDI"), new Person("SITI"));

		// The last argument true makes the process keep the filled print in jasperPrinter; its
		// texts come in page order, the title parameter first and then each bean's name.
		JasperPrint print = new JasperReportProcess(people, param, "names", true).jasperPrinter;
		List<String> texts = new ArrayList<String>();
		for (JRPrintPage page : print.getPages()) {
			for (JRPrintElement element : page.getElements()) {
				texts.add(((JRPrintText) element).getFullText());
			}
		}
		assertEquals("[DAFTAR NASABAH, BUDI, SITI]", texts.toString());

		new JasperReportProcess(people, param, "names");
		int viewers = 0;
		for (Window window : Window.getWindows()) {
			if (window instanceof JasperViewer && window.isShowing()) {
				viewers++;
				window.dispose();
			}
		}
		// Without that argument exactly one viewer window is shown; it is disposed here so it does
		// not stay open.
		assertEquals(1, viewers);
	}

	@Test
	public void comboNumbersAndBatchErrorsFollowTheirRules() {
		javax.swing.DefaultComboBoxModel<String> combo = Combo.generate(new Object[] {1, "b"});
		// Combo.generate keeps the array's order and size, showing the integer 1 as "1".
		assertEquals("2 1 b", combo.getSize() + " " + combo.getElementAt(0) + " " + combo.getElementAt(1));
		// formatDecimal shows null as "0", groups thousands and drops a zero fraction: 1234.5
		// gives "1,234.5" and 3.0 gives "3".
		assertEquals("0 1,234.5 3", NumberHelper.formatDecimal(null) + " " + NumberHelper.formatDecimal(1234.5) + " "
				+ NumberHelper.formatDecimal(3.0));
		assertEquals(0.0, NumberHelper.doubleHelper("abc"), 0);
		// parseNumber reads the leading number, skipping grouping commas and stopping at the "x";
		// with no leading digits, as in "x1", it gives 0.
		assertEquals(1234.5, NumberHelper.parseNumber("1,234.5x"), 0);
		assertEquals(0.0, NumberHelper.parseNumber("x1"), 0);
		// parseInteger drops the fraction: "12.9" gives 12.
		assertEquals(12, (int) NumberHelper.parseInteger("12.9"));
		assertEquals("2,025( dua ribu dua puluh lima rupiah )", NumberHelper.terbilang(2025));
		assertEquals("12.5( dua belas koma  lima rupiah )", NumberHelper.terbilang(12.5));
		// terbilang adds the words in parentheses after the formatted number; with "%" the words
		// end in "perseratus" rather than "rupiah".
		assertEquals("5%( lima perseratus )", NumberHelper.terbilang(5.0, "%"));

		ErrorManager manager = new ErrorManager();
		manager.batchError("Nama wajib diisi");
		manager.batchError("Kota wajib diisi");
		// ErrorManager joins the batched messages in order with newlines and returns the error
		// rather than throwing it.
		assertEquals("Nama wajib diisi\nKota wajib diisi", manager.throwBatchError().getMessage());
		ErrManager errors = new ErrManager();
		assertEquals(null, errors.throwBatchError());
		errors.batchError("Nama wajib diisi");
		assertTrue(errors.isError);
		try {
			// Unlike ErrorManager, ErrManager gives null with nothing batched and throws the
			// ErrorProducer once a message is batched.
			errors.throwBatchError();
			throw new AssertionError("no error thrown");
		} catch (ErrorProducer e) {
			assertEquals("Nama wajib diisi", e.getMessage());
		}
	}
}
