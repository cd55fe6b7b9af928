package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/** The cache configuration file (root "cache-config"). */
@XmlBinding( path = "cache-config" )
public interface ICoherenceCacheConfig extends Element
{
    ElementType TYPE = new ElementType( ICoherenceCacheConfig.class );

    @Type( base = ICacheMapping.class )
    @Label( standard = "cache mappings" )
    @XmlListBinding( path = "caching-scheme-mapping", mappings = @XmlListBinding.Mapping( element = "cache-mapping", type = ICacheMapping.class ) )
    ListProperty PROP_CACHE_MAPPINGS = new ListProperty( TYPE, "CacheMappings" );

    ElementList<ICacheMapping> getCacheMappings();

    @Type( base = ICachingScheme.class )
    @Label( standard = "caching schemes" )
    @XmlListBinding( path = "caching-schemes", mappings =
    {
        @XmlListBinding.Mapping( element = "distributed-scheme", type = ICachingScheme.class ),
        @XmlListBinding.Mapping( element = "replicated-scheme", type = ICachingScheme.class ),
        @XmlListBinding.Mapping( element = "optimistic-scheme", type = ICachingScheme.class ),
        @XmlListBinding.Mapping( element = "local-scheme", type = ICachingScheme.class ),
        @XmlListBinding.Mapping( element = "near-scheme", type = ICachingScheme.class )
    } )
    ListProperty PROP_CACHING_SCHEMES = new ListProperty( TYPE, "CachingSchemes" );

    ElementList<ICachingScheme> getCachingSchemes();

    @Type( base = IDefaults.class )
    ImpliedElementProperty PROP_DEFAULTS = new ImpliedElementProperty( TYPE, "Defaults" );

    IDefaults getDefaults();

    /** Re-reads the whole model from the document. */
    default void refreshAll()
    {
        refresh();
    }
}
