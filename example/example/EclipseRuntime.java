/*
 * Boots an Equinox framework through Atomos and starts a fixed list of core bundles in order. It
 * then starts the remaining non-fragment bundles and runs a workbench on a daemon thread named
 * "ui", and start() blocks until that workbench reaches postStartup or fails. The framework,
 * display and window are static fields set only by start(), so every other method needs start() to
 * have returned first. ui() is the way in from other threads: it runs a task on the display thread
 * and hands back its result or failure. project(), extension(), create(), pump() and shot() are
 * the helpers jobs call from inside such a task.
 */
package example;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.*;
import java.nio.file.Path;
import java.util.*;
import java.util.List;
import java.util.concurrent.*;
import java.util.stream.Stream;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.*;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.*;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.*;
import org.eclipse.ui.application.*;
import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;

/**
 * Boots the Eclipse runtime over the class path (Atomos, Equinox) and runs the real workbench on a
 * UI thread of its own, once per JVM.
 */
public final class EclipseRuntime
{
    /**
     * Bundles started explicitly in this order before the UI thread exists, since class-path
     * loading does no lazy activation; bundle() throws IllegalArgumentException if any of these
     * names is absent, which aborts start().
     */
    private static final String[] START_ORDER = { "org.eclipse.equinox.common", "org.eclipse.core.jobs",
        "org.eclipse.equinox.preferences", "org.eclipse.core.contenttype", "org.eclipse.equinox.app",
        "org.eclipse.equinox.registry", "org.eclipse.core.runtime", "org.apache.felix.scr", "org.eclipse.equinox.event",
        "org.eclipse.core.resources", "org.eclipse.jdt.core", "org.eclipse.debug.core", "org.eclipse.jdt.launching",
        "org.eclipse.ui.workbench", "org.eclipse.ui", "org.eclipse.ui.ide", "org.eclipse.ui.editors" };

    /**
     * Non-null from the moment Atomos creates it; start() uses it as its "already started" flag.
     */
    private static Framework framework;
    /**
     * Created on the "ui" thread; pump(), shot() and ui() dereference it without checks, so they
     * need a completed start().
     */
    private static Display display;
    /**
     * Set in postStartup to the window active at that moment; jobs open editors and dialogs on its
     * page and shell.
     */
    private static IWorkbenchWindow window;

    private EclipseRuntime()
    {
    }

