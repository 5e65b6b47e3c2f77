/*
 * Builds the editor window around one table model shared by the JTable and four toolbar actions,
 * each wired through setModel as its button is made. The constructor puts the toolbar at the
 * bottom and the scrolled table at the top; main shows the window on the Swing event thread.
 */
import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class app extends JFrame {
    private JToolBar tools = null;
    PropsTableModel propsTableModel = new PropsTableModel();
    OpenAction openAction = new OpenAction();
    StoreAction storeAction = new StoreAction();
    AddAction addAction = new AddAction();
    DeleteAction deleteAction = new DeleteAction();
    JButton openButton = null;
    JButton storeButton = null;
    JButton addButton = null;
    JButton deleteButton = null;
    JTable table = new JTable();


    private void initTable() {
        // Passes the JTable to the shared model before the table is placed in the window.
        propsTableModel.setTable(table);
        table.setFillsViewportHeight(true);
        // Clicking a column header sorts the rows, so view row indices can differ from model
        // indices.
        table.setAutoCreateRowSorter(true);
        add(new JScrollPane(table), BorderLayout.PAGE_START);
    }

    /**
     * Sets the model on the action before building the button, so clicks reach the shared model.
     */
    private JButton getOpenButton(){
        openAction.setModel(propsTableModel);
        openButton = new JButton(openAction);
        return openButton;
    }

    private JButton getAddButton(){
        addAction.setModel(propsTableModel);
        addButton = new JButton(addAction);
        return addButton;
    }

    private JButton getDeleteButton(){
        deleteAction.setModel(propsTableModel);
        deleteButton = new JButton(deleteAction);
        return deleteButton;
    }

    private JButton getStoreButton(){
        storeAction.setModel(propsTableModel);
        storeButton = new JButton(storeAction);
        return storeButton;
    }

    public JToolBar getTools() {
        // Built lazily once; later calls return the same toolbar, so the buttons are not created
        // twice.
        if (tools == null) {
            tools = new JToolBar();
            tools.add(getOpenButton());
            tools.add(getStoreButton());
            tools.add(getAddButton());
            tools.add(getDeleteButton());
        }
        return tools;
    }

    public app() {
        super("properties-editor");
        setSize( 640, 480 );
        setLocationRelativeTo( null );
        setLayout( new BorderLayout() );
        // Closing the window ends the whole JVM.
        setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE );

        add(getTools(), BorderLayout.PAGE_END);
        initTable();
    }

    public static void main(String[] args) {
        // Swing components are created on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                new app().setVisible(true);
            }
        });
    }
}
