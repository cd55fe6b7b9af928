/*
 * Root of the operational override document, bound to the "coherence" element. It holds the
 * cluster configuration and the name of the cache configuration file.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/** The operational override file (root "coherence"). */
@XmlBinding( path = "coherence" )
public interface ICoherenceOverride extends Element
{
    ElementType TYPE = new ElementType( ICoherenceOverride.class );

    @Type( base = IClusterConfig.class )
    ImpliedElementProperty PROP_CLUSTER_CONFIG = new ImpliedElementProperty( TYPE, "ClusterConfig" );

    IClusterConfig getClusterConfig();

    /**
     * Uses the same XML path that CoherenceModel reads from the descriptor for its CacheConfig
     * key; here the element text itself is the value.
     */
    @Label( standard = "cache configuration" )
    @XmlBinding( path = "configurable-cache-factory-config/init-params/init-param/param-value" )
    ValueProperty PROP_CACHE_CONFIG = new ValueProperty( TYPE, "CacheConfig" );

    Value<String> getCacheConfig();
}