    /**
     * Synchronized, so concurrent callers run the boot once and later callers return at once.
     */
    public static synchronized void start() throws Exception
    {
        if( framework != null )
        {
            return;
        }
        // Each boot gets a fresh temporary home, so the workspace and OSGi storage never carry
        // state over from an earlier run.
        final Path home = Files.createTempDirectory( "coherence-ui-run" );
        final Path workspace = Files.createDirectories( home.resolve( "workspace" ) );
        final Map<String, String> config = new HashMap<String, String>();
        config.put( "osgi.instance.area", workspace.toUri().toString() );
        config.put( "org.osgi.framework.storage", home.resolve( "storage" ).toString() );
        // Keeps Atomos from starting class-path bundles on its own; start order is driven below,
        // first by START_ORDER and then by startAll().
        config.put( "atomos.content.start", "false" );
        // Extra packages exported by the system bundle, so bundles importing them resolve against
        // the class path instead of needing bundles of their own.
        config.put( "org.osgi.framework.system.packages.extra", "org.w3c.css.sac;version=1.3.0,"
            + "org.w3c.css.sac.helpers;version=1.3.0,javax.servlet,javax.servlet.http,javax.servlet.jsp,"
            + "org.apache.commons.beanutils,org.jdom,org.jdom.input,org.jdom.output,org.jdom.xpath" );
        framework = Atomos.newAtomos().newFramework( config );
        framework.start();
        // The framework must already be started here, otherwise its bundle context would have no
        // bundles to look up.
        for( String name : START_ORDER )
        {
            bundle( name ).start();
        }
        // What the application container hands a running application; the workbench reads its arguments.
        final Object appContext = Proxy.newProxyInstance( EclipseRuntime.class.getClassLoader(),
            new Class<?>[] { IApplicationContext.class }, ( proxy, method, methodArgs ) -> method.getName().equals(
                "getArguments" ) ? new HashMap<>( Map.of( IApplicationContext.APPLICATION_ARGS, new String[ 0 ] ) ) : null );
        // Registered with no properties before any workbench code runs, so a lookup of the
        // application context finds this proxy; every method other than getArguments answers null.
        framework.getBundleContext().registerService( IApplicationContext.class, (IApplicationContext) appContext, null );
        // No XML model handler is installed: as if "do not show again" was ticked on the XML editor's note about it.
        InstanceScope.INSTANCE.getNode( "org.eclipse.wst.sse.ui" ).putBoolean( "showUnknownContentTypeMsg", false );
        // Counted down once, either by postStartup or by the catch below, so the caller never
        // waits longer than the timeout.
        final CountDownLatch started = new CountDownLatch( 1 );
        final Throwable[] failure = new Throwable[ 1 ];
        // createAndRunWorkbench runs the event loop and only returns when the workbench closes, so
        // it needs a thread of its own that stays inside that call.
        final Thread ui = new Thread( () ->
        {
            try
            {
                display = PlatformUI.createDisplay();
                // Classes load from the class path, so no lazy activation happens: start the rest
                // now, and those that need the workbench once it runs.
                final List<Bundle> later = startAll( framework.getBundleContext().getBundles() );
                // Blocks on this thread for the life of the workbench; the advisor below fixes the
                // first perspective and a 1024 by 768 first window.
                PlatformUI.createAndRunWorkbench( display, new WorkbenchAdvisor()
                {
                    @Override
                    public String getInitialWindowPerspectiveId()
                    {
                        return "org.eclipse.jdt.ui.JavaPerspective";
                    }

                    @Override
                    public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor( IWorkbenchWindowConfigurer configurer )
                    {
                        configurer.setInitialSize( new org.eclipse.swt.graphics.Point( 1024, 768 ) );
                        return new WorkbenchWindowAdvisor( configurer )
                        {
                        };
                    }

                    @Override
                    public void postStartup()
                    {
                        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                        // Second and last attempt for bundles that failed before the workbench
                        // ran; whatever still fails is only reported on stderr and the boot goes
                        // on.
                        for( Bundle b : startAll( later.toArray( new Bundle[ 0 ] ) ) )
                        {
                            System.err.println( "not started: " + b.getSymbolicName() );
                        }
                        started.countDown();
                    }
                } );
            }
            catch( Throwable e )
            {
                // Written before the countdown, so the waiting thread sees it once await returns.
                failure[ 0 ] = e;
                started.countDown();
            }
        }, "ui" );
        // Daemon, so the endless event loop does not keep the JVM alive after main ends.
        ui.setDaemon( true );
        ui.start();
        // A timeout leaves failure[0] null, so the exception then has no cause; a startup error is
        // attached as the cause.
        if( !started.await( 5, TimeUnit.MINUTES ) || failure[ 0 ] != null )
        {
            throw new IllegalStateException( "workbench did not start", failure[ 0 ] );
        }
    }

    /**
     * Returns the bundles whose start threw, in the given order; a failure never stops the loop,
     * so one bad bundle does not block the rest.
     */
    private static List<Bundle> startAll( Bundle[] bundles )
    {
        final List<Bundle> failed = new ArrayList<Bundle>();
        for( Bundle b : bundles )
        {
            // Fragments cannot be started and are skipped; bundles already ACTIVE, such as those
            // in START_ORDER, are left alone.
            if( b.getHeaders().get( "Fragment-Host" ) == null && b.getState() != Bundle.ACTIVE )
            {
                try
                {
                    b.start();
                }
                catch( Exception e )
                {
                    // Boolean.getBoolean is true only when the system property example.debug is
                    // "true", so stack traces stay hidden by default.
                    if( Boolean.getBoolean( "example.debug" ) )
                    {
                        e.printStackTrace();
                    }
                    failed.add( b );
                }
            }
        }
        return failed;
    }

    /**
     * Linear search over all installed bundles; the first bundle with an equal symbolic name wins.
     */
    public static Bundle bundle( String symbolicName )
    {
        for( Bundle b : framework.getBundleContext().getBundles() )
        {
            if( symbolicName.equals( b.getSymbolicName() ) )
            {
                return b;
            }
        }
        throw new IllegalArgumentException( "no bundle " + symbolicName );
    }

    public static Display display()
    {
        return display;
    }

    public static IWorkbenchWindow window()
    {
        return window;
    }

