/*
 * Button action labelled "Delete Key" that forwards each click to the table model's delete;
 * setModel must run before any click, or it throws.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeleteAction extends AbstractAction {
    private PropsTableModel propsTableModel = null;

    public void setModel(PropsTableModel propsTableModel) {
        this.propsTableModel = propsTableModel;
    }

    public DeleteAction() {
        super("Delete Key");
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        propsTableModel.delete();

    }
}
