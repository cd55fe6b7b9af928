/*
 * Sapphire element holding one override property name, bound to a child element named "name".
 */
package oracle.eclipse.tools.coherence.descriptors.application;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/** The override property name edited in the override-property dialog. */
public interface IOverrideProperty extends Element
{
    ElementType TYPE = new ElementType( IOverrideProperty.class );

    @Label( standard = "override property" )
    @XmlBinding( path = "name" )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    Value<String> getName();

    /**
     * Setting the value writes the text of that name element.
     */
    void setName( String value );
}
