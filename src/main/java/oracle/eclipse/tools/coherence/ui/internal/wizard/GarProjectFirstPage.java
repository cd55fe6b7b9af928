/*
 * First page of the new GAR project wizard. It sets the title, description and banner image, names
 * oracle.coherence.gar as the module facet, and chooses the initial facet set. With a runtime
 * present in the data model, it keeps the base class's runtime-based set; without one, it falls
 * back to the primary facet plus Java 1.6. The set is returned read-only.
 */
package oracle.eclipse.tools.coherence.ui.internal.wizard;

import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.coherence.ui.internal.CoherenceUiPlugin;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.jst.j2ee.internal.wizard.J2EEComponentFacetCreationWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.osgi.framework.Bundle;

public class GarProjectFirstPage extends J2EEComponentFacetCreationWizardPage
{
    public GarProjectFirstPage( final IDataModel model,
                                final String pageName )
    {
        super( model, pageName );

        this.setTitle(Resources.GAR_MODULE_MAIN_PG_TITLE);
        this.setDescription( Resources.GAR_MODULE_MAIN_PG_DESC);

        // The banner is read from the images folder of this UI bundle.
        final Bundle bundle = Platform.getBundle( CoherenceUiPlugin.PLUGIN_ID );

        final URL url = bundle.getEntry("/images/gar-project-banner.png");
        final ImageDescriptor desc = ImageDescriptor.createFromURL(url);

        this.setImageDescriptor(desc);
    }

    /**
     * {@inheritDoc}
     */
    protected String getModuleFacetID()
    {
        return "oracle.coherence.gar";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Set<IProjectFacetVersion> getFacetConfiguration(IProjectFacetVersion primaryFacetVersion)
    {
        // The runtime is read from the data model under this exact string key; null means no
        // runtime is set.
        IRuntime runtime = (IRuntime)this.model.getProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME");
        // An initial capacity of 2 matches the fallback branch, which adds exactly two facets.
        Set<IProjectFacetVersion> facets = new HashSet<IProjectFacetVersion>(2);
        if (runtime != null)
        {
            facets.addAll(super.getFacetConfiguration(primaryFacetVersion));
        }
        else
        {
            // With no runtime to derive facets from, a fixed pair is used: the GAR facet version
            // passed in and Java 1.6.
            facets.add(primaryFacetVersion);
            facets.add(JavaFacet.VERSION_1_6);
        }
        return Collections.unmodifiableSet( facets );
    }


    /**
     * Page title and description strings that NLS loads from the properties bundle named after
     * GarProjectFirstPage.
     */
    private static final class Resources extends NLS
    {
        public static String GAR_MODULE_MAIN_PG_TITLE;
        public static String GAR_MODULE_MAIN_PG_DESC;

        static
        {
            NLS.initializeMessages(GarProjectFirstPage.class.getName(), Resources.class);
        }
    }
}
