/*
 * Keeps each key and value pair as a two-element string array, serves the pairs to a JTable, and
 * moves them to and from a file through java.util.Properties and file chooser dialogs. setTable
 * has to be called before loadData, storeData, add or delete, because all four use the table
 * field. Loading and storing first commit any cell edit still open. Loaded rows follow the
 * iteration order of stringPropertyNames, not the line order in the file.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Key and value rows of a properties file, shown and edited in the table handed to setTable; the
 * actions load, store, add and delete through it.
 */
class PropsTableModel extends AbstractTableModel {
    private static final String[] COLUMNS = {"Key", "Value"};
    /**
     * Each entry is {key, value}, and its list index is the model row index.
     */
    private final List<String[]> rows = new ArrayList<String[]>();
    private JTable table = null;

    public void setTable(JTable table) {
        this.table = table;
        // Registering this model is what lets the table receive the fire events below.
        table.setModel(this);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        return rows.get(row)[column];
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return true;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // A value that is not a String fails this cast with a ClassCastException.
        rows.get(row)[column] = (String) value;
        fireTableCellUpdated(row, column);
    }

    // A cell still being edited holds the user's latest text; it goes into its row first.
    private void stopEditing() {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    public void loadData() {
        stopEditing();
        JFileChooser chooser = new JFileChooser();
        // A cancelled or closed dialog returns here and leaves the rows as they were.
        if (chooser.showOpenDialog(table) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(chooser.getSelectedFile())) {
            properties.load(in);
        } catch (IOException e) {
            // On a read error the partly filled Properties is discarded, so the existing rows
            // stay.
            JOptionPane.showMessageDialog(table, e.getMessage());
            return;
        }
        // Rows are cleared only after the whole file has been read.
        rows.clear();
        for (String key : properties.stringPropertyNames()) {
            rows.add(new String[] {key, properties.getProperty(key)});
        }
        fireTableDataChanged();
    }

    public void storeData() {
        stopEditing();
        JFileChooser chooser = new JFileChooser();
        if (chooser.showSaveDialog(table) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        Properties properties = new Properties();
        for (String[] row : rows) {
            // With duplicate keys the later row wins: rows {a,1} and {a,2} write a=2.
            properties.setProperty(row[0], row[1]);
        }
        try (FileOutputStream out = new FileOutputStream(chooser.getSelectedFile())) {
            properties.store(out, null);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(table, e.getMessage());
        }
    }

    public void add() {
        rows.add(new String[] {"", ""});
        int row = rows.size() - 1;
        // The new row sits at model index size-1, which is 2 when two rows already exist.
        fireTableRowsInserted(row, row);
        // With sorting on, the new row may show at another view row, so both indices are
        // converted.
        int viewRow = table.convertRowIndexToView(row);
        int keyColumn = table.convertColumnIndexToView(0);
        table.changeSelection(viewRow, keyColumn, false, false);
        table.editCellAt(viewRow, keyColumn);
        // Focus goes to the editor so typing lands directly in the key cell.
        table.getEditorComponent().requestFocusInWindow();
    }

    public void delete() {
        // Sorting makes view rows differ from model rows, so all are turned before any is removed.
        int[] selected = table.getSelectedRows();
        for (int i = 0; i < selected.length; i++) {
            selected[i] = table.convertRowIndexToModel(selected[i]);
        }
        // Removing from the highest index down keeps lower indices valid: with model rows 1 and 3
        // selected, 3 goes first; removing 1 first would shift old row 3 to 2.
        Arrays.sort(selected);
        for (int i = selected.length - 1; i >= 0; i--) {
            rows.remove(selected[i]);
            fireTableRowsDeleted(selected[i], selected[i]);
        }
    }
}
