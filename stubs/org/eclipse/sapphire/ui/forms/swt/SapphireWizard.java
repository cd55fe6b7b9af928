/* Stand-in for Eclipse Sapphire (a JFace wizard over an element; pages from the definition; Finish runs the element's execution). */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.swt.widgets.Composite;

public class SapphireWizard<E extends Element> extends Wizard
{
    private final E element;
    private final PartDef def;

    @SuppressWarnings( "unchecked" )
    public SapphireWizard( final ElementType type, final PartDef def )
    {
        this.element = (E) type.instantiate();
        this.def = def;
        setWindowTitle( def.attr( "label" ) == null ? "" : def.attr( "label" ) );
        setNeedsProgressMonitor( false );
    }

    public E element()
    {
        return this.element;
    }

    @Override
    public void addPages()
    {
        for( PartDef pageDef : this.def.children( "page" ) )
        {
            addPage( new WizardPage( pageDef.attr( "id" ) == null ? "page" : pageDef.attr( "id" ) )
            {
                {
                    setTitle( pageDef.attr( "label" ) );
                    setDescription( pageDef.attr( "description" ) );
                }

                @Override
                public void createControl( final Composite parent )
                {
                    setControl( new SapphireForm( parent, SapphireWizard.this.element, pageDef ) );
                }
            } );
        }
    }

    @Override
    public boolean performFinish()
    {
        final Status status = ( (ExecutableElement) this.element ).execute( new ProgressMonitor() );
        if( status.severity() == Status.Severity.ERROR )
        {
            ( (WizardPage) getContainer().getCurrentPage() ).setErrorMessage( status.message() );
            return false;
        }
        return true;
    }

    @Override
    public void dispose()
    {
        super.dispose();
        this.element.dispose();
    }
}
