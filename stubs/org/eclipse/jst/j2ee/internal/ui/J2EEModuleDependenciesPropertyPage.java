/* Stand-in for WTP's J2EEModuleDependenciesPropertyPage (Java EE deployment assembly page). */
package org.eclipse.jst.j2ee.internal.ui;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.wst.common.componentcore.internal.impl.TaskModel;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.DependencyPageExtensionManager;
import org.eclipse.wst.common.componentcore.ui.propertypage.ModuleAssemblyRootPage;

public class J2EEModuleDependenciesPropertyPage {
    protected final IProject project;
    private final ModuleAssemblyRootPage rootPage;
    private final TaskModel taskModel = new TaskModel();
    private List<DependencyPageExtensionManager.ReferenceExtension> referenceTypes;

    public J2EEModuleDependenciesPropertyPage(IProject project, ModuleAssemblyRootPage rootPage) {
        this.project = project;
        this.rootPage = rootPage;
    }

    protected String getModuleAssemblyRootPageDescription() {
        return project.getName();
    }

    protected IJavaEEDeploymentAssemblySectionBuilder getAdvancedSectionBuilder() {
        return parent -> new Label(parent, SWT.NONE).setText("Advanced");
    }

    protected boolean shouldSaveClasspathEntires() {
        return true;
    }

    protected void setCustomReferenceWizardProperties(TaskModel taskModel) {
    }

    protected void filterReferenceTypes(List<DependencyPageExtensionManager.ReferenceExtension> refExtensions) {
    }

    public List<DependencyPageExtensionManager.ReferenceExtension> getReferenceTypes() {
        return referenceTypes;
    }

    /**
     * Shows the description and the reference types as one read-only label, where WTP's page
     * builds an editable table of references.
     */
    public Composite createContents(Composite parent) {
        rootPage.setDescription(getModuleAssemblyRootPageDescription());
        setCustomReferenceWizardProperties(taskModel);
        filterReferenceTypes(referenceTypes = DependencyPageExtensionManager.getManager().getReferenceExtensions(false));
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new org.eclipse.swt.layout.RowLayout(SWT.VERTICAL));
        new Label(composite, SWT.NONE).setText(getModuleAssemblyRootPageDescription() + "\nReference types: " + referenceTypes.toString().replace(", ", "\n  "));
        IJavaEEDeploymentAssemblySectionBuilder advanced = getAdvancedSectionBuilder();
        if (advanced != null) {
            advanced.buildSection(composite);
        }
        return composite;
    }

    /**
     * Marks every library entry on the raw classpath with the component dependency attribute,
     * replacing its source attachment and other attributes, while WTP's page saves the references
     * edited in its table.
     */
    public boolean performOk() {
        try {
            IJavaProject jp = JavaCore.create(project);
            IClasspathEntry[] entries = jp.getRawClasspath().clone();
            IClasspathAttribute[] deploy = { JavaCore.newClasspathAttribute("org.eclipse.jst.component.dependency",
                "/" + (taskModel.getObject("default.library.location") == null ? "" : taskModel.getObject("default.library.location"))) };
            for (int i = 0; i < entries.length; i++) {
                if (entries[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
                    entries[i] = JavaCore.newLibraryEntry(entries[i].getPath(), null, null, null, deploy, false);
                }
            }
            if (shouldSaveClasspathEntires()) {
                jp.setRawClasspath(entries, null);
            }
            return true;
        } catch (JavaModelException e) {
            rootPage.setErrorMessage(e.getMessage());
            return false;
        }
    }
}
