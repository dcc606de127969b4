/*
 * Turns Dto rows into a two-dimensional Object array and wraps that array in a table model
 * modelled on an existing JTable. convertResult reads each cell by column key, using the Dto
 * getter that matches the column's class. putToGrid copies the grid model's column names, classes
 * and editability into a new DefaultTableModel holding the array. The new model is returned and is
 * not set on the grid here.
 */
package tools;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class ContentPlacer {
	/**
	 * Returns null when list is null or when selectedData and selectedClass differ in size; an
	 * empty list gives a zero-row array.
	 */
	public static Object[][] convertResult(List<Dto> list, List<String> selectedData, List<Class> selectedClass) {
		Object[][] convertedlist = null;
		int columnCount = selectedData.size();
		int rowCount = list != null ? list.size() : 0;
		int classCount = selectedClass.size();

		if (list != null && (columnCount == classCount)) {
			convertedlist = new Object[rowCount][columnCount];

			for (int row = 0; row < rowCount; row++) {
				for (int col = 0; col < columnCount; col++) {
					String keyHeader = selectedData.get(col);
					Class itemClass = selectedClass.get(col);

					if (String.class.equals(itemClass)) {
						// Each getter reads only its own typed map, so a value stored under
						// another type comes back as null.
						convertedlist[row][col] = list.get(row).getString(keyHeader);
					} else if (Integer.class.equals(itemClass)) {
						convertedlist[row][col] = list.get(row).getInteger(keyHeader);
					} else if (Double.class.equals(itemClass)) {
						convertedlist[row][col] = list.get(row).getDouble(keyHeader);
					} else if (Boolean.class.equals(itemClass)) {
						convertedlist[row][col] = list.get(row).getBoolean(keyHeader);
					} else if (Long.class.equals(itemClass)) {
						convertedlist[row][col] = list.get(row).getLong(keyHeader);
					} else if (Date.class.equals(itemClass)) {
						convertedlist[row][col] = list.get(row).getDate(keyHeader);
					} else {
						// Unhandled column classes give null cells.
						convertedlist[row][col] = null;
					}
				}
			}
			return convertedlist;
		}
		return convertedlist;
	}

	public static DefaultTableModel putToGrid(JTable grid, Object[][] contents) {
		TableModel tableModel = grid.getModel();
		int tabCount = tableModel.getColumnCount();
		String[] columnNames = new String[tabCount];
		Class[] columnClasses = new Class[tabCount];
		boolean[] columnEditables = new boolean[tabCount];

		for (int index = 0; index < tabCount; index++) {
			columnNames[index] = tableModel.getColumnName(index);
			columnClasses[index] = tableModel.getColumnClass(index);
			// Editability is read per column from row 0 only, then applied to every row of the new
			// model.
			columnEditables[index] = tableModel.isCellEditable(0, index);
		}

		// The override keeps the old column classes and editability; a plain DefaultTableModel
		// would report Object and always editable.
		DefaultTableModel tabModel = new DefaultTableModel(contents, columnNames) {
			Class[] types = columnClasses;
			boolean[] canEdit = columnEditables;

			@Override
			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		};
		return tabModel;
	}
}
