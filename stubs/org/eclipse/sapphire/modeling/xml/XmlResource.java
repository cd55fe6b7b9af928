/* Stand-in for Eclipse Sapphire (XmlResource): an element stored in a DOM element, bound by the XML annotations. */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.sapphire.*;
import org.eclipse.sapphire.modeling.xml.annotations.*;
import org.w3c.dom.*;
import org.w3c.dom.Element;

public class XmlResource extends Resource
{
    private final String path;
    private final Element node;

    // The element at the path below the parent's (made on the first write), or without a path the given node.
    public XmlResource( XmlResource parent, String path, Element node )
    {
        super( parent );
        this.path = path;
        this.node = node;
    }

    public Element getXmlElement()
    {
        return getXmlElement( false );
    }

    public Element getXmlElement( boolean create )
    {
        return path == null ? node : child( ( (XmlResource) parent() ).getXmlElement( create ), path, create );
    }

    protected XmlResourceStore store()
    {
        return ( (XmlResource) parent() ).store();
    }

    static String name( Node n )
    {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    // The first element at the path "a/b" below e; made in e's namespace when asked.
    static Element child( Element e, String path, boolean create )
    {
        for( String name : path.split( "/" ) )
        {
            Node c = e == null ? null : e.getFirstChild();
            while( c != null && !( c instanceof Element && name.equals( name( c ) ) ) )
            {
                c = c.getNextSibling();
            }
            e = (Element) ( c == null && create ? e.appendChild( e.getOwnerDocument().createElementNS( e.getNamespaceURI(), name ) ) : c );
        }
        return e;
    }

    @Override
    protected PropertyBinding createBinding( Property property )
    {
        PropertyDef def = property.definition();
        XmlBinding b = def.getAnnotation( XmlBinding.class );
        String path = b != null ? b.path() : def.name().replaceAll( "([a-z])([A-Z])", "$1-$2" ).toLowerCase();
        if( def instanceof ValueProperty )
        {
            return new XmlValueBinding( path );
        }
        if( def instanceof ListProperty )
        {
            CustomXmlListBinding custom = def.getAnnotation( CustomXmlListBinding.class );
            try
            {
                StandardXmlListBinding binding = custom == null ? new StandardXmlListBinding() : custom.impl().getDeclaredConstructor().newInstance();
                binding.init( this, def.getAnnotation( XmlListBinding.class ) );
                return binding;
            }
            catch( ReflectiveOperationException e )
            {
                throw new IllegalStateException( e );
            }
        }
        XmlResource child = new XmlResource( this, path, null );
        return new ElementPropertyBinding()
        {
            public Resource read()
            {
                return child;
            }
        };
    }

    // Element text at "a/b", or attribute at "a/@x"; a write makes the path, a clear removes the leaf.
    private final class XmlValueBinding extends ValuePropertyBinding
    {
        private final String head;
        private final String leaf;

        XmlValueBinding( String path )
        {
            head = path.contains( "/" ) ? path.substring( 0, path.lastIndexOf( '/' ) ) : "";
            leaf = path.substring( path.lastIndexOf( '/' ) + 1 );
        }

        private Element holder( boolean create )
        {
            return head.isEmpty() ? getXmlElement( create ) : child( getXmlElement( create ), head, create );
        }

        @Override
        public String read()
        {
            Element e = holder( false );
            String attr = leaf.substring( 1 );
            return leaf.startsWith( "@" ) ? e != null && e.hasAttribute( attr ) ? e.getAttribute( attr ) : null
                : child( e, leaf, false ) == null ? null : child( e, leaf, false ).getTextContent();
        }

        @Override
        public void write( String value )
        {
            Element e = holder( value != null );
            if( leaf.startsWith( "@" ) && value != null )
            {
                e.setAttribute( leaf.substring( 1 ), value );
            }
            else if( leaf.startsWith( "@" ) )
            {
                e.removeAttribute( leaf.substring( 1 ) );
            }
            else if( value != null )
            {
                child( e, leaf, true ).setTextContent( value );
            }
            else
            {
                e.removeChild( child( e, leaf, false ) );
            }
            store().domChanged();
        }
    }
}
