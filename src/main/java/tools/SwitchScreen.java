/*
 * Serves as a base JFrame for screens, with shared state held in static fields: the GroupLayout
 * hosting the visible panel, the current and previous panels, a user Dto and the loading dialog.
 * Screens swap content with switching, which needs setGroupLayout and setCurrentPanel called first
 * so there is a managed panel to replace. Instance helpers give each screen four Dto containers,
 * Yes/No confirmation dialogs, required-field highlighting and a delete flag stored in a Dto.
 */
package tools;

import java.awt.Color;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SwitchScreen extends JFrame{
	
	public static GroupLayout groupLayout; 
	private static JPanel currentPanel;
	private static JPanel previousPanel;
	public static final Long currVersion = new Long(12064L);
	public Dto data;
	public Dto filter;
	public Dto selectedRecord;
	public Dto field;
	public static Dto userDto;
	private JButton buttonDefault;
	protected JMenuBar menuContainerBar;
	public static JDialog dialogLoading;
	public static JLabel labelLoading;
	public static JPanel panelLoading;
	
	/**
	 * Records the outgoing panel as previous, then swaps it for the new one inside the shared
	 * GroupLayout. GroupLayout.replace throws IllegalArgumentException when either panel is null
	 * or the current one is not in the layout. In that case currentPanel stays unchanged, but
	 * previousPanel has already been set to it.
	 */
	public static void switching(JPanel baru){
		setPreviousPanel(currentPanel);
		groupLayout.replace(currentPanel, baru);
		setCurrentPanel(baru);
		
	}
	
	public void prepareContainer(){
		this.data = new Dto();
		this.filter = new Dto();
		this.selectedRecord = new Dto();
		this.field = new Dto();
	}
	
	/**
	 * Returns the JOptionPane code of the pressed button: YES_OPTION, NO_OPTION or CANCEL_OPTION,
	 * or CLOSED_OPTION if the dialog is closed.
	 */
	public int backConf(){
		int pick = JOptionPane.showConfirmDialog(null, "Data yang sudah diubah \n"
				+ "tidak akan disimpan \nYakin?", "Konfirmasi",
				JOptionPane.YES_NO_CANCEL_OPTION);
		
		return pick;
	}
	
	public int deleteConf(){
		int pick = JOptionPane.showConfirmDialog(null, "Data akan dihapus \n"
				+"Yakin?", "Konfirmasi", JOptionPane.YES_NO_OPTION);

		return pick;
	}


	public int updateConf(){
		int pick = JOptionPane.showConfirmDialog(null, "Data akan disimpan \n"
				+"Yakin?", "Konfirmasi", JOptionPane.YES_NO_OPTION);

		return pick;
	}
	
	public static GroupLayout getGroupLayout() {
		return groupLayout;
	}

	public static void setGroupLayout(GroupLayout gl) {
		groupLayout = gl;
	}

	public static JPanel getCurrentPanel() {
		return currentPanel;
	}

	public static void setCurrentPanel(JPanel currentPanel) {
		SwitchScreen.currentPanel = currentPanel;
	}

	public static JPanel getPreviousPanel() {
		return previousPanel;
	}

	public static void setPreviousPanel(JPanel previousPanel) {
		SwitchScreen.previousPanel = previousPanel;
	}
	
	/**
	 * Returns true when at least one required field is blank, not when all are filled. Every label
	 * is visited even after a blank is found, so each one is recolored. For example, labels for an
	 * empty field and a filled one end up red and black, and the result is true. Labels with no
	 * labelFor component, or with a component of another type, are skipped.
	 */
	public static boolean requiredValidator(List<JLabel> labelList){
		boolean result = false;
		
		for (JLabel item:labelList){
			Object component = item.getLabelFor();
			if (component != null){
				String content = "";
				if (component instanceof JTextField){
					JTextField convertedComponent = (JTextField) component;
					content = convertedComponent.getText();
					result = setWarning(result,item,content);
				} else if (component instanceof JComboBox){
					JComboBox convertedComponent = (JComboBox) component;
					content = java.util.Objects.toString(convertedComponent.getSelectedItem(), "");
					result = setWarning(result, item, content);
				} else if (component instanceof JRadioButton){
					JRadioButton convertedComponent = (JRadioButton) component;
					content = convertedComponent.getText();
					result = setWarning(result, item, content);
				} else if (component instanceof JTextArea){
					JTextArea convertedComponent = (JTextArea) component;
					content = convertedComponent.getText();
					result = setWarning(result,item,content);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns false if any group has no selected button; an empty list gives true.
	 */
	public static boolean isRadioAllChecked(List<ButtonGroup> radioList){
		boolean result = true;
		
		for (ButtonGroup item: radioList){
			if (item.getSelection() == null){
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * Carries the earlier result forward, so once a blank field has set it to true, later filled
	 * fields cannot reset it.
	 */
	private static boolean setWarning(boolean result, JLabel item, String content){
		if (StringHelper.isAll(content.trim())){
			item.setForeground(Color.RED);
			result = true;
		} else {
			item.setForeground(Color.BLACK);
		}
		
		return result;
	}
	
	public Dto delete(Dto param){
		param.putFlag("deleteFlag", true);
		
		return param;
	}
	
	public boolean isDeleted(Dto param){
		boolean deleted = false;
		
		if (param.getFlag("deleteFlag")){
			deleted = true;
		}
		
		return deleted;
	}
	
	/**
	 * Compares each button's text, with any <html> and </html> tags removed, against content and
	 * selects each match. A ButtonGroup keeps one selection, so the last matching button wins. If
	 * nothing matches, the current selection is left as it is.
	 */
	protected void setSelectedRadio(ButtonGroup buttonGroup, String content){
		String text = new String();

		Enumeration<AbstractButton> buttons = buttonGroup.getElements();

		while(buttons.hasMoreElements()){
			AbstractButton button = buttons.nextElement();
			text= button.getText().replace("<html>","").replace("</html>",  "");

			if(text.equals(content)){
				button.setSelected(true);
			}
		}
	}
	
	protected void launchMenuBar(){
		this.setJMenuBar(menuContainerBar);
	}

	public JButton getButtonDefault() {
		return buttonDefault;
	}

	public void setButtonDefault(JButton buttonDefault) {
		this.buttonDefault = buttonDefault;
	}

	public JMenuBar getMenuContainerBar() {
		return menuContainerBar;
	}

	public void setMenuContainerBar(JMenuBar menuContainerBar) {
		this.menuContainerBar = menuContainerBar;
	}

	public Dto getUserDto() {
		return userDto;
	}

	/**
	 * Merges the given entries into the shared static Dto instead of replacing it, so keys missing
	 * from the new Dto keep their earlier values. userDto must already hold a Dto.
	 */
	public void setUserDto(Dto userDto) {
		SwitchScreen.userDto.putAll(userDto);
	}
	
	/**
	 * Builds the shared loading dialog, a 400 by 440 window centered on screen whose panel shows
	 * the loading image with container gaps around it, but does not make it visible. The label
	 * created first is replaced by the one carrying the icon, and that second label is the one
	 * placed in the layout.
	 */
	public void initLoading(){
		dialogLoading = new JDialog();
		panelLoading = new javax.swing.JPanel();
		labelLoading = new javax.swing.JLabel();

		dialogLoading.setSize(400, 440);
	    dialogLoading.setLocationRelativeTo(null);
	    
	  //add loading image	
	    URL url = this.getClass().getResource("/common/loading.gif");
	    ImageIcon imageIcon = new ImageIcon(url);
		labelLoading = new JLabel(imageIcon);
		
		
		GroupLayout panelLoadingLayout = new GroupLayout(panelLoading);
		panelLoading.setLayout(panelLoadingLayout);
		panelLoadingLayout.setHorizontalGroup(
			panelLoadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelLoadingLayout.createSequentialGroup()
			.addContainerGap()
			.addComponent(labelLoading, GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE)
			.addContainerGap()));
		panelLoadingLayout.setVerticalGroup(
			panelLoadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelLoadingLayout.createSequentialGroup()
			.addContainerGap()
			.addComponent(labelLoading, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
			.addContainerGap()));
		GroupLayout dialogLoadingLayout = new GroupLayout(dialogLoading.getContentPane());
		dialogLoading.getContentPane().setLayout(dialogLoadingLayout);
		dialogLoadingLayout.setHorizontalGroup(
			dialogLoadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(panelLoading, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		dialogLoadingLayout.setVerticalGroup(
			dialogLoadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(panelLoading, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	} 
}
