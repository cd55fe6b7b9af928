/*
 * Shows a single read-only label saying that the application library container adds JAR files from
 * the selected project's /lib directory. The page has no inputs: finish returns false,
 * getSelection returns null and setSelection ignores the entry passed in.
 */
package oracle.eclipse.tools.coherence.ui.classpath.internal;

import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPage;
import org.eclipse.jdt.ui.wizards.NewElementWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The library container page for the Application Library container.
 * 
 */
public class GarAppLibraryContainerPage extends NewElementWizardPage implements IClasspathContainerPage
{

    /**
     * No-argument form, which gives the wizard page a fixed page name.
     */
    public GarAppLibraryContainerPage ()
    {
        super( "Coherence Application Libraries" );
    }

    public GarAppLibraryContainerPage( String name )
    {
        super( name );
    }

    /**
     * {@inheritDoc}
     */
    public void createControl( Composite parent )
    {
        Label label = new Label(parent, SWT.NONE);
        label.setText("This container dynamically adds JAR files from " +
                      "/lib directory of the selected Oracle " +
                      "Coherence project.");
        // The label itself becomes the page's control, so no wrapping composite or layout is
        // created.
        setControl(label);
    }

    /**
     * {@inheritDoc}
     */
    public boolean finish ()
    {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public IClasspathEntry getSelection()
    {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void setSelection(IClasspathEntry containerEntry)
    {
    }

}
