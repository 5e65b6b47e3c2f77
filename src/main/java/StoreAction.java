/*
 * Forwards each "Save..." click to the table model's storeData; setModel must supply the model
 * before use, or the click throws.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StoreAction  extends AbstractAction{
    private PropsTableModel propsTableModel = null;

    public void setModel(PropsTableModel propsTableModel) {
        this.propsTableModel = propsTableModel;
    }

    public StoreAction() {
        super("Save...");
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        propsTableModel.storeData();

    }
}
