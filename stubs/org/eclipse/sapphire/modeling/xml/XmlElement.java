/* Stand-in for Eclipse Sapphire (XML element): a DOM element with path, text and attribute access. */
package org.eclipse.sapphire.modeling.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XmlElement
{
    private final Element node;

    public XmlElement( final Element node )
    {
        this.node = node;
    }

    public Element getDomNode()
    {
        return this.node;
    }

    public String getLocalName()
    {
        return this.node.getLocalName() != null ? this.node.getLocalName() : this.node.getNodeName();
    }

    /** The text of the element's own text nodes. */
    public String getText()
    {
        final StringBuilder buf = new StringBuilder();
        for( Node n = this.node.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE )
            {
                buf.append( n.getNodeValue() );
            }
        }
        return buf.toString();
    }

    public void setText( final String text )
    {
        for( Node n = this.node.getFirstChild(); n != null; )
        {
            final Node next = n.getNextSibling();
            if( n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE )
            {
                this.node.removeChild( n );
            }
            n = next;
        }
        this.node.appendChild( this.node.getOwnerDocument().createTextNode( text ) );
    }

    public String getAttributeText( final String name )
    {
        return this.node.hasAttribute( name ) ? this.node.getAttribute( name ) : null;
    }

    /** Sets the attribute; null removes it. */
    public void setAttributeText( final String name, final String value )
    {
        if( value == null )
        {
            this.node.removeAttribute( name );
        }
        else
        {
            this.node.setAttribute( name, value );
        }
    }

    public List<XmlElement> getChildElements()
    {
        final List<XmlElement> list = new ArrayList<XmlElement>();
        for( Node n = this.node.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n instanceof Element )
            {
                list.add( new XmlElement( (Element) n ) );
            }
        }
        return list;
    }

    /** The first element at the path ("a/b") below this one; created (in this element's namespace) when asked. */
    public XmlElement getChildElement( final String path, final boolean create )
    {
        XmlElement e = this;
        for( String name : path.split( "/" ) )
        {
            XmlElement found = null;
            for( XmlElement c : e.getChildElements() )
            {
                if( c.getLocalName().equals( name ) )
                {
                    found = c;
                    break;
                }
            }
            if( found == null )
            {
                if( ! create )
                {
                    return null;
                }
                found = e.addChildElement( name );
            }
            e = found;
        }
        return e;
    }

    public XmlElement addChildElement( final String name )
    {
        final Element child = this.node.getOwnerDocument().createElementNS( this.node.getNamespaceURI(), name );
        this.node.appendChild( child );
        return new XmlElement( child );
    }

    public void remove()
    {
        if( this.node.getParentNode() != null )
        {
            this.node.getParentNode().removeChild( this.node );
        }
    }

    @Override
    public boolean equals( final Object o )
    {
        return o instanceof XmlElement && ( (XmlElement) o ).node == this.node;
    }

    @Override
    public int hashCode()
    {
        return this.node.hashCode();
    }
}
