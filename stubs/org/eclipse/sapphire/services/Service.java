/* Stand-in for Eclipse Sapphire (Service). */
package org.eclipse.sapphire.services;

import java.util.Map;

import org.eclipse.sapphire.Property;

public abstract class Service
{
    private Property context;
    private Map<String, String> params;

    public final void initService( Property context, Map<String, String> params )
    {
        this.context = context;
        this.params = params;
    }

    public final <T> T context( Class<T> type )
    {
        return type.cast( context );
    }

    public final String param( String name )
    {
        return params.get( name );
    }
}
