/* Stand-in for Eclipse Sapphire (an OK/Cancel dialog rendering a dialog definition over an element). */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class SapphireDialog extends Dialog
{
    private final Element element;
    private final PartDef def;

    public SapphireDialog( final Shell shell, final Element element, final PartDef def )
    {
        super( shell );
        this.element = element;
        this.def = def;
    }

    @Override
    protected void configureShell( final Shell shell )
    {
        super.configureShell( shell );
        shell.setText( this.def.attr( "label" ) == null ? "" : this.def.attr( "label" ) );
    }

    @Override
    protected Control createDialogArea( final Composite parent )
    {
        final Composite area = (Composite) super.createDialogArea( parent );
        final SapphireForm form = new SapphireForm( area, this.element, this.def );
        form.setLayoutData( new GridData( GridData.FILL, GridData.FILL, true, true ) );
        ( (GridData) form.getLayoutData() ).widthHint = 400;
        return area;
    }
}
