/* Stand-in for WTP's ModuleAssemblyRootPage (Deployment Assembly property page). */
package org.eclipse.wst.common.componentcore.ui.propertypage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.*;
import org.eclipse.jst.j2ee.internal.ui.J2EEModuleDependenciesPropertyPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

public class ModuleAssemblyRootPage extends org.eclipse.ui.dialogs.PropertyPage {
    private J2EEModuleDependenciesPropertyPage page;

    public J2EEModuleDependenciesPropertyPage getPage() {
        return page;
    }

    protected Control createContents(Composite parent) {
        noDefaultAndApplyButton();
        IProject project = Adapters.adapt(getElement(), IProject.class);
        IFacetedProject fp = Adapters.adapt(project, IFacetedProject.class);
        try {
            for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(
                "org.eclipse.wst.common.componentcore.ui.moduleDependencyPropertyPage")) {
                IDependencyPageProvider provider = (IDependencyPageProvider) e.createExecutableExtension("class");
                if (fp != null && provider.canHandle(fp)) {
                    setTitle(provider.getPageTitle(project));
                    page = provider.createPage(fp, this);
                    return page.createContents(parent);
                }
            }
        } catch (CoreException e) {
            setErrorMessage(e.getMessage());
        }
        Label label = new Label(parent, SWT.NONE);
        label.setText("No deployment assembly for this project.");
        return label;
    }

    public boolean performOk() {
        return page == null || page.performOk();
    }
}
