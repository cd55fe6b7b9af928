/*
 * Sapphire model of the coherence-application descriptor: a cache configuration reference and a
 * POF configuration reference, each with an override-property attribute on its element.
 */
package oracle.eclipse.tools.coherence.descriptors.application;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/** The Coherence application descriptor (root "coherence-application"); each XOverride is the override-property attribute of X. */
@XmlBinding( path = "coherence-application" )
public interface ICoherenceApplication extends Element
{
    ElementType TYPE = new ElementType( ICoherenceApplication.class );

    @Label( standard = "cache configuration" )
    ValueProperty PROP_CACHE_CONFIGURATION_REF = new ValueProperty( TYPE, "CacheConfigurationRef" );

    Value<String> getCacheConfigurationRef();

    /**
     * Binds to the override-property attribute of cache-configuration-ref, so it can be edited
     * apart from the reference value itself.
     */
    @XmlBinding( path = "cache-configuration-ref/@override-property" )
    ValueProperty PROP_CACHE_CONFIGURATION_REF_OVERRIDE = new ValueProperty( TYPE, "CacheConfigurationRefOverride" );

    Value<String> getCacheConfigurationRefOverride();

    /**
     * When the POF configuration reference is absent, the value reads as pof-config.xml.
     */
    @Label( standard = "POF configuration" )
    @DefaultValue( text = "pof-config.xml" )
    ValueProperty PROP_POF_CONFIGURATION_REF = new ValueProperty( TYPE, "PofConfigurationRef" );

    Value<String> getPofConfigurationRef();

    /**
     * Same as the cache override, but on pof-configuration-ref.
     */
    @XmlBinding( path = "pof-configuration-ref/@override-property" )
    ValueProperty PROP_POF_CONFIGURATION_REF_OVERRIDE = new ValueProperty( TYPE, "PofConfigurationRefOverride" );

    Value<String> getPofConfigurationRefOverride();
}
