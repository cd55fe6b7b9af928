/*
 * New-project wizard for GAR projects, built on the WTP faceted project wizard. Its data model
 * comes from GarProjectCreationDataModelProvider, its preset facets from the
 * template.oracle.coherence.gar template, and its first page is a GarProjectFirstPage that shares
 * the wizard's model. Both constructors set the same window title from the bundled messages.
 */
package oracle.eclipse.tools.coherence.ui.internal.wizard;

import java.net.URL;

import oracle.eclipse.tools.coherence.facets.internal.GarProjectCreationDataModelProvider;
import oracle.eclipse.tools.coherence.ui.internal.CoherenceUiPlugin;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.web.ui.internal.wizards.NewProjectDataModelFacetWizard;
import org.osgi.framework.Bundle;

public class GarProjectWizard extends NewProjectDataModelFacetWizard
{

    public GarProjectWizard( final IDataModel model )
    {
        // Uses a data model supplied by the caller instead of building one through
        // createDataModel.
        super( model );
        this.setWindowTitle( Resources.GAR_MODULE_WIZ_TITLE );
    }

    public GarProjectWizard()
    {
        this.setWindowTitle( Resources.GAR_MODULE_WIZ_TITLE );
    }

    @Override
    protected IDataModel createDataModel()
    {
        // Each call creates a new model from the GAR project creation provider.
        return DataModelFactory.createDataModel( new GarProjectCreationDataModelProvider() );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ImageDescriptor getDefaultPageImageDescriptor()
    {
        final Bundle bundle = Platform.getBundle(CoherenceUiPlugin.PLUGIN_ID);

        // Same banner image as the first page, read from this UI bundle's images folder.
        final URL url = bundle.getEntry("/images/gar-project-banner.png");
        return ImageDescriptor.createFromURL(url);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected IFacetedProjectTemplate getTemplate()
    {
        return ProjectFacetsManager.getTemplate("template.oracle.coherence.gar");
    }

    /**
     * {@inheritDoc}
     */
    protected IWizardPage createFirstPage()
    {
        // The page receives the wizard's own model, so edits on it change the same data model the
        // wizard uses to create the project.
        return new GarProjectFirstPage(model, "first.page"); //$NON-NLS-1$
    }

    /**
     * Holds the window title string, which NLS loads from the properties bundle named after
     * GarProjectWizard.
     */
    private static final class Resources extends NLS
    {
        public static String GAR_MODULE_WIZ_TITLE;

        static
        {
            NLS.initializeMessages(GarProjectWizard.class.getName(), Resources.class);
        }
    }

}
