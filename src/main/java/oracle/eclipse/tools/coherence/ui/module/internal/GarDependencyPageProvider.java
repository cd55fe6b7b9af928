/*
 * Adds a GAR dependency page to the deployment assembly properties. The page is offered only for
 * faceted projects that carry the GAR facet, and it is built from the underlying project and the
 * parent assembly page.
 */
package oracle.eclipse.tools.coherence.ui.module.internal;

import oracle.eclipse.tools.weblogic.facets.WlsGarFacet;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ui.propertypage.IDependencyPageProvider;
import org.eclipse.wst.common.componentcore.ui.propertypage.ModuleAssemblyRootPage;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

/**
 * Deployment assembly page provider: the gar dependency page for projects with the gar facet.
 */
public class GarDependencyPageProvider implements IDependencyPageProvider {

	public boolean canHandle(IFacetedProject project) {
		return project.hasProjectFacet(WlsGarFacet.FACET);
	}

	public GarDependencyPropertyPage createPage(IFacetedProject project, ModuleAssemblyRootPage parent) {
		return new GarDependencyPropertyPage(project.getProject(), parent);
	}

	public String getPageTitle(IProject project) {
		// The title is a fixed message and does not depend on the project passed in.
		return Messages.GarDeploymentAssembly;
	}
}
