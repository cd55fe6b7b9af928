/* Stand-in for Eclipse Sapphire (filtered listener): passes on only events of its type argument. */
package org.eclipse.sapphire;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class FilteredListener<T extends Event> extends Listener
{
    private final Class<?> eventType;

    protected FilteredListener()
    {
        final Type t = getClass().getGenericSuperclass();
        final Type arg = t instanceof ParameterizedType ? ( (ParameterizedType) t ).getActualTypeArguments()[ 0 ] : null;
        this.eventType = arg instanceof Class ? (Class<?>) arg : Event.class;
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public final void handle( final Event event )
    {
        if( this.eventType.isInstance( event ) )
        {
            handleTypedEvent( (T) event );
        }
    }

    protected abstract void handleTypedEvent( T event );
}
