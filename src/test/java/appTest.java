/*
 * Each test builds the app, writes a file holding a=1 and b=2 into a temporary folder, and opens
 * it through the open button. click starts a Swing timer that answers the modal dialogs a button
 * opens, either choosing a file or disposing of the dialog, and counts them. shown reads the
 * table's view rows into a sorted map string, so assertions don't depend on row order. The tests
 * cover the columns, opening, failed opens, adding with editing, deleting under sorting, and
 * saving with an edit still in progress.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each job through the window's buttons; a timer answers the dialogs they open.
 */
public class appTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private app frame = null;
    private File file = null;
    /**
     * Written by the timer's listener and reset at the start of each click.
     */
    private int dialogs = 0;

    @Before
    public void openFile() throws IOException {
        frame = new app();
        file = folder.newFile();
        Files.write(file.toPath(), "a=1\nb=2\n".getBytes());
        click(frame.openButton, file);
    }

    /** Clicks the button; a file dialog takes the file, others are closed; returns the dialogs seen. */
    private int click(JButton button, File chosen) {
        dialogs = 0;
        // doClick blocks while a modal dialog is open, but the dialog keeps dispatching events, so
        // this timer still fires every 100 ms on the event thread.
        Timer timer = new Timer(100, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                for (Window window : Window.getWindows()) {
                    // Disposed dialogs can still appear in getWindows, so only showing ones are
                    // counted.
                    if (window.isShowing() && window instanceof JDialog) {
                        dialogs++;
                        Object content = ((JDialog) window).getContentPane().getComponent(0);
                        if (chosen != null && content instanceof JFileChooser) {
                            ((JFileChooser) content).setSelectedFile(chosen);
                            ((JFileChooser) content).approveSelection();
                        } else {
                            // Disposing a chooser is not an approval, so the button's action sees
                            // a cancel.
                            window.dispose();
                        }
                    }
                }
            }
        });
        timer.start();
        button.doClick();
        timer.stop();
        return dialogs;
    }

    /**
     * Only the editor text changes here; the model gets the value when editing stops.
     */
    private void type(int viewRow, int column, String text) {
        frame.table.editCellAt(viewRow, column);
        ((JTextField) frame.table.getEditorComponent()).setText(text);
    }

    private String shown() {
        // The TreeMap orders pairs by key, which gives strings like {a=1, b=2}.
        Map<Object, Object> pairs = new TreeMap<Object, Object>();
        for (int row = 0; row < frame.table.getRowCount(); row++) {
            pairs.put(frame.table.getValueAt(row, 0), frame.table.getValueAt(row, 1));
        }
        return pairs.toString();
    }

    @Test
    public void startShowsKeyAndValueColumns() {
        assertEquals("Key", frame.table.getColumnName(0));
        assertEquals("Value", frame.table.getColumnName(1));
    }

    @Test
    public void openReplacesTheRowsWithTheFilesPairs() {
        frame.addButton.doClick();
        click(frame.openButton, file);
        // Opening commits the edit that add left open before the rows are replaced.
        assertFalse(frame.table.isEditing());
        assertEquals("{a=1, b=2}", shown());
    }

    @Test
    public void cancelledOrUnreadableOpenKeepsTheRows() {
        // A cancel shows only the chooser; a missing file adds an error message dialog, for two.
        assertEquals(1, click(frame.openButton, null));
        assertEquals(2, click(frame.openButton, new File(folder.getRoot(), "missing")));
        assertEquals("{a=1, b=2}", shown());
    }

    @Test
    public void addEditsTheNewKeyAndTypingLandsInTheModel() {
        frame.addButton.doClick();
        // Unsorted, the new row at model index 2 is also view row 2.
        assertEquals(2, frame.table.getEditingRow());
        assertEquals(0, frame.table.getEditingColumn());
        type(2, 0, "c");
        type(2, 1, "3");
        frame.table.getCellEditor().stopCellEditing();
        assertEquals("{a=1, b=2, c=3}", shown());
    }

    @Test
    public void deleteRemovesTheSelectedRowAfterSorting() {
        // With nothing selected, delete removes nothing.
        frame.deleteButton.doClick();
        assertEquals(2, frame.table.getRowCount());
        frame.addButton.doClick();
        // Ascending by key, the new empty key sorts first, so view row 0 is model row 2.
        frame.table.getRowSorter().toggleSortOrder(0);
        frame.table.setRowSelectionInterval(0, 0);
        frame.deleteButton.doClick();
        assertEquals("{a=1, b=2}", shown());
    }

    @Test
    public void saveWritesTheRowsWithTheEditInProgress() throws IOException {
        frame.table.getRowSorter().toggleSortOrder(0);
        // The edit stays open; storeData's stopEditing commits it to model row "a".
        type(0, 1, "edited");
        File saved = folder.newFile();
        click(frame.storeButton, saved);
        // Reopening the saved file shows what was actually written.
        click(frame.openButton, saved);
        assertEquals("{a=edited, b=2}", shown());
    }
}
