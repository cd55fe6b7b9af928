/* Stand-in for WTP's new faceted project wizard (org.eclipse.wst.web.ui.internal.wizards): Finish creates the project through the facet framework. */
package org.eclipse.wst.web.ui.internal.wizards;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public abstract class NewProjectDataModelFacetWizard extends Wizard implements INewWizard
{
    protected IDataModel model;

    private DataModelFacetCreationWizardPage firstPage;

    public NewProjectDataModelFacetWizard( final IDataModel model )
    {
        this.model = model;
    }

    public NewProjectDataModelFacetWizard()
    {
    }

    protected abstract IDataModel createDataModel();

    protected abstract ImageDescriptor getDefaultPageImageDescriptor();

    protected abstract IFacetedProjectTemplate getTemplate();

    protected abstract IWizardPage createFirstPage();

    public void init( final IWorkbench workbench, final IStructuredSelection selection )
    {
    }

    @Override
    public void addPages()
    {
        if( this.model == null )
        {
            this.model = createDataModel();
        }
        setDefaultPageImageDescriptor( getDefaultPageImageDescriptor() );
        this.firstPage = (DataModelFacetCreationWizardPage) createFirstPage();
        addPage( this.firstPage );
    }

    @Override
    public boolean performFinish()
    {
        try
        {
            final IProjectFacetVersion primary = ProjectFacetsManager.getProjectFacet( this.firstPage.getModuleFacetID() ).getDefaultVersion();
            final Set<IProjectFacetVersion> facets = this.firstPage.getFacetConfiguration( primary );
            final Set<Action> actions = new HashSet<Action>();
            for( IProjectFacetVersion fv : facets )
            {
                final Object config = fv.getActionDefinition( facets, Action.Type.INSTALL ).createConfigObject();
                actions.add( new Action( Action.Type.INSTALL, fv, config ) );
            }
            final String name = this.model.getStringProperty( DataModelFacetCreationWizardPage.PROJECT_NAME );
            final IFacetedProject project = ProjectFacetsManager.create( name, null, null );
            project.modify( actions, null );
            project.setFixedProjectFacets( getTemplate().getFixedProjectFacets() );
            final IRuntime runtime = (IRuntime) this.model.getProperty( DataModelFacetCreationWizardPage.RUNTIME );
            if( runtime != null )
            {
                project.setTargetedRuntimes( Collections.singleton( runtime ), null );
                project.setPrimaryRuntime( runtime, null );
            }
            return true;
        }
        catch( CoreException e )
        {
            this.firstPage.setErrorMessage( e.getMessage() );
            return false;
        }
    }
}
