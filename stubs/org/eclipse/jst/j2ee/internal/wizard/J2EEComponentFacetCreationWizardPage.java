/* Stand-in for WTP's J2EEComponentFacetCreationWizardPage (module creation page). */
package org.eclipse.jst.j2ee.internal.wizard;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.*;

public abstract class J2EEComponentFacetCreationWizardPage extends org.eclipse.jface.wizard.WizardPage {
    public static final String NAME = "IFacetProjectCreationDataModelProperties.FACET_PROJECT_NAME";
    protected IDataModel model;

    public J2EEComponentFacetCreationWizardPage(IDataModel model, String pageName) {
        super(pageName);
        this.model = model;
        setPageComplete(false);
    }

    protected abstract String getModuleFacetID();

    protected Set<IProjectFacetVersion> getFacetConfiguration(IProjectFacetVersion primaryFacetVersion) {
        return Set.of(primaryFacetVersion);
    }

    public Set<IProjectFacetVersion> getFacets() {
        return getFacetConfiguration(ProjectFacetsManager.getProjectFacet(getModuleFacetID()).getDefaultVersion());
    }

    /**
     * Offers only a project name field, while WTP's page also has location, target runtime and
     * configuration choices.
     */
    public void createControl(Composite parent) {
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new org.eclipse.swt.layout.GridLayout(2, false));
        new Label(c, SWT.NONE).setText("Project name:");
        Text name = new Text(c, SWT.BORDER);
        name.setLayoutData(new org.eclipse.swt.layout.GridData(SWT.FILL, SWT.CENTER, true, false));
        name.addModifyListener(e -> {
            model.setStringProperty(NAME, name.getText());
            IStatus status = model.validateProperty(NAME);
            setErrorMessage(status.isOK() ? null : status.getMessage());
            setPageComplete(status.isOK());
        });
        setControl(c);
    }
}
