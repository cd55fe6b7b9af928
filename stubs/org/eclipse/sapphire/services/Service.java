/* Stand-in for Eclipse Sapphire (service): base of the services of a property, with @Service parameters. */
package org.eclipse.sapphire.services;

import java.util.Map;

import org.eclipse.sapphire.Property;

public abstract class Service
{
    private Property context;
    private Map<String, String> params;

    public final void initService( final Property context, final Map<String, String> params )
    {
        this.context = context;
        this.params = params;
        init();
    }

    protected void init()
    {
    }

    /** The property served, or its element. */
    public final <T> T context( final Class<T> type )
    {
        return type.isInstance( this.context ) ? type.cast( this.context ) : type.isInstance( this.context.element() ) ? type.cast( this.context.element() ) : null;
    }

    public final String param( final String name )
    {
        return this.params.get( name );
    }
}
