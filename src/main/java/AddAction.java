import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toolbar action that asks the shared table model to add a key; setModel must be called before the
 * button can be clicked.
 */
class AddAction extends AbstractAction{
    private PropsTableModel propsTableModel = null;

    public void setModel(PropsTableModel propsTableModel) {
        this.propsTableModel = propsTableModel;
    }

    /**
     * Toolbar action that asks the shared table model to add a key; a null model makes clicks
     * throw.
     */
    public AddAction() {
        super("Add Key");
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        propsTableModel.add();

    }
}
