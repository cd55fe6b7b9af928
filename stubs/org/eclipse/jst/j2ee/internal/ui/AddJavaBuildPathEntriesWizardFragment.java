/* Stand-in for WTP's Java build path entries reference fragment (org.eclipse.jst.j2ee.internal.ui). */
package org.eclipse.jst.j2ee.internal.ui;

import org.eclipse.wst.common.componentcore.ui.internal.taskwizard.WizardFragment;

public class AddJavaBuildPathEntriesWizardFragment extends WizardFragment
{
}
