/* Stand-in for WTP's IDependencyPageProvider (deployment assembly page provider). */
package org.eclipse.wst.common.componentcore.ui.propertypage;

import org.eclipse.jst.j2ee.internal.ui.J2EEModuleDependenciesPropertyPage;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

public interface IDependencyPageProvider {
    boolean canHandle(IFacetedProject project);

    J2EEModuleDependenciesPropertyPage createPage(IFacetedProject project, ModuleAssemblyRootPage parent);

    String getPageTitle(org.eclipse.core.resources.IProject project);
}
