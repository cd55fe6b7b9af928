/*
 * Per-install map of flags, plus a factory the facet framework calls to get an empty one.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

/** Install config of the Coherence facet: which configuration files to create (all until set false). */
public final class CoherenceFacetInstallConfig
{
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public void setProperty( final String name, final Object value )
    {
        this.properties.put( name, value );
    }

    public boolean isSet( final String name )
    {
        // Only an explicit Boolean.FALSE turns a flag off: an unset name, a null value and even
        // the string "false" all give true.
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
