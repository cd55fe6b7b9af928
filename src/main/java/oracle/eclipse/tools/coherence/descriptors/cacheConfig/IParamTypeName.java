/*
 * Holds one editable string for the param-type dialog: the text of a child "name" element.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/** The param type name edited in the param-type dialog. */
public interface IParamTypeName extends Element
{
    ElementType TYPE = new ElementType( IParamTypeName.class );

    /**
     * Bound to the "name" child of the node this element sits on, and setName writes its text
     * there.
     */
    @XmlBinding( path = "name" )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    Value<String> getName();

    void setName( String value );
}
