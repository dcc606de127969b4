/*
 * Keeps a list of Dto records and a Swing JTable showing them in step: each change to the list
 * converts the whole list through ContentPlacer.convertResult and rebuilds the table model. The
 * three column lists are parallel by index, giving each column's heading, the Dto key read for it
 * and its class. A caller picks a row with putSelected or prepareNewRecord, edits selectedDto,
 * then passes it to putBack, which uses selectedIndex to append, edit in place or remove. Deleted
 * records that carry an id are gathered in deleteGrid.
 */
package tools;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class GridManager {
    
    public List<String> columnHeader;
    public List<String> columnKey;
    public List<Class> columnClass;
    public List<Boolean> editable;
    /**
     * Records in model order; table model row i is grid entry i, while the visible order can
     * differ once the row sorter sorts.
     */
    public List<Dto> grid;
    public List<Dto> deleteGrid;
    public JTable gridTable;
    public Dto selectedDto;
    /**
     * A position in grid, not a view row; a value equal to grid.size() marks a new record that
     * putBack appends.
     */
    public int selectedIndex;
    private JButton doubleClickButton;
    private NumberTableCellRenderer numberRenderer;
    
    /**
     * Every column starts read-only, since editable gets one false per header; the lists are
     * stored by reference, not copied.
     */
    public GridManager(List<String> colHeader, List<String> keyHeader, List<Class> classHeader){
        List<Boolean> editableList = new ArrayList<Boolean>();
        for (int i = 0; i < colHeader.size(); i++){
            editableList.add(false);
        }
        this.columnHeader = colHeader;
        this.columnKey = keyHeader;
        this.columnClass = classHeader;
        this.editable = editableList;
        this.grid = new ArrayList<Dto>();
        this.deleteGrid = new ArrayList<Dto>();
        this.gridTable = new JTable();
        this.selectedDto = new Dto();
        this.setModel(new Object[][]{});
        this.numberRenderer = new NumberTableCellRenderer();
    }

    //------------------------------  Set model ------------------------------

    private void setModel(Object[][] convertedObject) {
        if (doubleClickButton != null){
            gridTable.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent me) {
                    if (me.getClickCount() == 2){
                        doubleClickButton.doClick();
                    }
                }
            });
        }
        // JTable creates a new row sorter each time a model is set, so a rebuild drops any sort
        // order, and view rows must be mapped back with convertRowIndexToModel.
        gridTable.setAutoCreateRowSorter(true);
        gridTable.setFont(new Font("Bookman Old Style", Font.PLAIN, 11));   
        gridTable.setModel(new javax.swing.table.DefaultTableModel(
            convertedObject,
            columnHeader.toArray(new String[0])
        ){
            // These arrays are snapshots taken when the model is built, so a later setColumnClass
            // only applies on the next rebuild; each needs at least one entry per header or the
            // lookups below throw.
            Class[] types = columnClass.toArray(new Class[0]);
            Boolean[] canEdit = editable.toArray(new Boolean[0]);

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        gridTable.getTableHeader().setFont(new Font("Bookman Old Style", Font.PLAIN, 11));
        gridTable.getTableHeader().setReorderingAllowed(false);
    }

    //------------------------------ Constructor ------------------------------

    public GridManager(List<String> colHeader, List<String> keyHeader, List<Class> classHeader, List<Boolean> editableList) {
        this.columnHeader = colHeader;
        this.columnKey = keyHeader;
        this.columnClass = classHeader;
        this.editable = editableList;
        this.grid = new ArrayList<Dto>();
        this.deleteGrid = new ArrayList<Dto>();
        this.gridTable = new JTable();
        this.selectedDto = new Dto();
        this.setModel(new Object[][]{});
        this.numberRenderer = new NumberTableCellRenderer();
    }


    //----------------------- Selected record management -----------------------

    public void prepareNewRecord(){
        // With three rows, selectedIndex becomes 3, which putBack reads as an append.
        setSelectedDto(new Dto());
        selectedIndex = grid.size();
        putFlag();
    }

    public void putSelected(int pick) {
        // pick is a view row. It is converted to the grid position of its Dto, which putBack
        // edits or removes.
        int trueIndex = gridTable.convertRowIndexToModel(pick);
        setSelectedDto(grid.get(trueIndex));
        selectedIndex = trueIndex;
        putFlag();
    }

    private void putFlag(){
        // putSelected hands over the grid's own Dto, so this resets the flag on the stored record
        // too; putBack then edits or appends unless the caller sets deleteFlag back to true.
        selectedDto.putFlag("deleteFlag", false);
    }

    //----------------------------- Grid management ----------------------------

    public void putBack(Dto param) { 
        // Needs a prior putSelected or prepareNewRecord, because selectedIndex chooses the entry;
        // a delete needs it to point at an existing row.
        if (param.getFlag("deleteFlag")){
            // Only records with an id are queued in deleteGrid; others are just dropped from the
            // grid.
            if (!StringHelper.isAll(param.getString("id"))){
                deleteGrid.add(param);
            }
            removeFromGrid();
        } else{
            if (selectedIndex == grid.size()){
                addToGrid(param);
            } else {
                editFromGrid(param);
            }
        }
    }
    
    /**
     * Right-aligns cells and shows Double values through formatDecimal, so 1234.567 reads
     * 1,234.57; other values render unchanged.
     */
    public class NumberTableCellRenderer extends DefaultTableCellRenderer {
        public NumberTableCellRenderer() {
            super();
            setHorizontalAlignment(RIGHT);
        }
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (value instanceof Double){
                value = NumberHelper.formatDecimal((Double) value);
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }
    
    private void putGrid(Object[][] contents) {
        DefaultTableModel defaultTabModel = new javax.swing.table.DefaultTableModel(
            contents,
            columnHeader.toArray(new String[0])
        ){
            Class[] types = columnClass.toArray(new Class[0]);
            Boolean[] canEdit = editable.toArray(new Boolean[0]);
            @Override
            public Class getColumnClass(int columnIndex) {
                Class result = types[columnIndex];
                // Double, Integer and Long columns report Number.class to the table; Double
                // columns also get numberRenderer below.
                if (result.equals(Double.class) || result.equals(Integer.class) || result.equals(Long.class)){
                    result = Number.class;
                }
                return result;
            }
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        };
        gridTable.setModel(defaultTabModel);
        // Setting a model recreates the table's columns, dropping earlier renderers, so
        // numberRenderer is reattached after every rebuild; counter follows columnClass order,
        // which must match the model's columns.
        int counter = 0;
        for (Class colClass: columnClass){
            if (colClass.equals(Double.class)){
                gridTable.getColumnModel().getColumn(counter).setCellRenderer(numberRenderer);
            }
            counter++;
        }
    }

    private void removeFromGrid(){
        // Acts on the entry at selectedIndex, not on the Dto given to putBack; List.remove(Object)
        // drops the first element equal to it.
        Dto selected = grid.get(selectedIndex);
        grid.remove(selected);
        Object[][] convertedResult = ContentPlacer.convertResult(grid, columnKey, columnClass);
        putGrid(convertedResult);
    }

    private void editFromGrid(Dto param){
        Dto selected = grid.get(selectedIndex);
        // Merges param into the stored Dto in place, so any holder of that object sees the change.
        selected.putAll(param);
        Object[][] convertedResult = ContentPlacer.convertResult(grid, columnKey, columnClass);
        putGrid(convertedResult);
    }

    private void addToGrid(Dto param) {
        // An empty Dto adds no row and leaves the table as it was.
        if (! param.isEmpty()){
            grid.add(param);
            Object[][] convertedResult = ContentPlacer.convertResult(grid, columnKey, columnClass);
            putGrid(convertedResult);
        }
    }

    public void clearSelected() {
        setSelectedDto(new Dto());
    }

    public void refreshGrid() {
        // Empties only the table; grid and deleteGrid keep their records.
        putGrid(new Object[][]{});
    }

    public void putResult(List<Dto> listResult) {
        // Keeps the caller's list itself, so later adds and removals change it; deleteGrid is not
        // reset.
        grid = listResult;
        Object[][] convertedResult = ContentPlacer.convertResult(listResult, columnKey, columnClass);
        putGrid(convertedResult);
    }

    public void addResult(List<Dto> result) {
        grid.addAll(result);
        Object[][] convertedResult = ContentPlacer.convertResult(grid, columnKey, columnClass);
        putGrid(convertedResult);
    }

    
    //-------------------------- get and set methods ---------------------------

    public List<String> getColumnHeader() {
        return columnHeader;
    }

    public void setColumnHeader(List<String> columnHeader) {
        this.columnHeader = columnHeader;
    }

    public List<String> getColumnKey() {
        return columnKey;
    }

    public void setColumnKey(List<String> columnKey) {
        this.columnKey = columnKey;
    }

    public List<Class> getColumnClass() {
        return columnClass;
    }

    public void setColumnClass(List<Class> columnClass) {
        this.columnClass = columnClass;
    }
    
    public List<Dto> getGrid() {
        // Returns records in the order the table shows them, e.g. with a descending sort the last
        // model row comes first. It needs one table row per grid entry, and the Dtos are the same
        // objects as in grid.
        List<Dto> sortedList = new ArrayList<Dto>();
        for (int i = 0; i < grid.size(); i++){
            int trueIndex = gridTable.convertRowIndexToModel(i);
            sortedList.add(grid.get(trueIndex));
        }
        return sortedList;
    }

    public void setGrid(List<Dto> grid) {
        this.grid = grid;
    }

    public JTable getGridTable() {
        return gridTable;
    }

    public void setGridTable(JTable gridTable) {
        this.gridTable = gridTable;
    }

    public Dto getSelectedDto() {
        return selectedDto;
    }

    public void setSelectedDto(Dto selectedDto) {
        this.selectedDto = selectedDto;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public List<Dto> getDeleteGrid() {
        return deleteGrid;
    }

    public void setDeleteGrid(List<Dto> deleteGrid) {
        this.deleteGrid = deleteGrid;
    }

    public JButton getDoubleClickButton() {
        return doubleClickButton;
    }

    public void setDoubleClickButton(final JButton doubleClickButton) {
        this.doubleClickButton = doubleClickButton;
        // Each call adds another listener; it fires only on the press whose click count is exactly
        // 2, so a triple click clicks the button once.
        gridTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent me) {
                if (me.getClickCount() == 2){
                    doubleClickButton.doClick();
                }
            }
        });
    }
    
}
