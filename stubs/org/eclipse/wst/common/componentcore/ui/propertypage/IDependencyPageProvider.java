/* Stand-in for WTP's deployment assembly page provider (org.eclipse.wst.common.componentcore.ui.propertypage). */
package org.eclipse.wst.common.componentcore.ui.propertypage;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

public interface IDependencyPageProvider
{
    boolean canHandle( IFacetedProject project );

    IModuleDependenciesControl createPage( IFacetedProject project, ModuleAssemblyRootPage parent );

    String getPageTitle( IProject project );
}
