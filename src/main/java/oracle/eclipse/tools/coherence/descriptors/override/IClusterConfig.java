/*
 * Maps the "cluster-config" element to the model, each part at its own XML path below it. It
 * covers the socket provider definitions as a list, the unicast listener with its provider name
 * and well-known addresses, the encryption filter, and the service failure policy.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ISocketProviderUnicastName;
import oracle.eclipse.tools.coherence.descriptors.override.internal.SocketAddressResource;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/** The "cluster-config" element. */
public interface IClusterConfig extends Element
{
    ElementType TYPE = new ElementType( IClusterConfig.class );

    /**
     * Each socket-provider child of socket-providers becomes one IClusterSocketProvider, read by
     * its id attribute.
     */
    @Type( base = IClusterSocketProvider.class )
    @XmlListBinding( path = "socket-providers", elements = "socket-provider" )
    ListProperty PROP_SOCKET_PROVIDERS = new ListProperty( TYPE, "SocketProviders" );

    ElementList<IClusterSocketProvider> getSocketProviders();

    /**
     * An implied element is always present in the model, and its Name maps to
     * unicast-listener/socket-provider.
     */
    @Type( base = ISocketProviderUnicastName.class )
    @XmlBinding( path = "unicast-listener" )
    ImpliedElementProperty PROP_UNICAST_LISTENER = new ImpliedElementProperty( TYPE, "UnicastListener" );

    ISocketProviderUnicastName getUnicastListener();

    /**
     * The custom ListBinding replaces the standard item resource, so each socket-address is backed
     * by a SocketAddressResource that passes property bindings on to the XML item.
     */
    @Type( base = ISocketAddress.class )
    @XmlListBinding( path = "unicast-listener/well-known-addresses", elements = "socket-address" )
    @CustomXmlListBinding( impl = SocketAddressResource.ListBinding.class )
    ListProperty PROP_WELL_KNOWN_ADDRESSES = new ListProperty( TYPE, "WellKnownAddresses" );

    ElementList<ISocketAddress> getWellKnownAddresses();

    @Type( base = IFilterClusterEncryption.class )
    @XmlBinding( path = "filters/filter" )
    ImpliedElementProperty PROP_ENCRYPTION_FILTER = new ImpliedElementProperty( TYPE, "EncryptionFilter" );

    IFilterClusterEncryption getEncryptionFilter();

    /**
     * Binds the policy element nested under service-guardian, not a direct child of
     * cluster-config.
     */
    @Type( base = IServiceFailurePolicy.class )
    @XmlBinding( path = "service-guardian/service-failure-policy" )
    ImpliedElementProperty PROP_SERVICE_FAILURE_POLICY = new ImpliedElementProperty( TYPE, "ServiceFailurePolicy" );

    IServiceFailurePolicy getServiceFailurePolicy();
}
