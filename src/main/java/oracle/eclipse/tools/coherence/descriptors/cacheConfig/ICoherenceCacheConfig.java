/*
 * Sapphire model of a cache-config document: the cache mappings under caching-scheme-mapping, the
 * caching schemes under caching-schemes and an implied defaults element.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/** The cache configuration file (root "cache-config"). */
@XmlBinding( path = "cache-config" )
public interface ICoherenceCacheConfig extends Element
{
    ElementType TYPE = new ElementType( ICoherenceCacheConfig.class );

    /**
     * Each cache-mapping child of caching-scheme-mapping becomes one ICacheMapping.
     */
    @Type( base = ICacheMapping.class )
    @XmlListBinding( path = "caching-scheme-mapping", elements = "cache-mapping" )
    ListProperty PROP_CACHE_MAPPINGS = new ListProperty( TYPE, "CacheMappings" );

    ElementList<ICacheMapping> getCacheMappings();

    /**
     * Any of these seventeen element names under caching-schemes is read as an ICachingScheme, so
     * every scheme kind exposes only its scheme name here.
     */
    @Type( base = ICachingScheme.class )
    @XmlListBinding( path = "caching-schemes", elements = { "distributed-scheme", "replicated-scheme", "optimistic-scheme", "local-scheme", "near-scheme",
        "invocation-scheme", "overflow-scheme", "read-write-backing-map-scheme", "remote-cache-scheme", "remote-invocation-scheme", "external-scheme",
        "paged-external-scheme", "class-scheme", "flashjournal-scheme", "ramjournal-scheme", "proxy-scheme", "transactional-scheme" } )
    ListProperty PROP_CACHING_SCHEMES = new ListProperty( TYPE, "CachingSchemes" );

    ElementList<ICachingScheme> getCachingSchemes();

    /**
     * An implied element is not added or removed as a list item; the model always exposes one
     * IDefaults.
     */
    @Type( base = IDefaults.class )
    ImpliedElementProperty PROP_DEFAULTS = new ImpliedElementProperty( TYPE, "Defaults" );

    IDefaults getDefaults();

    /** Re-reads the whole model from the document. */
    default void refreshAll()
    {
        // Delegates to refresh on this root element.
        refresh();
    }
}
