/* Stand-in for Eclipse Sapphire (Value). */
package org.eclipse.sapphire;

import java.util.Objects;

import org.eclipse.sapphire.modeling.*;
import org.eclipse.sapphire.services.DefaultValueService;

public class Value<T> extends Property
{
    private String text;
    private boolean read;

    public Value( Element element, PropertyDef definition )
    {
        super( element, definition );
    }

    public String text()
    {
        return text( true );
    }

    public String text( boolean useDefault )
    {
        if( !read )
        {
            final String t = ( (ValuePropertyBinding) binding() ).read();
            text = t == null || t.isBlank() ? null : t.trim();
            read = true;
        }
        return text == null && useDefault ? getDefaultText() : text;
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
    public T content( boolean useDefault )
    {
        final String t = text( useDefault );
        final Class<?> type = definition().getTypeClass();
        try
        {
            // Only Path and Integer are converted, any other non-String type going through
            // Integer.valueOf; Sapphire converts through its serialization services, which also
            // handle booleans, enums and other types.
            return (T) ( t == null || type == String.class ? t : type == Path.class ? new Path( t ) : Integer.valueOf( t ) );
        }
        catch( NumberFormatException e )
        {
            return null;
        }
    }

    public void write( Object value )
    {
        final String t = value == null || value.toString().isBlank() ? null : value.toString().trim();
        if( !Objects.equals( text( false ), t ) )
        {
            ( (ValuePropertyBinding) binding() ).write( t );
            refresh();
        }
    }

    @Override
    public void clear()
    {
        write( null );
    }

    @Override
    public void refresh()
    {
        final String old = text;
        final boolean wasRead = read;
        read = false;
        if( wasRead && !Objects.equals( old, text( false ) ) )
        {
            fireContentEvent();
        }
    }

    @Override
    public Status validation()
    {
        if( text( false ) != null && content( false ) == null )
        {
            return Status.createErrorStatus( "\"" + text( false ) + "\" is not a valid " + definition().getLabel( false, CapitalizationType.NO_CAPS, false ) + "." );
        }
        return super.validation();
    }
}
