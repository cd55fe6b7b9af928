/*
 * Deployment assembly property page for Coherence GAR projects, built on the Java EE module
 * dependencies page. It takes its description from Messages and leaves out the advanced section.
 * It saves classpath entries only for projects with the oracle.coherence.gar facet. Reference
 * wizards get "lib" as the default library location. filterReferenceTypes swaps two stock
 * reference wizard extensions, found by id, for GAR-specific ones.
 */
package oracle.eclipse.tools.coherence.ui.module.internal;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.internal.ui.IJavaEEDeploymentAssemblySectionBuilder;
import org.eclipse.jst.j2ee.internal.ui.J2EEModuleDependenciesPropertyPage;
import org.eclipse.wst.common.componentcore.internal.impl.TaskModel;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.DependencyPageExtensionManager;
import org.eclipse.wst.common.componentcore.ui.propertypage.ModuleAssemblyRootPage;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * dependency page for gar project. Will not include advanced section tab.
 * 
 */
public class GarDependencyPropertyPage extends J2EEModuleDependenciesPropertyPage{

	public GarDependencyPropertyPage(IProject project,
			ModuleAssemblyRootPage rootPage) {
		super(project, rootPage);
	}

	protected String getModuleAssemblyRootPageDescription() {
		return Messages.GarDependencyPropertyPage_1;
	}
	/*
	 * do not include the advanced section.
	 */
	protected IJavaEEDeploymentAssemblySectionBuilder getAdvancedSectionBuilder() {
		// Returning null is how this page leaves out the advanced section.
		return null;
	}
	
	/*
	 * Class path entries are saved only for projects with the gar facet.
	 */
	protected boolean shouldSaveClasspathEntires() {

		try {
			// A project without facets gives null and a CoreException gives false, so both cases
			// skip saving.
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject != null){
				if (facetedProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("oracle.coherence.gar"))){
					return true;
				}
			}
		} catch (CoreException e) {
			return false;
		}
		return false;
	}

	protected void setCustomReferenceWizardProperties(TaskModel taskModel) {
		// This uses the same key and value that CustomGarProjectReferenceWizardFragment sets in
		// performFinish, so the project reference wizard sees "lib" either way.
		taskModel.putObject("default.library.location", "lib");		
	}
	
	/**
	 * Replaces the default project reference and build path entry wizards
	 * with the gar-specific ones.
	 */
	protected void filterReferenceTypes(List<DependencyPageExtensionManager.ReferenceExtension> refExtensions) {
		// The size is read once, which is correct because set only replaces entries in place and
		// never changes the list's length.
		int n = refExtensions.size();
		for (int i = 0; i < n; i++) {
			DependencyPageExtensionManager.ReferenceExtension ref = refExtensions.get(i);

			System.out.println(ref.getId());
			if (ref
					.getId()
					.equals(
							"org.eclipse.wst.common.componentcore.ui.newProjectReference")) {
				refExtensions
						.set(
								i,
								DependencyPageExtensionManager
										.getManager()
										.findReferenceExtension(
												"oracle.eclipse.tools.coherence.ui.module.internal.CustomGarProjectReferenceWizardFragment"));
			}
			
			// This tests the id of the original entry held in ref, not the entry that may have
			// just been replaced, and the two ids differ, so each slot is replaced at most once.
			if (ref.getId().equals("org.eclipse.jst.j2ee.internal.ui.AddJavaBuildPathEntriesWizardFragment"))
			{
				DependencyPageExtensionManager.ReferenceExtension extension = DependencyPageExtensionManager.getManager().findReferenceExtension("oracle.eclipse.tools.coherence.ui.module.internal.CustomAddJavaBuildPathEntriesWizardFragment");
				refExtensions.set(i, extension);
			}
		}
	}
}
