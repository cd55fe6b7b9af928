/* Stand-in for WTP's LibraryFacetPropertyPage (library facet property page). */
package org.eclipse.jst.common.project.facet.ui.libprov;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.wst.common.project.facet.core.*;

public abstract class LibraryFacetPropertyPage extends org.eclipse.ui.dialogs.PropertyPage {
    public abstract IProjectFacetVersion getProjectFacetVersion();

    protected IFacetedProject getFacetedProject() {
        return Adapters.adapt(getElement(), IFacetedProject.class);
    }

    /**
     * Shows only the facet's label and version, where WTP's page shows library provider controls.
     */
    protected Control createContents(Composite parent) {
        noDefaultAndApplyButton();
        IProjectFacetVersion fv = getProjectFacetVersion();
        Label label = new Label(parent, SWT.NONE);
        label.setText(fv.getProjectFacet().getLabel() + " version " + fv.getVersionString());
        return label;
    }
}
