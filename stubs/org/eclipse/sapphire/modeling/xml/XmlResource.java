/* Stand-in for Eclipse Sapphire (XML resource): an element stored in a DOM element; binds properties by their XML annotations. */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.sapphire.ElementPropertyBinding;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.ValuePropertyBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public class XmlResource extends Resource
{
    private final String path;
    private XmlElement node;

    /** A child element at a path below the parent's element, made on the first write. */
    public XmlResource( final XmlResource parent, final String path )
    {
        super( parent );
        this.path = path;
    }

    /** A list item: the given element. */
    public XmlResource( final XmlResource parent, final XmlElement node )
    {
        super( parent );
        this.path = null;
        this.node = node;
    }

    void setNode( final XmlElement node )
    {
        this.node = node;
    }

    /** The element, null until it exists in the document. */
    public XmlElement getXmlElement()
    {
        return getXmlElement( false );
    }

    public XmlElement getXmlElement( final boolean create )
    {
        if( this.path == null )
        {
            return this.node;
        }
        final XmlElement base = ( (XmlResource) parent() ).getXmlElement( create );
        return base == null ? null : base.getChildElement( this.path, create );
    }

    public XmlResourceStore store()
    {
        return ( (XmlResource) parent() ).store();
    }

    /** The @XmlBinding path, else the property name in lower case with hyphens ("SchemeName" is "scheme-name"). */
    static String path( final PropertyDef def )
    {
        final XmlBinding b = def.getAnnotation( XmlBinding.class );
        return b != null ? b.path() : def.name().replaceAll( "([a-z0-9])([A-Z])", "$1-$2" ).toLowerCase();
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        final PropertyDef def = property.definition();
        if( def instanceof ValueProperty )
        {
            return new XmlValueBinding( path( def ) );
        }
        if( def instanceof ListProperty )
        {
            final CustomXmlListBinding custom = def.getAnnotation( CustomXmlListBinding.class );
            try
            {
                final StandardXmlListBinding binding = custom == null ? new StandardXmlListBinding() : custom.impl().getDeclaredConstructor().newInstance();
                binding.init( this, def.getAnnotation( XmlListBinding.class ) );
                return binding;
            }
            catch( final ReflectiveOperationException e )
            {
                throw new IllegalStateException( e );
            }
        }
        final XmlResource child = new XmlResource( this, path( def ) );
        final boolean implied = def instanceof ImpliedElementProperty;
        return new ElementPropertyBinding()
        {
            public Resource read()
            {
                return implied || child.getXmlElement() != null ? child : null;
            }

            public Resource create()
            {
                child.getXmlElement( true );
                store().domChanged();
                return child;
            }

            public void remove()
            {
                if( child.getXmlElement() != null )
                {
                    child.getXmlElement().remove();
                    store().domChanged();
                }
            }
        };
    }

    private final class XmlValueBinding extends ValuePropertyBinding
    {
        private final String head;
        private final String leaf;

        XmlValueBinding( final String path )
        {
            final int slash = path.lastIndexOf( '/' );
            this.head = slash < 0 ? null : path.substring( 0, slash );
            this.leaf = path.substring( slash + 1 );
        }

        private XmlElement holder( final boolean create )
        {
            final XmlElement base = getXmlElement( create );
            return base == null || this.head == null ? base : base.getChildElement( this.head, create );
        }

        @Override
        public String read()
        {
            final XmlElement e = holder( false );
            if( e == null )
            {
                return null;
            }
            if( this.leaf.startsWith( "@" ) )
            {
                return e.getAttributeText( this.leaf.substring( 1 ) );
            }
            final XmlElement text = e.getChildElement( this.leaf, false );
            return text == null ? null : text.getText();
        }

        @Override
        public void write( final String value )
        {
            final XmlElement e = holder( value != null );
            if( e == null )
            {
                return;
            }
            if( this.leaf.startsWith( "@" ) )
            {
                e.setAttributeText( this.leaf.substring( 1 ), value );
            }
            else if( value != null )
            {
                e.getChildElement( this.leaf, true ).setText( value );
            }
            else if( e.getChildElement( this.leaf, false ) != null )
            {
                e.getChildElement( this.leaf, false ).remove();
            }
            store().domChanged();
        }
    }
}
