package oracle.eclipse.tools.coherence.facets.internal;

import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

/**
 * Data model of the new GAR project wizard: the project name and the chosen runtime.
 */
public final class GarProjectCreationDataModelProvider extends AbstractDataModelProvider
{
    public static final String FACET_PROJECT_NAME = "IFacetProjectCreationDataModelProperties.FACET_PROJECT_NAME"; //$NON-NLS-1$

    /** The chosen runtime; null until one is chosen. */
    public static final String FACET_RUNTIME = "IFacetProjectCreationDataModelProperties.FACET_RUNTIME"; //$NON-NLS-1$

    @Override
    @SuppressWarnings( { "rawtypes", "unchecked" } )
    public Set getPropertyNames()
    {
        final Set names = super.getPropertyNames();
        names.add( FACET_PROJECT_NAME );
        names.add( FACET_RUNTIME );
        return names;
    }

    @Override
    public IStatus validate( final String name )
    {
        if( FACET_PROJECT_NAME.equals( name ) )
        {
            return ResourcesPlugin.getWorkspace().validateName( getStringProperty( FACET_PROJECT_NAME ), IResource.PROJECT );
        }
        return super.validate( name );
    }
}
