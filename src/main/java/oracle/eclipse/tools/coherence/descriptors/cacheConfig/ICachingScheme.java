/*
 * Sapphire element for one caching scheme, exposing only its scheme name.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;

/** A caching scheme under "caching-schemes". */
public interface ICachingScheme extends Element
{
    ElementType TYPE = new ElementType( ICachingScheme.class );

    ValueProperty PROP_SCHEME_NAME = new ValueProperty( TYPE, "SchemeName" );

    Value<String> getSchemeName();
}