    /**
     * Runs the task through syncExec, which blocks the caller until the display thread has run it.
     * The result and any throwable are carried out through one-element arrays because the lambda
     * cannot assign locals.
     */
    public static <T> T ui( Callable<T> task ) throws Exception
    {
        final Object[] result = new Object[ 1 ];
        final Throwable[] failure = new Throwable[ 1 ];
        display.syncExec( () ->
        {
            try
            {
                result[ 0 ] = task.call();
            }
            catch( Throwable e )
            {
                failure[ 0 ] = e;
            }
        } );
        if( failure[ 0 ] != null )
        {
            // Checked exceptions reach the caller unchanged; errors and other throwables are
            // wrapped in a RuntimeException.
            throw failure[ 0 ] instanceof Exception ? (Exception) failure[ 0 ] : new RuntimeException( failure[ 0 ] );
        }
        @SuppressWarnings( "unchecked" )
        final T t = (T) result[ 0 ];
        return t;
    }

    /**
     * Creates the project when missing and always opens it. With a folder, it copies that folder's
     * whole tree into the project location, replacing files that exist; a null folder gives an
     * empty project.
     */
    public static IProject project( String name, File folder ) throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        if( !project.exists() )
        {
            project.create( null );
        }
        project.open( null );
        if( folder != null )
        {
            final Path from = folder.toPath();
            final Path to = project.getLocation().toFile().toPath();
            // Files.walk yields a directory before its contents, starting with the folder itself,
            // whose empty relative path resolves to the project location; directories therefore
            // exist before files are copied into them.
            try( Stream<Path> files = Files.walk( from ) )
            {
                for( Path p : (Iterable<Path>) files::iterator )
                {
                    final Path target = to.resolve( from.relativize( p ).toString() );
                    if( Files.isDirectory( p ) )
                    {
                        Files.createDirectories( target );
                    }
                    else
                    {
                        Files.copy( p, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING );
                    }
                }
            }
            // The copy bypasses the workspace API, so an infinite-depth refresh is needed before
            // the workspace sees the new files.
            project.refreshLocal( IResource.DEPTH_INFINITE, null );
        }
        return project;
    }

    /**
     * Searches the configuration elements of the extension point depth-first, each element before
     * its children, and returns the first match; throws IllegalArgumentException if no element has
     * the attribute with that value.
     */
    public static IConfigurationElement extension( String pointId, String attribute, String value )
    {
        for( IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor( pointId ) )
        {
            final IConfigurationElement found = find( element, attribute, value );
            if( found != null )
            {
                return found;
            }
        }
        throw new IllegalArgumentException( "no " + attribute + "=" + value + " at " + pointId );
    }

    private static IConfigurationElement find( IConfigurationElement element, String attribute, String value )
    {
        // value.equals rather than the attribute's equals, so elements lacking the attribute
        // (null) simply do not match.
        if( value.equals( element.getAttribute( attribute ) ) )
        {
            return element;
        }
        for( IConfigurationElement child : element.getChildren() )
        {
            final IConfigurationElement found = find( child, attribute, value );
            if( found != null )
            {
                return found;
            }
        }
        return null;
    }

    /**
     * Instantiates the class named by the "class" attribute of the element that extension() finds,
     * e.g. a wizard registered under an id.
     */
    public static Object create( String pointId, String attribute, String value ) throws Exception
    {
        return extension( pointId, attribute, value ).createExecutableExtension( "class" );
    }

    /**
     * readAndDispatch returns false once the queue is empty, so this drains every pending event
     * and then returns; it must run on the display thread.
     */
    public static void pump()
    {
        while( display.readAndDispatch() )
        {
            // run pending events
        }
    }

    /**
     * Pumps first so pending paints land, then copies the screen area under the shell's bounds: a
     * shell at (10,20) of 1024x768 gives a 1024x768 PNG copied from screen point (10,20),
     * including anything overlapping it.
     */
    public static void shot( Control control, File png )
    {
        final Shell shell = control.getShell();
        pump();
        final org.eclipse.swt.graphics.Rectangle r = shell.getBounds();
        final Image image = new Image( display, r.width, r.height );
        // A GC on the display draws from the screen, not from the widget, which is why the shell's
        // screen bounds are used.
        final GC gc = new GC( display );
        gc.copyArea( image, r.x, r.y );
        gc.dispose();
        final ImageLoader loader = new ImageLoader();
        loader.data = new org.eclipse.swt.graphics.ImageData[] { image.getImageData() };
        loader.save( png.getPath(), SWT.IMAGE_PNG );
        image.dispose();
    }
}
