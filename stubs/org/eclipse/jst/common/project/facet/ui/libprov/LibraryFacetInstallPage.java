/* Stand-in for WTP's library facet install page (org.eclipse.jst.common.project.facet.ui.libprov): the page with a library section on top. */
package org.eclipse.jst.common.project.facet.ui.libprov;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage;

public abstract class LibraryFacetInstallPage extends AbstractFacetWizardPage
{
    protected Object config;

    protected LibraryFacetInstallPage( final String name )
    {
        super( name );
    }

    @Override
    public void setConfig( final Object config )
    {
        this.config = config;
    }

    public void createControl( final Composite parent )
    {
        setControl( createPageContents( parent ) );
    }

    protected Control createPageContents( final Composite parent )
    {
        // The library section lists the facets the project will have.
        final Group group = new Group( parent, SWT.NONE );
        group.setText( "Library" );
        group.setLayout( new FillLayout() );
        final StringBuilder facets = new StringBuilder( "Facets:" );
        for( IProjectFacetVersion fv : this.context.getSelectedProjectFacets() )
        {
            facets.append( ' ' ).append( fv.getProjectFacet().getLabel() ).append( ' ' ).append( fv.getVersionString() );
        }
        new Label( group, SWT.WRAP ).setText( facets.toString() );
        return group;
    }
}
