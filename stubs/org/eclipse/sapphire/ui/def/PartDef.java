/* Stand-in for Eclipse Sapphire (one element of a .sdef definition, see shared-notes/sdef-format.md). */
package org.eclipse.sapphire.ui.def;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.ElementHandle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class PartDef
{
    private final Element xml;
    private final Class<?> context;

    PartDef( final Element xml, final Class<?> context )
    {
        this.xml = xml;
        this.context = context;
    }

    public String tag()
    {
        return this.xml.getTagName();
    }

    public String attr( final String name )
    {
        final String value = this.xml.getAttribute( name );
        return value.length() == 0 ? null : value;
    }

    public List<PartDef> children( final String tag )
    {
        final List<PartDef> result = new ArrayList<PartDef>();
        for( Node n = this.xml.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n instanceof Element && ( tag == null || tag.equals( ( (Element) n ).getTagName() ) ) )
            {
                result.add( new PartDef( (Element) n, this.context ) );
            }
        }
        return result;
    }

    PartDef child( final String tag, final String id )
    {
        for( PartDef d : children( tag ) )
        {
            if( id == null || id.equals( d.attr( "id" ) ) )
            {
                return d;
            }
        }
        throw new IllegalArgumentException( "No <" + tag + ( id == null ? "" : " id=\"" + id + "\"" ) + "> in definition" );
    }

    public <T> T create( final String attribute, final Class<T> type )
    {
        try
        {
            return type.cast( Class.forName( attr( attribute ), true, this.context.getClassLoader() ).getDeclaredConstructor().newInstance() );
        }
        catch( ReflectiveOperationException e )
        {
            throw new IllegalStateException( "Cannot create " + attr( attribute ), e );
        }
    }

    public org.eclipse.sapphire.Element element( final org.eclipse.sapphire.Element context )
    {
        org.eclipse.sapphire.Element element = context;
        if( attr( "element" ) != null )
        {
            for( String name : attr( "element" ).split( "/" ) )
            {
                element = ( (ElementHandle<?>) element.property( name ) ).content( true );
            }
        }
        return element;
    }
}
