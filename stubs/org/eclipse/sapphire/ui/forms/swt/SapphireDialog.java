/* Stand-in for Eclipse Sapphire (an OK/Cancel dialog rendering a dialog definition over an element). */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.swt.widgets.*;

public class SapphireDialog extends Dialog {
    private final Element element;
    private final PartDef def;

    public SapphireDialog(Shell shell, Element element, PartDef def) {
        super(shell);
        this.element = element;
        this.def = def;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        getShell().setText(def.attr("label", ""));
        final Composite area = (Composite) super.createDialogArea(parent);
        new SapphireForm(area, element, def).setLayoutData(GridLayoutUtil.gdfill());
        return area;
    }
}
