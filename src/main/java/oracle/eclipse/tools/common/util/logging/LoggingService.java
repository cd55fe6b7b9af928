/*
 * Records an exception in a plug-in's own log as an error status, tagged with the bundle's
 * symbolic name and carrying the exception's message and the exception itself.
 */
package oracle.eclipse.tools.common.util.logging;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Writes problems into a plug-in's log.
 */
public final class LoggingService
{
    private LoggingService()
    {
    }

    public static void logException( final Plugin plugin, final Exception e )
    {
        plugin.getLog().log( new Status( IStatus.ERROR, plugin.getBundle().getSymbolicName(), e.getMessage(), e ) );
    }
}
