/*
 * Resource wrapper for one well-known address. It takes the XML item's parent as its own parent
 * and sends every property binding to the item, so the element reads and writes the item's XML.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.StandardXmlListBinding;
import org.eclipse.sapphire.modeling.xml.XmlResource;

/** The resource of a well-known socket address: the XML list item it is stored in. */
public class SocketAddressResource extends Resource
{
    private final XmlResource listItem;

    public SocketAddressResource( final XmlResource listItem )
    {
        super( listItem.parent() );
        this.listItem = listItem;
    }

    public XmlResource getListItem()
    {
        return this.listItem;
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        // Delegating keeps all storage in the socket-address XML element itself.
        return this.listItem.binding( property );
    }

    /** Gives each socket-address item a SocketAddressResource. */
    public static class ListBinding extends StandardXmlListBinding
    {
        /**
         * Called for each list item, and each call makes a new wrapper.
         */
        @Override
        protected Resource resource( final XmlResource item )
        {
            return new SocketAddressResource( item );
        }
    }
}
