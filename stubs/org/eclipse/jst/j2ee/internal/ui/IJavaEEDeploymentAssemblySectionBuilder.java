/* Stand-in for WTP's advanced section of the deployment assembly page (org.eclipse.jst.j2ee.internal.ui). */
package org.eclipse.jst.j2ee.internal.ui;

import org.eclipse.swt.widgets.Composite;

public interface IJavaEEDeploymentAssemblySectionBuilder
{
    void buildSection( Composite parent );
}
