/*
 * Supplies the properties of the new GAR project wizard. It checks the project name against the
 * workspace's rules for project names, and every other property goes to the inherited validation.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

/** Data model of the new GAR project wizard: the project name and the runtime (null until chosen). */
public final class GarProjectCreationDataModelProvider extends AbstractDataModelProvider
{
    /**
     * The key is a plain string that spells out a constant's name, so this exact string must be
     * used wherever the name is set or read.
     */
    private static final String NAME = "IFacetProjectCreationDataModelProperties.FACET_PROJECT_NAME";

    @Override
    @SuppressWarnings( { "rawtypes", "unchecked" } )
    public Set getPropertyNames()
    {
        final Set names = super.getPropertyNames();
        // The name and runtime keys are added to the inherited set so the data model accepts them.
        names.add( NAME );
        names.add( "IFacetProjectCreationDataModelProperties.FACET_RUNTIME" );
        return names;
    }

    @Override
    public IStatus validate( final String name )
    {
        return NAME.equals( name ) ? ResourcesPlugin.getWorkspace().validateName( getStringProperty( NAME ), IResource.PROJECT )
            : super.validate( name );
    }
}
