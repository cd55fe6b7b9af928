/*
 * Declares five launch settings as Sapphire values whose property names double as CoherenceModel
 * keys. LaunchConfigResource stores each setting under its own name, and DefaultValues shows what
 * CoherenceModel.parse found for it.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigResource;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Type;

/**
 * The Coherence settings a launch configuration passes as system properties; each property name is a key of CoherenceModel.
 */
public interface ILaunchConfig extends Element
{
    ElementType TYPE = new ElementType( ILaunchConfig.class );

    /**
     * "ClusterName" matches the first column of a CoherenceModel KEYS row; a name with no matching
     * row gets no default.
     */
    @Label( standard = "cluster name" )
    @Service( impl = LaunchConfigResource.DefaultValues.class )
    ValueProperty PROP_CLUSTER_NAME = new ValueProperty( TYPE, "ClusterName" );

    /**
     * CoherenceModel keeps this as text; the Integer base type applies to the typed content the
     * element gives out.
     */
    @Type( base = Integer.class )
    @Label( standard = "cluster port" )
    @Service( impl = LaunchConfigResource.DefaultValues.class )
    ValueProperty PROP_CLUSTER_PORT = new ValueProperty( TYPE, "ClusterPort" );

    @Type( base = Integer.class )
    @Label( standard = "log level" )
    @Service( impl = LaunchConfigResource.DefaultValues.class )
    ValueProperty PROP_LOG_LEVEL = new ValueProperty( TYPE, "LogLevel" );

    /**
     * Path-typed like the cache configuration below, and its default is the text the descriptor or
     * a -D argument supplies.
     */
    @Type( base = Path.class )
    @Label( standard = "log destination" )
    @Service( impl = LaunchConfigResource.DefaultValues.class )
    ValueProperty PROP_LOG_DESTINATION = new ValueProperty( TYPE, "LogDestination" );

    @Type( base = Path.class )
    @Label( standard = "cache configuration file" )
    @Service( impl = LaunchConfigResource.DefaultValues.class )
    ValueProperty PROP_CACHE_CONFIG = new ValueProperty( TYPE, "CacheConfig" );
}
