/* Stand-in for Eclipse Sapphire (value): the text of a value property, typed by its @Type base. */
package org.eclipse.sapphire;

import java.util.Objects;

import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.DefaultValueService;

public class Value<T> extends Property
{
    private String text;
    private boolean read;

    public Value( final Element element, final PropertyDef definition )
    {
        super( element, definition );
    }

    private ValuePropertyBinding valueBinding()
    {
        return (ValuePropertyBinding) binding();
    }

    private void init()
    {
        if( ! this.read )
        {
            this.text = normalize( valueBinding().read() );
            this.read = true;
        }
    }

    private static String normalize( final String text )
    {
        return text == null || text.trim().length() == 0 ? null : text.trim();
    }

    public String text()
    {
        return text( true );
    }

    /** The stored text; with useDefault the default text when nothing is stored. */
    public String text( final boolean useDefault )
    {
        init();
        return this.text == null && useDefault ? getDefaultText() : this.text;
    }

    public String getDefaultText()
    {
        final DefaultValueService service = service( DefaultValueService.class );
        return service == null ? null : service.value();
    }

    public T content()
    {
        return content( true );
    }

    @SuppressWarnings( "unchecked" )
    public T content( final boolean useDefault )
    {
        return (T) parse( definition().getTypeClass(), text( useDefault ) );
    }

    private static Object parse( final Class<?> type, final String text )
    {
        if( text == null || type == String.class )
        {
            return text;
        }
        if( type == Integer.class )
        {
            try
            {
                return Integer.valueOf( text );
            }
            catch( final NumberFormatException e )
            {
                return null;
            }
        }
        if( type == Boolean.class )
        {
            return text.equalsIgnoreCase( "true" ) ? Boolean.TRUE : text.equalsIgnoreCase( "false" ) ? Boolean.FALSE : null;
        }
        if( type == Path.class )
        {
            return new Path( text );
        }
        throw new IllegalStateException( "Unsupported value type " + type.getName() );
    }

    public void write( final Object value )
    {
        init();
        final String newText = normalize( value == null ? null : value.toString() );
        if( ! Objects.equals( this.text, newText ) )
        {
            valueBinding().write( newText );
            refresh();
        }
    }

    @Override
    public void clear()
    {
        write( null );
    }

    @Override
    public boolean empty()
    {
        return text( false ) == null;
    }

    @Override
    public void refresh()
    {
        final boolean wasRead = this.read;
        final String old = this.text;
        this.read = false;
        init();
        if( wasRead && ! Objects.equals( old, this.text ) )
        {
            fireContentEvent();
        }
    }

    /** Adds an error when the text does not parse as the value type. */
    @Override
    public Status validation()
    {
        if( text( false ) != null && content( false ) == null )
        {
            return Status.createErrorStatus( "\"" + text( false ) + "\" is not a valid " + definition().getTypeClass().getSimpleName().toLowerCase() + " for " + definition().getLabel( false, org.eclipse.sapphire.modeling.CapitalizationType.NO_CAPS, false ) + "." );
        }
        return super.validation();
    }

    @Override
    public String toString()
    {
        return text();
    }
}
