/* Stand-in for WTP's new project reference fragment (org.eclipse.wst.common.componentcore.ui.internal.propertypage). */
package org.eclipse.wst.common.componentcore.ui.internal.propertypage;

import org.eclipse.wst.common.componentcore.ui.internal.taskwizard.WizardFragment;

public class ProjectReferenceWizardFragment extends WizardFragment
{
}
