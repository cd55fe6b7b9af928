/* Stand-in for Eclipse Sapphire (StandardXmlListBinding): items are the child elements of the given names. */
package org.eclipse.sapphire.modeling.xml;

import java.util.*;

import org.eclipse.sapphire.*;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;
import org.w3c.dom.*;
import org.w3c.dom.Element;

public class StandardXmlListBinding extends ListPropertyBinding
{
    private XmlResource parent;
    private XmlListBinding binding;
    private Map<Node, Resource> items = new HashMap<Node, Resource>();

    void init( XmlResource parent, XmlListBinding binding )
    {
        this.parent = parent;
        this.binding = binding;
    }

    protected Resource resource( XmlResource item )
    {
        return item;
    }

    @Override
    public List<Resource> read()
    {
        Element container = XmlResource.child( parent.getXmlElement(), binding.path(), false );
        Map<Node, Resource> found = new HashMap<Node, Resource>();
        List<Resource> list = new ArrayList<Resource>();
        for( Node n = container == null ? null : container.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            // Names are compared by local name with namespaces ignored, while Sapphire matches the
            // listed element names together with their XML namespace.
            if( n instanceof Element && List.of( binding.elements() ).contains( XmlResource.name( n ) ) )
            {
                Resource r = items.containsKey( n ) ? items.get( n ) : resource( new XmlResource( parent, null, (Element) n ) );
                found.put( n, r );
                list.add( r );
            }
        }
        items = found;
        return list;
    }

    @Override
    public void remove( Resource item )
    {
        for( Map.Entry<Node, Resource> e : items.entrySet() )
        {
            if( e.getValue() == item )
            {
                e.getKey().getParentNode().removeChild( e.getKey() );
            }
        }
        parent.store().domChanged();
    }
}
