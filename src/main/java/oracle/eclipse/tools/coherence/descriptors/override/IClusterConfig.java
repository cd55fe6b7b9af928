package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ISocketProviderUnicastName;
import oracle.eclipse.tools.coherence.descriptors.override.internal.SocketAddressResource;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/** The "cluster-config" element. */
public interface IClusterConfig extends Element
{
    ElementType TYPE = new ElementType( IClusterConfig.class );

    @Type( base = IClusterSocketProvider.class )
    @XmlListBinding( path = "socket-providers", mappings = @XmlListBinding.Mapping( element = "socket-provider", type = IClusterSocketProvider.class ) )
    ListProperty PROP_SOCKET_PROVIDERS = new ListProperty( TYPE, "SocketProviders" );

    ElementList<IClusterSocketProvider> getSocketProviders();

    @Type( base = ISocketProviderUnicastName.class )
    @Label( standard = "unicast listener" )
    @XmlBinding( path = "unicast-listener" )
    ImpliedElementProperty PROP_UNICAST_LISTENER = new ImpliedElementProperty( TYPE, "UnicastListener" );

    ISocketProviderUnicastName getUnicastListener();

    @Type( base = ISocketAddress.class )
    @Label( standard = "well known addresses" )
    @XmlListBinding( path = "unicast-listener/well-known-addresses", mappings = @XmlListBinding.Mapping( element = "socket-address", type = ISocketAddress.class ) )
    @CustomXmlListBinding( impl = SocketAddressResource.ListBinding.class )
    ListProperty PROP_WELL_KNOWN_ADDRESSES = new ListProperty( TYPE, "WellKnownAddresses" );

    ElementList<ISocketAddress> getWellKnownAddresses();

    @Type( base = IFilterClusterEncryption.class )
    @Label( standard = "encryption filter" )
    @XmlBinding( path = "filters/filter" )
    ImpliedElementProperty PROP_ENCRYPTION_FILTER = new ImpliedElementProperty( TYPE, "EncryptionFilter" );

    IFilterClusterEncryption getEncryptionFilter();

    @Type( base = IServiceFailurePolicy.class )
    @XmlBinding( path = "service-guardian/service-failure-policy" )
    ImpliedElementProperty PROP_SERVICE_FAILURE_POLICY = new ImpliedElementProperty( TYPE, "ServiceFailurePolicy" );

    IServiceFailurePolicy getServiceFailurePolicy();
}
