package oracle.eclipse.tools.coherence.ui.module.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.ProjectReferenceWizardFragment;

/**
 * Project reference wizard fragment for Coherence gar projects that sets the
 * default library location to lib before finishing.
 */
public class CustomGarProjectReferenceWizardFragment extends ProjectReferenceWizardFragment {

	@Override
	public void performFinish(IProgressMonitor monitor) throws CoreException {
		// Set before finishing so the new project reference uses lib as its library location.
		getTaskModel().putObject("default.library.location", "lib");
		super.performFinish(monitor);
	}
}
