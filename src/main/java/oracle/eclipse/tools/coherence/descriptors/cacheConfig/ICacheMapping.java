package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;

/** A cache mapping: cache names and the name of the caching scheme they use. */
public interface ICacheMapping extends Element
{
    ElementType TYPE = new ElementType( ICacheMapping.class );

    ValueProperty PROP_CACHE_NAME = new ValueProperty( TYPE, "CacheName" );

    Value<String> getCacheName();

    ValueProperty PROP_SCHEME_NAME = new ValueProperty( TYPE, "SchemeName" );

    Value<String> getSchemeName();
}
