package oracle.eclipse.tools.coherence.facets.internal;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

/**
 * Install configuration of the Coherence facet: which configuration files to create.
 */
public final class CoherenceFacetInstallConfig
{
    public static final String PROP_CREATE_OPERATIONAL_CONFIG = "PROP_CREATE_OPERATIONAL_CONFIG"; //$NON-NLS-1$
    public static final String PROP_CREATE_CACHE_CONFIG = "PROP_CREATE_CACHE_CONFIG"; //$NON-NLS-1$
    public static final String PROP_CREATE_POF_CONFIG = "PROP_CREATE_POF_CONFIG"; //$NON-NLS-1$

    private final Map<String, Object> properties = new HashMap<String, Object>();

    public void setProperty( final String name, final Object value )
    {
        this.properties.put( name, value );
    }

    public boolean isSet( final String name )
    {
        // Every flag is on until it is set to false.
        return !Boolean.FALSE.equals( this.properties.get( name ) );
    }

    public static final class Factory implements IActionConfigFactory
    {
        public Object create()
        {
            return new CoherenceFacetInstallConfig();
        }
    }
}
