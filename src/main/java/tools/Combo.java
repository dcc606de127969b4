/*
 * Builds a Swing combo box model from the toString text of each value, in array order; a null
 * element throws NullPointerException.
 */
package tools;

import javax.swing.DefaultComboBoxModel;

public class Combo {
	public static DefaultComboBoxModel<String> generate(Object[] values) {
		String[] contentList = new String[values.length];
		for (int counter = 0; counter < contentList.length; counter++) {
			contentList[counter] = values[counter].toString();
		}
		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>(contentList);
		return model;
	}
}
