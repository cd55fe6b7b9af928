/* Stand-in for Eclipse Sapphire (XML list binding): list items are the child elements named by the mappings. */
package org.eclipse.sapphire.modeling.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListPropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public class StandardXmlListBinding extends ListPropertyBinding
{
    private XmlResource parent;
    private XmlListBinding binding;
    private final List<XmlResource> items = new ArrayList<XmlResource>();
    private final List<Resource> resources = new ArrayList<Resource>();

    void init( final XmlResource parent, final XmlListBinding binding )
    {
        this.parent = parent;
        this.binding = binding;
    }

    /** The resource of an item element; the item itself unless a subclass wraps it. */
    protected Resource resource( final XmlResource item )
    {
        return item;
    }

    private XmlElement container( final boolean create )
    {
        final XmlElement base = this.parent.getXmlElement( create );
        return base == null || this.binding.path().isEmpty() ? base : base.getChildElement( this.binding.path(), create );
    }

    private XmlListBinding.Mapping mapping( final String elementName )
    {
        for( XmlListBinding.Mapping m : this.binding.mappings() )
        {
            if( m.element().equals( elementName ) )
            {
                return m;
            }
        }
        return null;
    }

    /** Item resources stay with their position, so elements keep their identity across a re-read. */
    @Override
    public List<? extends Resource> read()
    {
        final XmlElement container = container( false );
        final List<XmlElement> found = new ArrayList<XmlElement>();
        for( XmlElement e : container == null ? Collections.<XmlElement>emptyList() : container.getChildElements() )
        {
            if( mapping( e.getLocalName() ) != null )
            {
                found.add( e );
            }
        }
        for( int i = 0; i < found.size(); i++ )
        {
            if( i < this.items.size() && this.items.get( i ).getXmlElement().getLocalName().equals( found.get( i ).getLocalName() ) )
            {
                this.items.get( i ).setNode( found.get( i ) );
            }
            else
            {
                final XmlResource item = new XmlResource( this.parent, found.get( i ) );
                if( i < this.items.size() )
                {
                    this.items.set( i, item );
                    this.resources.set( i, resource( item ) );
                }
                else
                {
                    this.items.add( item );
                    this.resources.add( resource( item ) );
                }
            }
        }
        while( this.items.size() > found.size() )
        {
            this.items.remove( found.size() );
            this.resources.remove( found.size() );
        }
        return new ArrayList<Resource>( this.resources );
    }

    @Override
    public Resource insert( final ElementType type )
    {
        XmlListBinding.Mapping mapping = this.binding.mappings()[ 0 ];
        for( XmlListBinding.Mapping m : this.binding.mappings() )
        {
            if( m.type() == type.getModelElementClass() )
            {
                mapping = m;
                break;
            }
        }
        final XmlElement e = container( true ).addChildElement( mapping.element() );
        this.parent.store().domChanged();
        read();
        for( int i = 0; i < this.items.size(); i++ )
        {
            if( this.items.get( i ).getXmlElement().equals( e ) )
            {
                return this.resources.get( i );
            }
        }
        throw new IllegalStateException();
    }

    @Override
    public void remove( final Resource resource )
    {
        final int i = this.resources.indexOf( resource );
        if( i >= 0 )
        {
            this.items.get( i ).getXmlElement().remove();
            this.items.remove( i );
            this.resources.remove( i );
            this.parent.store().domChanged();
        }
    }

    @Override
    public ElementType type( final Resource resource )
    {
        final XmlElement e = this.items.get( this.resources.indexOf( resource ) ).getXmlElement();
        return ElementType.read( mapping( e.getLocalName() ).type() );
    }
}
