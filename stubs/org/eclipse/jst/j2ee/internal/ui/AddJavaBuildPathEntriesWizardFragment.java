/* Stand-in for WTP's AddJavaBuildPathEntriesWizardFragment (build path entries reference type). */
package org.eclipse.jst.j2ee.internal.ui;

public class AddJavaBuildPathEntriesWizardFragment extends org.eclipse.wst.common.componentcore.ui.internal.propertypage.ProjectReferenceWizardFragment {
}
