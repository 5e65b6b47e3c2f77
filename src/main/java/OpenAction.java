/*
 * Forwards each "Open..." button click to the table model's loadData; without an earlier setModel
 * call the click throws a NullPointerException.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenAction extends AbstractAction {
    private PropsTableModel propsTableModel = null;

    public void setModel(PropsTableModel propsTableModel) {
        this.propsTableModel = propsTableModel;
    }

    public OpenAction() {
        super("Open...");
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        propsTableModel.loadData();
    }
}
