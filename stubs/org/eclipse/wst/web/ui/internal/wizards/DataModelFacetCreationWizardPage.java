/* Stand-in for WTP's faceted project creation page (org.eclipse.wst.web.ui.internal.wizards): project name and target runtime, bound to the data model. */
package org.eclipse.wst.web.ui.internal.wizards;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public abstract class DataModelFacetCreationWizardPage extends WizardPage
{
    static final String PROJECT_NAME = "IFacetProjectCreationDataModelProperties.FACET_PROJECT_NAME";
    static final String RUNTIME = "IFacetProjectCreationDataModelProperties.FACET_RUNTIME";

    protected IDataModel model;

    public DataModelFacetCreationWizardPage( final IDataModel model, final String pageName )
    {
        super( pageName );
        this.model = model;
        setPageComplete( false );
    }

    protected abstract String getModuleFacetID();

    /** The primary facet version and the runtime's default versions of the other facets. */
    protected Set<IProjectFacetVersion> getFacetConfiguration( final IProjectFacetVersion primaryFacetVersion )
    {
        final Set<IProjectFacetVersion> facets = new HashSet<IProjectFacetVersion>();
        facets.add( primaryFacetVersion );
        try
        {
            facets.addAll( ( (IRuntime) this.model.getProperty( RUNTIME ) ).getDefaultFacets( java.util.Collections.singleton( primaryFacetVersion.getProjectFacet() ) ) );
        }
        catch( CoreException e )
        {
            setErrorMessage( e.getMessage() );
        }
        return facets;
    }

    public void createControl( final Composite parent )
    {
        final Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayout( new GridLayout( 2, false ) );
        new Label( composite, SWT.NONE ).setText( "Project name:" );
        final Text name = new Text( composite, SWT.BORDER );
        name.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
        name.addModifyListener( e ->
        {
            this.model.setStringProperty( PROJECT_NAME, name.getText() );
            final IStatus status = this.model.validateProperty( PROJECT_NAME );
            setErrorMessage( status.isOK() ? null : status.getMessage() );
            setPageComplete( status.isOK() );
        } );
        new Label( composite, SWT.NONE ).setText( "Target runtime:" );
        final Combo runtimes = new Combo( composite, SWT.READ_ONLY );
        final List<IRuntime> list = new ArrayList<IRuntime>( RuntimeManager.getRuntimes() );
        runtimes.add( "<None>" );
        for( IRuntime runtime : list )
        {
            runtimes.add( runtime.getLocalizedName() );
        }
        runtimes.select( 0 );
        runtimes.addSelectionListener( new SelectionAdapter()
        {
            @Override
            public void widgetSelected( final SelectionEvent e )
            {
                final int i = runtimes.getSelectionIndex();
                DataModelFacetCreationWizardPage.this.model.setProperty( RUNTIME, i == 0 ? null : list.get( i - 1 ) );
            }
        } );
        setControl( composite );
    }
}
