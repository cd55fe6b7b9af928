/* Stand-in for WTP's Deployment Assembly property page (org.eclipse.wst.common.componentcore.ui.propertypage): shows the body a registered provider makes. */
package org.eclipse.wst.common.componentcore.ui.propertypage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.DependencyPageExtensionManager;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

public class ModuleAssemblyRootPage extends PropertyPage
{
    private IModuleDependenciesControl body;

    public IModuleDependenciesControl getDependenciesControl()
    {
        return this.body;
    }

    @Override
    protected Control createContents( final Composite parent )
    {
        noDefaultAndApplyButton();
        final IProject project = Adapters.adapt( getElement(), IProject.class );
        final IFacetedProject facetedProject = Adapters.adapt( project, IFacetedProject.class );
        try
        {
            final IDependencyPageProvider provider = facetedProject == null ? null
                : DependencyPageExtensionManager.getManager().getProvider( facetedProject );
            if( provider != null )
            {
                setTitle( provider.getPageTitle( project ) );
                this.body = provider.createPage( facetedProject, this );
                return this.body.createContents( parent );
            }
        }
        catch( CoreException e )
        {
            setErrorMessage( e.getMessage() );
        }
        final Label label = new Label( parent, SWT.NONE );
        label.setText( "No deployment assembly for this project." );
        return label;
    }

    @Override
    public boolean performOk()
    {
        return this.body == null || this.body.performOk();
    }
}
