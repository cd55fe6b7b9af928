/*
 * Model of one well-known address entry: a host string, plus a port that must be an integer from 1
 * to 65535.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.internal.SizeValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Type;

/** A well-known "socket-address": address and port. */
public interface ISocketAddress extends Element
{
    ElementType TYPE = new ElementType( ISocketAddress.class );

    ValueProperty PROP_ADDRESS = new ValueProperty( TYPE, "Address" );

    Value<String> getAddress();

    /**
     * SizeValidator compares the parsed port with these bounds: 0 is reported too small and 65536
     * too large, while 1 and 65535 pass.
     */
    @Type( base = Integer.class )
    @Service( impl = SizeValidator.class, params = { @Service.Param( name = "min", value = "1" ), @Service.Param( name = "max", value = "65535" ) } )
    ValueProperty PROP_PORT = new ValueProperty( TYPE, "Port" );

    Value<Integer> getPort();
}
