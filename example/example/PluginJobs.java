/*
 * Starts the Coherence UI bundle, checks that it is ACTIVE and what getDefault returns, and
 * catches the status that CoherenceUiPlugin.log produces through a temporary platform log
 * listener. It then finds that message in the platform log file, stops the bundle and shows
 * getDefault again.
 */
package example;

import java.nio.file.Files;
import java.util.List;

import oracle.eclipse.tools.coherence.ui.internal.CoherenceUiPlugin;

import org.eclipse.core.runtime.*;
import org.osgi.framework.Bundle;

/** Job 1: the runtime starts the bundle, log(...) writes an ERROR status, stop clears the instance. */
public final class PluginJobs
{
    public static void plugin( String[] args ) throws Exception
    {
        final Bundle bundle = EclipseRuntime.bundle( CoherenceUiPlugin.PLUGIN_ID );
        bundle.start();
        System.out.println( "bundle " + bundle.getSymbolicName() + " state ACTIVE=" + ( bundle.getState() == Bundle.ACTIVE ) );
        System.out.println( "getDefault() = " + CoherenceUiPlugin.getDefault() );
        final IStatus[] logged = new IStatus[ 1 ];
        // A one-element array lets the lambda store the status it receives.
        final ILogListener listener = ( status, plugin ) -> logged[ 0 ] = status;
        Platform.addLogListener( listener );
        CoherenceUiPlugin.log( new Exception( args.length > 0 ? args[ 0 ] : "boom" ) );
        Platform.removeLogListener( listener );
        System.out.println( "logged: severity ERROR=" + ( logged[ 0 ].getSeverity() == IStatus.ERROR ) + " plugin="
            + logged[ 0 ].getPlugin() + " message=" + logged[ 0 ].getMessage() );
        final List<String> file = Files.readAllLines( Platform.getLogFileLocation().toFile().toPath() );
        // Takes the last !MESSAGE line with this text and prints the line just before it, the
        // !ENTRY header in the platform log format.
        System.out.println( "platform log file: " + file.get( file.lastIndexOf( "!MESSAGE " + logged[ 0 ].getMessage() ) - 1 )
            + " / !MESSAGE " + logged[ 0 ].getMessage() );
        bundle.stop();
        System.out.println( "after stop getDefault() = " + CoherenceUiPlugin.getDefault() );
    }
}
