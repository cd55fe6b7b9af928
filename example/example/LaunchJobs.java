package example;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.eclipse.tools.coherence.facets.CoherenceFacet;
import oracle.eclipse.tools.coherence.ui.internal.CoherenceUiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.internal.ui.DebugUIPlugin;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationsDialog;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** Jobs 11 and 12: the Coherence tab in the launch configuration dialog, and the Coherence launch shortcut. */
public final class LaunchJobs
{
    public static final String TYPE = "oracle.eclipse.tools.coherence.launchConfigurationType";

    private static final String DESCRIPTOR = "<?xml version=\"1.0\"?>\n"
        + "<coherence xmlns=\"http://xmlns.oracle.com/coherence/coherence-operational-config\">\n"
        + "  <cluster-config>\n"
        + "    <member-identity><cluster-name system-property=\"tangosol.coherence.cluster\">local</cluster-name></member-identity>\n"
        + "    <multicast-listener><port system-property=\"tangosol.coherence.clusterport\">7574</port></multicast-listener>\n"
        + "  </cluster-config>\n"
        + "  <logging-config>\n"
        + "    <destination system-property=\"tangosol.coherence.log\">stderr</destination>\n"
        + "    <severity-level system-property=\"tangosol.coherence.log.level\">5</severity-level>\n"
        + "  </logging-config>\n"
        + "  <configurable-cache-factory-config><init-params><init-param><param-type>java.lang.String</param-type>\n"
        + "    <param-value system-property=\"tangosol.coherence.cacheconfig\">coherence-cache-config.xml</param-value>\n"
        + "  </init-param></init-params></configurable-cache-factory-config>\n"
        + "</coherence>\n";

    /** Writes the Coherence system properties it was started with into run.txt of its working directory. */
    private static final String MAIN = "package app;\npublic class Main {\n    public static void main(String[] args) throws Exception {\n"
        + "        StringBuilder b = new StringBuilder();\n"
        + "        for (String p : new String[] { \"tangosol.coherence.cluster\", \"tangosol.coherence.clusterport\", \"tangosol.coherence.log.level\" })\n"
        + "            b.append(p).append('=').append(System.getProperty(p)).append(' ');\n"
        + "        java.nio.file.Files.writeString(java.nio.file.Path.of(\"run.txt\"), b.toString().trim());\n    }\n}\n";

    private LaunchJobs()
    {
    }

    /** Starts the UI bundles the launch dialog and the Java tabs need (they start lazily in an IDE). */
    public static void startBundles() throws Exception
    {
        for( String b : new String[] { CoherenceUiPlugin.PLUGIN_ID, "org.eclipse.debug.ui", "org.eclipse.jdt.ui", "org.eclipse.jdt.debug.ui" } )
        {
            EclipseRuntime.bundle( b ).start();
        }
    }

    /** A small Coherence-like library: a jar holding only a tangosol-coherence.xml. */
    public static File coherenceJar( File dir ) throws Exception
    {
        final File jar = new File( dir, "lib/coherence-like.jar" );
        jar.getParentFile().mkdirs();
        try( ZipOutputStream out = new ZipOutputStream( new FileOutputStream( jar ) ) )
        {
            out.putNextEntry( new ZipEntry( "tangosol-coherence.xml" ) );
            out.write( DESCRIPTOR.getBytes( StandardCharsets.UTF_8 ) );
        }
        return jar;
    }

