package oracle.eclipse.tools.coherence.ui.module.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.internal.ui.AddJavaBuildPathEntriesWizardFragment;

/**
 * Java build path entries wizard fragment for Coherence gar projects that sets the
 * default library location to lib before finishing.
 */
public class CustomAddJavaBuildPathEntriesWizardFragment extends AddJavaBuildPathEntriesWizardFragment {

	@Override
	public void performFinish(IProgressMonitor monitor) throws CoreException {
		getTaskModel().putObject("default.library.location", "lib");
		super.performFinish(monitor);
	}
}
