/* Stand-in for WTP's IJavaEEDeploymentAssemblySectionBuilder (advanced section of the assembly page). */
package org.eclipse.jst.j2ee.internal.ui;

public interface IJavaEEDeploymentAssemblySectionBuilder {
    void buildSection(org.eclipse.swt.widgets.Composite parent);
}
