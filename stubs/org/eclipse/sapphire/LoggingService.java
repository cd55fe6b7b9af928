/* Stand-in for Eclipse Sapphire (LoggingService). */
package org.eclipse.sapphire;

import org.eclipse.core.runtime.Platform;

public class LoggingService
{
    public void log( Throwable e )
    {
        Platform.getLog( LoggingService.class ).error( String.valueOf( e.getMessage() ), e );
    }
}
