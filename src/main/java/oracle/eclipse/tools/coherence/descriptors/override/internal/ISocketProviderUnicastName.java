/*
 * Single-string model of the unicast listener: the text of its socket-provider child, which is the
 * provider name.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/** The unicast listener's socket provider reference (by name). */
public interface ISocketProviderUnicastName extends Element
{
    ElementType TYPE = new ElementType( ISocketProviderUnicastName.class );

    /**
     * The path is relative to the element this is implied on, so through IClusterConfig it becomes
     * unicast-listener/socket-provider.
     */
    @Label( standard = "socket provider" )
    @XmlBinding( path = "socket-provider" )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    Value<String> getName();
}
