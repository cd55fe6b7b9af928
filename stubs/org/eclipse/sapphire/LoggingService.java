/* Stand-in for Eclipse Sapphire (logging service): writes errors to the Eclipse platform log. */
package org.eclipse.sapphire;

import org.eclipse.core.runtime.Platform;

public class LoggingService
{
    public void log( final Throwable e )
    {
        logError( e.getMessage() == null ? e.toString() : e.getMessage(), e );
    }

    public void logError( final String message )
    {
        logError( message, null );
    }

    public void logError( final String message, final Throwable e )
    {
        Platform.getLog( LoggingService.class ).error( message, e );
    }
}
