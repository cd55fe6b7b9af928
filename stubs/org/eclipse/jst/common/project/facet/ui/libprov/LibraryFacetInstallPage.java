/* Stand-in for WTP's LibraryFacetInstallPage (library facet install page, given the wizard context and the action config). */
package org.eclipse.jst.common.project.facet.ui.libprov;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.wst.common.project.facet.ui.IWizardContext;

public abstract class LibraryFacetInstallPage extends org.eclipse.jface.wizard.WizardPage {
    protected IWizardContext context;

    protected LibraryFacetInstallPage(String name) {
        super(name);
    }

    public void setWizardContext(IWizardContext context) {
        this.context = context;
    }

    /**
     * The config is ignored here, while WTP's page keeps it to drive its library provider
     * controls.
     */
    public void setConfig(Object config) {
    }

    public void createControl(Composite parent) {
        setControl(createPageContents(parent));
    }

    protected Control createPageContents(Composite parent) {
        Label label = new Label(parent, SWT.NONE);
        label.setText("Libraries: none needed");
        return label;
    }
}
