/* Stand-in for WTP's NewProjectDataModelFacetWizard (new faceted project wizard). */
package org.eclipse.wst.web.ui.internal.wizards;

import java.util.*;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jst.j2ee.internal.wizard.J2EEComponentFacetCreationWizardPage;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.*;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;

public abstract class NewProjectDataModelFacetWizard extends org.eclipse.jface.wizard.Wizard implements org.eclipse.ui.INewWizard {
    protected IDataModel model;
    private J2EEComponentFacetCreationWizardPage firstPage;

    public NewProjectDataModelFacetWizard(IDataModel model) {
        this.model = model;
    }

    public NewProjectDataModelFacetWizard() {
    }

    protected abstract IDataModel createDataModel();

    protected abstract ImageDescriptor getDefaultPageImageDescriptor();

    protected abstract IFacetedProjectTemplate getTemplate();

    protected abstract IWizardPage createFirstPage();

    /**
     * The body is empty here, so the workbench and the selection are dropped, whereas the WTP
     * wizard keeps the selection for later use.
     */
    public void init(org.eclipse.ui.IWorkbench workbench, org.eclipse.jface.viewers.IStructuredSelection selection) {
    }

    public void addPages() {
        if (model == null) {
            model = createDataModel();
        }
        setDefaultPageImageDescriptor(getDefaultPageImageDescriptor());
        addPage(firstPage = (J2EEComponentFacetCreationWizardPage) createFirstPage());
    }

    public boolean performFinish() {
        try {
            Set<Action> actions = new HashSet<Action>();
            for (IProjectFacetVersion fv : firstPage.getFacets()) {
                actions.add(new Action(Action.Type.INSTALL, fv, null));
            }
            IFacetedProject project = ProjectFacetsManager.create(model.getStringProperty(J2EEComponentFacetCreationWizardPage.NAME), null, null);
            project.modify(actions, null);
            project.setFixedProjectFacets(getTemplate().getFixedProjectFacets());
            return true;
        } catch (CoreException e) {
            firstPage.setErrorMessage(e.getMessage());
            return false;
        }
    }
}
