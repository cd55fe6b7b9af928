/* Stand-in for Eclipse Sapphire (FilteredListener). */
package org.eclipse.sapphire;

import java.lang.reflect.ParameterizedType;

public abstract class FilteredListener<T extends Event> extends Listener
{
    @Override
    @SuppressWarnings( "unchecked" )
    public final void handle( Event event )
    {
        final Object type = ( (ParameterizedType) getClass().getGenericSuperclass() ).getActualTypeArguments()[ 0 ];
        if( ( (Class<?>) type ).isInstance( event ) )
        {
            handleTypedEvent( (T) event );
        }
    }

    protected abstract void handleTypedEvent( T event );
}
