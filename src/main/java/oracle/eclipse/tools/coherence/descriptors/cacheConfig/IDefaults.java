/*
 * Exposes two strings of a cache configuration's "defaults" element to the Sapphire model, each
 * bound by an XML path below that element.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/** The "defaults" element: the default serializer class and the type of its init parameter. */
public interface IDefaults extends Element
{
    ElementType TYPE = new ElementType( IDefaults.class );

    @Label( standard = "serializer class" )
    @XmlBinding( path = "serializer/instance/class-name" )
    ValueProperty PROP_SERIALIZER = new ValueProperty( TYPE, "Serializer" );

    Value<String> getSerializer();

    /**
     * The path runs through init-params/init-param, so this value is the param-type of the
     * init-param that path reaches, under the same serializer/instance parent as PROP_SERIALIZER.
     */
    @Label( standard = "serializer parameter type" )
    @XmlBinding( path = "serializer/instance/init-params/init-param/param-type" )
    ValueProperty PROP_SERIALIZER_PARAM = new ValueProperty( TYPE, "SerializerParam" );

    Value<String> getSerializerParam();
}
