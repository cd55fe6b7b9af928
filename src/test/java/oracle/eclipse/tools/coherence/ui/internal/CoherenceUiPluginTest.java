/*
 * Checks the UI plug-in's life cycle and logging. After start, the default instance holds the
 * bundle; logged exceptions arrive as error statuses carrying the plug-in id; and after stop, the
 * default instance is null.
 */
package oracle.eclipse.tools.coherence.ui.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.*;

import org.eclipse.core.runtime.*;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

import example.EclipseRuntime;

class CoherenceUiPluginTest
{
    @Test
    void startLogStop() throws Exception
    {
        EclipseRuntime.start();
        final Bundle bundle = EclipseRuntime.bundle( CoherenceUiPlugin.PLUGIN_ID );
        bundle.start();
        assertEquals( Bundle.ACTIVE, bundle.getState() );
        assertSame( bundle, CoherenceUiPlugin.getDefault().getBundle() );

        final List<IStatus> logged = new ArrayList<IStatus>();
        // Collects every status logged while the listener is registered.
        final ILogListener listener = ( status, plugin ) -> logged.add( status );
        Platform.addLogListener( listener );
        CoherenceUiPlugin.log( new Exception( "boom" ) );
        // An exception without a message is logged with the text "null".
        CoherenceUiPlugin.log( new Exception() );
        Platform.removeLogListener( listener );
        assertEquals( IStatus.ERROR, logged.get( 0 ).getSeverity() );
        assertEquals( CoherenceUiPlugin.PLUGIN_ID, logged.get( 0 ).getPlugin() );
        assertEquals( "boom", logged.get( 0 ).getMessage() );
        assertEquals( "null", logged.get( 1 ).getMessage() );

        bundle.stop();
        assertNull( CoherenceUiPlugin.getDefault() );
        // The bundle is started again after the stop check.
        bundle.start();
    }
}
