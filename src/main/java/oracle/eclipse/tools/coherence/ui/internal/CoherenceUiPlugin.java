/*
 * Bundle activator for the UI plug-in. It keeps the running instance in a static field between
 * start and stop, and sends error reports to this bundle's platform log.
 */
package oracle.eclipse.tools.coherence.ui.internal;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class CoherenceUiPlugin extends AbstractUIPlugin
{
    /**
     * The plug-in ID
     */
    public static final String PLUGIN_ID = "oracle.eclipse.tools.coherence.ui";

    /**
     * The shared instance of this plug-in class
     */
    private static CoherenceUiPlugin plugin;

    /**
     * Resolved once, when the class loads, from the bundle registered under PLUGIN_ID.
     */
    private static final ILog platformLog = Platform.getLog(Platform.getBundle(PLUGIN_ID));

    /**
     * Log exception
     */
    public static void log(final Exception e)
    {
        // String.valueOf turns a null message into the text "null", so the Status always gets a
        // non-null message.
        String msg = String.valueOf(e.getMessage());

        // Wrapped as an ERROR status with code 0 and the exception attached, so the stack trace
        // reaches the log.
        log(new Status(IStatus.ERROR, PLUGIN_ID, 0, msg, e));
    }

    public static void log(final IStatus status)
    {
        platformLog.log(status);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start( final BundleContext context ) throws Exception
    {
        super.start(context);
        plugin = this;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop( final BundleContext context ) throws Exception
    {
        // Cleared before the base stop runs, so getDefault returns null once shutdown begins.
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     */
    public static CoherenceUiPlugin getDefault()
    {
        // Null before start and after stop.
        return plugin;
    }

}
