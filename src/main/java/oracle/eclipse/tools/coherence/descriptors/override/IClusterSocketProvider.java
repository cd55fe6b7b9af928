/*
 * Model of one socket provider definition holding a single string, its id attribute.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/** A socket provider definition under "socket-providers", named by its id attribute. */
public interface IClusterSocketProvider extends Element
{
    ElementType TYPE = new ElementType( IClusterSocketProvider.class );

    /**
     * The "@" in the path binds an attribute instead of a child element.
     */
    @XmlBinding( path = "@id" )
    ValueProperty PROP_ID = new ValueProperty( TYPE, "Id" );

    Value<String> getId();
}