    /** A built Java project with app.Main, lib/coherence-like.jar on its class path, and the Coherence facet when asked. */
    public static IJavaProject javaProject( String name, File dir, boolean facet ) throws Exception
    {
        final File in = new File( dir, name );
        Files.createDirectories( in.toPath().resolve( "src/app" ) );
        Files.writeString( in.toPath().resolve( "src/app/Main.java" ), MAIN );
        coherenceJar( in );
        final IProject project = EclipseRuntime.project( name, in );
        final IProjectDescription description = project.getDescription();
        description.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( description, null );
        final IJavaProject javaProject = JavaCore.create( project );
        javaProject.setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFolder( "src" ).getFullPath() ),
            JavaCore.newContainerEntry( JavaRuntime.newDefaultJREContainerPath() ),
            JavaCore.newLibraryEntry( project.getFile( "lib/coherence-like.jar" ).getFullPath(), null, null ) },
            project.getFolder( "bin" ).getFullPath(), null );
        if( facet )
        {
            ProjectFacetsManager.create( project, true, null ).installProjectFacet( CoherenceFacet.FACET.getDefaultVersion(), null, null );
        }
        ResourcesPlugin.getWorkspace().build( IncrementalProjectBuilder.FULL_BUILD, null );
        return javaProject;
    }

    /** A saved Coherence launch configuration of app.Main with stored values and VM arguments. */
    public static ILaunchConfiguration configuration( IJavaProject project, Map<String, String> values, String vmArguments ) throws Exception
    {
        final ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        final ILaunchConfigurationWorkingCopy wc = manager.getLaunchConfigurationType( TYPE ).newInstance( null,
            manager.generateLaunchConfigurationName( project.getElementName() ) );
        wc.setAttribute( IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, project.getElementName() );
        wc.setAttribute( IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "app.Main" );
        wc.setAttribute( IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, vmArguments );
        if( values != null )
        {
            wc.setAttribute( "coherence.values", values );
        }
        return wc.doSave();
    }

    /** The real launch configuration dialog (run group), open without blocking on the configuration, showing the Coherence tab. */
    public static LaunchConfigurationsDialog open( ILaunchConfiguration config )
    {
        final LaunchConfigurationsDialog dialog = new LaunchConfigurationsDialog( EclipseRuntime.window().getShell(),
            DebugUIPlugin.getDefault().getLaunchConfigurationManager().getLaunchGroup( IDebugUIConstants.ID_RUN_LAUNCH_GROUP ) );
        dialog.setOpenMode( LaunchConfigurationsDialog.LAUNCH_CONFIGURATION_DIALOG_OPEN_ON_SELECTION );
        dialog.setInitialSelection( new StructuredSelection( config ) );
        dialog.setBlockOnOpen( false );
        dialog.open();
        dialog.getShell().setBounds( 0, 0, 900, 860 );
        dialog.setActiveTab( coherenceTab( dialog ) );
        EclipseRuntime.pump();
        return dialog;
    }

    public static ILaunchConfigurationTab coherenceTab( LaunchConfigurationsDialog dialog )
    {
        for( ILaunchConfigurationTab tab : dialog.getTabs() )
        {
            if( "Coherence".equals( tab.getName() ) )
            {
                return tab;
            }
        }
        throw new IllegalStateException( "no Coherence tab" );
    }

    /** The form's text field of a property. */
    public static Text field( Control control, String property )
    {
        if( control instanceof Text && property.equals( control.getData( "property" ) ) )
        {
            return (Text) control;
        }
        if( control instanceof Composite )
        {
            for( Control child : ( (Composite) control ).getChildren() )
            {
                final Text found = field( child, property );
                if( found != null )
                {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into a field as a user does, then lets the form refresh. */
    public static void type( Text field, String text )
    {
        field.setText( text );
        EclipseRuntime.pump();
    }

    /** The aux text shown beside a field. */
    public static String aux( Text field )
    {
        final Control[] siblings = field.getParent().getChildren();
        final Control[] side = ( (Composite) siblings[ List.of( siblings ).indexOf( field ) + 1 ] ).getChildren();
        return ( (Label) side[ side.length - 1 ] ).getText();
    }

    /** The assist links shown under a field. */
    public static List<Link> assist( Text field )
    {
        final List<Link> links = new ArrayList<Link>();
        for( Control c : field.getParent().getChildren() )
        {
            if( c instanceof Composite && field.getData( "property" ).equals( c.getData( "property" ) ) )
            {
                for( Control link : ( (Composite) c ).getChildren() )
                {
                    links.add( (Link) link );
                }
            }
        }
        return links;
    }

    /** The reset link among a field's assist links. */
    public static Link reset( Text field )
    {
        return assist( field ).stream().filter( l -> "actions".equals( l.getData( "section" ) ) ).findFirst().get();
    }

    /** Clicks a link's href as a user does. */
    public static void click( Link link, String href )
    {
        final Event e = new Event();
        e.text = href;
        link.notifyListeners( SWT.Selection, e );
        EclipseRuntime.pump();
    }

    static String fields( Control root )
    {
        final StringBuilder buf = new StringBuilder();
        for( String p : new String[] { "ClusterName", "ClusterPort", "LogLevel", "LogDestination", "CacheConfig" } )
        {
            final Text f = field( root, p );
            buf.append( "  " ).append( p ).append( " = \"" ).append( f.getText() ).append( "\" (default \"" ).append( f.getMessage() ).append( "\")\n" );
        }
        return buf.toString();
    }

    /** Runs the configuration and returns the launch once its process ended. */
    public static ILaunch run( ILaunchConfiguration config ) throws Exception
    {
        final ILaunch launch = config.launch( ILaunchManager.RUN_MODE, null );
        for( int i = 0; i < 600 && !launch.isTerminated(); i++ )
        {
            Thread.sleep( 100 );
        }
        return launch;
    }

    static String dArgs( ILaunch launch )
    {
        final StringBuilder buf = new StringBuilder();
        for( String a : DebugPlugin.parseArguments( launch.getProcesses()[ 0 ].getAttribute( IProcess.ATTR_CMDLINE ) ) )
        {
            buf.append( a.startsWith( "-D" ) ? a + " " : "" );
        }
        return buf.toString().trim();
    }

    /** What app.Main of the launched project wrote. */
    static String output( ILaunch launch ) throws Exception
    {
        final String project = launch.getLaunchConfiguration().getAttribute( IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "" );
        return Files.readString( ResourcesPlugin.getWorkspace().getRoot().getProject( project ).getLocation().append( "run.txt" ).toFile().toPath() );
    }

    public static void launchTab( String[] args ) throws Exception
    {
        startBundles();
        final File dir = new File( args.length > 0 && !args[ 0 ].startsWith( "--" ) ? args[ 0 ] : "target/launch-example" );
        final IJavaProject coh = javaProject( "cohApp", dir, true );
        final IJavaProject plain = javaProject( "plainApp", dir, false );
        final ILaunchConfiguration config = configuration( coh, Map.of( "ClusterName", "demo", "LogLevel", "5" ),
            "-Xmx64m -Dtangosol.coherence.clusterport=7777" );
        System.out.println( "configuration " + config.getName() + " of type " + config.getType().getName() + ", stored coherence.values "
            + config.getAttribute( "coherence.values", (Map<String, String>) null ) + ", VM arguments \""
            + config.getAttribute( IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, "" ) + "\"" );

        final ILaunchConfiguration plainConfig = configuration( plain, null, "" );
        final LaunchConfigurationsDialog dialog = EclipseRuntime.ui( () -> open( config ) );
        final ILaunchConfigurationTab tab = EclipseRuntime.ui( () -> coherenceTab( dialog ) );
        EclipseRuntime.ui( () ->
        {
            final Control root = tab.getControl();
            System.out.println( "tab group " + dialog.getTabGroup().getClass().getName() + ", tabs:" );
            for( ILaunchConfigurationTab t : dialog.getTabs() )
            {
                System.out.print( " [" + t.getName() + "]" );
            }
            System.out.println( "\ninitializeFrom -> form fields:\n" + fields( root ) );
            final Text level = field( root, "LogLevel" );
            System.out.println( "log level " + level.getText() + " aux text: " + aux( level ) );
            type( level, "12" );
            System.out.println( "log level " + level.getText() + " aux text: " + aux( level ) );
            type( field( root, "LogDestination" ), "logs/node.log" );
            for( String p : new String[] { "ClusterName", "ClusterPort" } )
            {
                System.out.print( "assist of " + p + ":" );
                for( Link link : assist( field( root, p ) ) )
                {
                    System.out.print( " [" + link.getData( "section" ) + "] " + link.getText() );
                }
                System.out.println();
            }
            System.out.println( "isValid = " + tab.isValid( config ) + ", error message " + tab.getErrorMessage() );
            final ILaunchConfiguration applied = dialog.getTabViewer().handleApplyPressed();
            System.out.println( "after Apply (performApply): coherence.values = "
                + applied.getAttribute( "coherence.values", (Map<String, String>) null ) + "\n  coherence.system.properties = "
                + applied.getAttribute( "coherence.system.properties", (Map<String, String>) null ) );
            final File shot = Example.shotFile( args );
            if( shot != null )
            {
                EclipseRuntime.shot( root, shot );
                System.out.println( "screenshot " + shot );
            }
            System.out.println( "isValid on " + plain.getElementName() + " (no Coherence facet) = " + tab.isValid( plainConfig )
                + ", error message: " + tab.getErrorMessage() );
            return null;
        } );

        final ILaunch launch = run( config );
        System.out.println( "launch of " + config.getName() + ": -D arguments of the command line: " + dArgs( launch ) );
        System.out.println( "  app.Main saw: " + output( launch ) );

        EclipseRuntime.ui( () ->
        {
            final Control root = coherenceTab( dialog ).getControl();
            final Link reset = reset( field( root, "ClusterName" ) );
            System.out.println( "click \"" + reset.getText() + "\"" );
            click( reset, "action" );
            System.out.println( "form fields after reset:\n" + fields( root ) );
            final ILaunchConfiguration applied = dialog.getTabViewer().handleApplyPressed();
            System.out.println( "after Apply: coherence.values = " + applied.getAttribute( "coherence.values", (Map<String, String>) null ) );
            dialog.close();
            return null;
        } );
    }

    public static void launchShortcut( String[] args ) throws Exception
    {
        startBundles();
        final File dir = new File( args.length > 0 && !args[ 0 ].startsWith( "--" ) ? args[ 0 ] : "target/launch-example" );
        final IJavaProject project = javaProject( "shortcutApp", dir, true );
        final ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        final ILaunchShortcut shortcut = (ILaunchShortcut) EclipseRuntime.create( "org.eclipse.debug.ui.launchShortcuts", "id",
            "oracle.eclipse.tools.coherence.ui.launchShortcut" );
        System.out.println( "shortcut " + shortcut.getClass().getName() + "; Run As on project " + project.getElementName() );
        EclipseRuntime.ui( () ->
        {
            shortcut.launch( new StructuredSelection( project ), ILaunchManager.RUN_MODE );
            return null;
        } );
        for( ILaunchConfiguration c : manager.getLaunchConfigurations( manager.getLaunchConfigurationType( TYPE ) ) )
        {
            System.out.println( "created configuration \"" + c.getName() + "\" of type " + c.getType().getIdentifier() + ": project "
                + c.getAttribute( IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "" ) + ", main type "
                + c.getAttribute( IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "" ) );
        }
        for( int i = 0; i < 600 && ( manager.getLaunches().length == 0 || !manager.getLaunches()[ 0 ].isTerminated() ); i++ )
        {
            Thread.sleep( 100 );
        }
        for( ILaunch launch : manager.getLaunches() )
        {
            System.out.println( "launched " + launch.getLaunchConfiguration().getName() + " (" + launch.getLaunchMode() + "), app.Main saw: "
                + output( launch ) );
        }
    }
}
