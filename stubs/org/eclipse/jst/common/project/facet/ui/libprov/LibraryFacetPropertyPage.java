/* Stand-in for WTP's library facet property page (org.eclipse.jst.common.project.facet.ui.libprov): shows the facet version the subclass names. */
package org.eclipse.jst.common.project.facet.ui.libprov;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public abstract class LibraryFacetPropertyPage extends PropertyPage
{
    public abstract IProjectFacetVersion getProjectFacetVersion();

    protected IFacetedProject getFacetedProject()
    {
        return Adapters.adapt( getElement(), IFacetedProject.class );
    }

    @Override
    protected Control createContents( final Composite parent )
    {
        noDefaultAndApplyButton();
        final IProjectFacetVersion fv = getProjectFacetVersion();
        final Label label = new Label( parent, SWT.NONE );
        label.setText( fv.getProjectFacet().getLabel() + " version: " + fv.getVersionString() );
        return label;
    }
}
