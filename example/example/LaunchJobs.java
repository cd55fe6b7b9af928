/*
 * Builds Java projects on disk that carry a jar holding a Coherence-style operational descriptor
 * and a Main that writes its tangosol system properties to run.txt. Launch configurations of the
 * Coherence type are then created for them and driven through the real launch dialog or the launch
 * shortcut. launchTab saves its configurations off the UI thread and works the dialog inside
 * EclipseRuntime.ui blocks. It launches between those blocks, then resets a field and applies
 * again. ran waits for a launch's process and reports the -Dtangosol arguments together with what
 * Main wrote. KEYS, field and the "property" and "section" control data tie the printed values to
 * the tab's widgets.
 */
package example;

import static example.EditorJobs.field;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import java.util.zip.*;

import oracle.eclipse.tools.coherence.facets.CoherenceFacet;
import oracle.eclipse.tools.coherence.ui.internal.CoherenceUiPlugin;

import org.eclipse.core.resources.*;
import org.eclipse.debug.core.*;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.internal.ui.DebugUIPlugin;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationsDialog;
import org.eclipse.debug.ui.*;
import org.eclipse.jdt.core.*;
import org.eclipse.jdt.launching.*;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** Jobs 11 and 12: the Coherence tab in the real launch configuration dialog, and the Coherence launch shortcut. */
public final class LaunchJobs
{
    /**
     * Id of the launch configuration type, used both to create configurations and to find those
     * the shortcut made.
     */
    public static final String TYPE = "oracle.eclipse.tools.coherence.launchConfigurationType";
    /**
     * Property names of the Coherence tab's text fields, in the order fields prints them.
     */
    static final String[] KEYS = { "ClusterName", "ClusterPort", "LogLevel", "LogDestination", "CacheConfig" };

    /**
     * Every value carries a system-property attribute naming the tangosol property that overrides
     * it; the defaults are cluster local, port 7574, log stderr, level 5 and cache config
     * coherence-cache-config.xml.
     */
    private static final String DESCRIPTOR = "<?xml version=\"1.0\"?>\n<coherence>\n"
        + " <cluster-config>\n  <member-identity><cluster-name system-property=\"tangosol.coherence.cluster\">local</cluster-name></member-identity>\n"
        + "  <multicast-listener><port system-property=\"tangosol.coherence.clusterport\">7574</port></multicast-listener>\n </cluster-config>\n"
        + " <logging-config>\n  <destination system-property=\"tangosol.coherence.log\">stderr</destination>\n"
        + "  <severity-level system-property=\"tangosol.coherence.log.level\">5</severity-level>\n </logging-config>\n"
        + " <configurable-cache-factory-config><init-params><init-param><param-type>java.lang.String</param-type>\n"
        + "  <param-value system-property=\"tangosol.coherence.cacheconfig\">coherence-cache-config.xml</param-value>\n"
        + " </init-param></init-params></configurable-cache-factory-config>\n</coherence>\n";

    /**
     * Main reads the tangosol.coherence cluster, clusterport and log.level properties and writes
     * them as name=value pairs to run.txt, printing null for any that is unset.
     */
    private static final String MAIN = "package app;\npublic class Main {\n  public static void main(String[] a) throws Exception {\n"
        + "    String s = \"\";\n    for (String p : \"cluster clusterport log.level\".split(\" \"))\n"
        + "      s += \"tangosol.coherence.\" + p + \"=\" + System.getProperty(\"tangosol.coherence.\" + p) + \" \";\n"
        + "    java.nio.file.Files.writeString(java.nio.file.Path.of(\"run.txt\"), s.trim());\n  }\n}\n";

    public static void startBundles() throws Exception
    {
        // Starts the Coherence UI bundle and the debug and JDT UI bundles before any dialog or
        // shortcut in these jobs uses them.
        for( String b : new String[] { CoherenceUiPlugin.PLUGIN_ID, "org.eclipse.debug.ui", "org.eclipse.jdt.ui", "org.eclipse.jdt.debug.ui" } )
        {
            EclipseRuntime.bundle( b ).start();
        }
    }

    public static File coherenceJar( File dir ) throws Exception
    {
        final File jar = new File( dir, "lib/coherence-like.jar" );
        jar.getParentFile().mkdirs();
        // The jar holds a single entry, tangosol-coherence.xml; closing the stream at the end of
        // the try writes the zip directory.
        try( ZipOutputStream out = new ZipOutputStream( new FileOutputStream( jar ) ) )
        {
            out.putNextEntry( new ZipEntry( "tangosol-coherence.xml" ) );
            out.write( DESCRIPTOR.getBytes() );
        }
        return jar;
    }

    public static IJavaProject javaProject( String name, File dir, boolean facet ) throws Exception
    {
        final File in = new File( dir, name );
        // Writes Main.java and the jar into dir/name before the project is created, so the project
        // sees both.
        Files.createDirectories( in.toPath().resolve( "src/app" ) );
        Files.writeString( in.toPath().resolve( "src/app/Main.java" ), MAIN );
        coherenceJar( in );
        final IProject project = EclipseRuntime.project( name, in );
        final IProjectDescription description = project.getDescription();
        // Replaces the natures with the Java nature alone before the classpath is set.
        description.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( description, null );
        final IJavaProject javaProject = JavaCore.create( project );
        // Classpath is src, the default JRE and the jar, with output in bin.
        javaProject.setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFolder( "src" ).getFullPath() ),
            JavaCore.newContainerEntry( JavaRuntime.newDefaultJREContainerPath() ),
            JavaCore.newLibraryEntry( project.getFile( "lib/coherence-like.jar" ).getFullPath(), null, null ) },
            project.getFolder( "bin" ).getFullPath(), null );
        if( facet )
        {
            ProjectFacetsManager.create( project, true, null ).installProjectFacet( CoherenceFacet.FACET.getDefaultVersion(), null, null );
        }
        // A full workspace build compiles Main before any launch tries to run it.
        ResourcesPlugin.getWorkspace().build( IncrementalProjectBuilder.FULL_BUILD, null );
        return javaProject;
    }

    public static ILaunchConfiguration configuration( IJavaProject project, Map<String, String> values, String vmArguments ) throws Exception
    {
        final ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        // A null container stores the configuration in the workspace; the generated name starts
        // from the project name and is made unique against existing configurations.
        final ILaunchConfigurationWorkingCopy wc = manager.getLaunchConfigurationType( TYPE ).newInstance( null,
            manager.generateLaunchConfigurationName( project.getElementName() ) );
        wc.setAttribute( IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, project.getElementName() );
        wc.setAttribute( IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "app.Main" );
        wc.setAttribute( IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, vmArguments );
        // The plain configuration passes null here, so it has no coherence.values attribute and
        // attr returns null for it.
        if( values != null )
        {
            wc.setAttribute( "coherence.values", values );
        }
        return wc.doSave();
    }

    public static LaunchConfigurationsDialog open( ILaunchConfiguration config )
    {
        final LaunchConfigurationsDialog dialog = new LaunchConfigurationsDialog( EclipseRuntime.window().getShell(),
            DebugUIPlugin.getDefault().getLaunchConfigurationManager().getLaunchGroup( IDebugUIConstants.ID_RUN_LAUNCH_GROUP ) );
        // The dialog opens on the given configuration; bounds and the active tab are set after
        // open because the shell and tabs exist only then, and pump processes the resulting
        // events.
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
        // Picks the first tab named exactly "Coherence"; get throws if the group has none.
        return List.of( dialog.getTabs() ).stream().filter( t -> t.getName().equals( "Coherence" ) ).findFirst().get();
    }

    public static void type( Text field, String text )
    {
        // pump after setText lets the modify listeners and any queued updates run before the field
        // is read again.
        field.setText( text );
        EclipseRuntime.pump();
    }

    public static String aux( Text field )
    {
        final Control[] siblings = field.getParent().getChildren();
        // The auxiliary text is the last child of the composite that directly follows the field
        // among its parent's children, so this depends on that layout.
        final Control[] side = ( (Composite) siblings[ List.of( siblings ).indexOf( field ) + 1 ] ).getChildren();
        return ( (Label) side[ side.length - 1 ] ).getText();
    }

    public static List<Link> assist( Text field )
    {
        // Finds the links tied to the field through its "property" data and casts them to Link.
        return EditorJobs.links( field.getParent(), (String) field.getData( "property" ) ).stream().map( Link.class::cast ).toList();
    }

    public static String reset( Text field )
    {
        // The link whose "section" data is "actions" is clicked with event text "action"; its text
        // is taken before the click and returned.
        final Link link = assist( field ).stream().filter( l -> "actions".equals( l.getData( "section" ) ) ).findFirst().get();
        final String text = link.getText();
        final Event e = new Event();
        e.text = "action";
        link.notifyListeners( SWT.Selection, e );
        EclipseRuntime.pump();
        return text;
    }

    static String fields( Control root )
    {
        String s = "";
        for( String p : KEYS )
        {
            // getMessage is the hint a Text shows when empty, printed here as the default beside
            // the current text.
            s += "\n  " + p + " = \"" + field( root, p ).getText() + "\" (default \"" + field( root, p ).getMessage() + "\")";
        }
        return s;
    }

    static Object attr( ILaunchConfiguration c, String name ) throws Exception
    {
        // The cast picks the Map overload of getAttribute, so an absent attribute gives null.
        return c.getAttribute( name, (Map<String, String>) null );
    }

    static String ran( ILaunch launch ) throws Exception
    {
        // Polls up to 600 times at 100 ms, about 60 s, until a process exists and the launch
        // ended, then continues even if it timed out.
        for( int i = 0; i < 600 && ( launch.getProcesses().length == 0 || !launch.isTerminated() ); i++ )
        {
            Thread.sleep( 100 );
        }
        String s = "";
        // Of the process command line only -Dtangosol arguments are kept, e.g. "-Xmx64m
        // -Dtangosol.coherence.clusterport=7777" keeps only the second.
        for( String a : DebugPlugin.parseArguments( launch.getProcesses()[ 0 ].getAttribute( IProcess.ATTR_CMDLINE ) ) )
        {
            s += a.startsWith( "-Dtangosol" ) ? a + " " : "";
        }
        // The configuration's project name locates run.txt in that project's folder.
        final String project = launch.getLaunchConfiguration().getAttribute( IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "" );
        return "command line: " + s + "\n  app.Main saw: "
            + Files.readString( ResourcesPlugin.getWorkspace().getRoot().getProject( project ).getLocation().append( "run.txt" ).toFile().toPath() );
    }

    public static void launchTab( String[] args ) throws Exception
    {
        startBundles();
        final File dir = new File( args[ 0 ] );
        // cohApp has the facet and tab values for ClusterName and LogLevel, while clusterport
        // comes only from the VM arguments; plainApp has neither facet nor values.
        final ILaunchConfiguration config = configuration( javaProject( "cohApp", dir, true ), Map.of( "ClusterName", "demo", "LogLevel", "5" ),
            "-Xmx64m -Dtangosol.coherence.clusterport=7777" );
        final ILaunchConfiguration plain = configuration( javaProject( "plainApp", dir, false ), null, "" );
        System.out.println( "configuration " + config.getName() + " (" + config.getType().getName() + "): coherence.values "
            + attr( config, "coherence.values" ) + ", VM arguments -Xmx64m -Dtangosol.coherence.clusterport=7777" );
        final LaunchConfigurationsDialog dialog = EclipseRuntime.ui( () -> open( config ) );
        EclipseRuntime.ui( () ->
        {
            final ILaunchConfigurationTab tab = coherenceTab( dialog );
            final Control root = tab.getControl();
            System.out.print( "launch dialog tabs from the registered tab group:" );
            List.of( dialog.getTabs() ).forEach( t -> System.out.print( " [" + t.getName() + "]" ) );
            System.out.println( "\ninitializeFrom -> Coherence tab fields:" + fields( root ) );
            final Text level = field( root, "LogLevel" );
            System.out.println( "log level " + level.getText() + ": aux text \"" + aux( level ) + "\"" );
            // Typing 12 into the log level field shows how the auxiliary text reacts to a changed
            // value.
            type( level, "12" );
            System.out.println( "log level " + level.getText() + ": aux text \"" + aux( level ) + "\"" );
            type( field( root, "LogDestination" ), "logs/node.log" );
            for( String p : new String[] { "ClusterName", "ClusterPort" } )
            {
                System.out.print( "assist of " + p + ":" );
                assist( field( root, p ) ).forEach( l -> System.out.print( " [" + l.getData( "section" ) + "] " + l.getText() ) );
                System.out.println();
            }
            System.out.println( "isValid = " + tab.isValid( config ) + ", error message " + tab.getErrorMessage() );
            // handleApplyPressed runs performApply on the tabs and saves, so the returned
            // configuration shows what the tab wrote.
            final ILaunchConfiguration applied = dialog.getTabViewer().handleApplyPressed();
            System.out.println( "Apply (performApply): coherence.values = " + attr( applied, "coherence.values" )
                + "\n  coherence.system.properties = " + attr( applied, "coherence.system.properties" ) );
            if( Example.shotFile( args ) != null )
            {
                EclipseRuntime.shot( root, Example.shotFile( args ) );
                System.out.println( "screenshot " + Example.shotFile( args ) );
            }
            // The same tab is validated against the configuration whose project has no Coherence
            // facet, and its error message is printed.
            System.out.println( "isValid on " + plain.getName() + " (no Coherence facet) = " + tab.isValid( plain ) + ", error message \""
                + tab.getErrorMessage() + "\"" );
            return null;
        } );
        // Launching happens outside the UI blocks because ran sleeps while polling; the dialog
        // stays open for the reset step.
        System.out.println( "launch of " + config.getName() + ", " + ran( config.launch( ILaunchManager.RUN_MODE, null ) ) );
        EclipseRuntime.ui( () ->
        {
            final Control root = coherenceTab( dialog ).getControl();
            System.out.println( "click " + reset( field( root, "ClusterName" ) ) + " -> fields:" + fields( root ) );
            System.out.println( "Apply: coherence.values = " + attr( dialog.getTabViewer().handleApplyPressed(), "coherence.values" ) );
            // close returns a boolean, which the lambda passes back as its result.
            return dialog.close();
        } );
    }

    public static void launchShortcut( String[] args ) throws Exception
    {
        startBundles();
        final IJavaProject project = javaProject( "shortcutApp", new File( args[ 0 ] ), true );
        final ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        // The shortcut is created from its launchShortcuts extension and driven directly instead
        // of through a Run As menu.
        final ILaunchShortcut shortcut = (ILaunchShortcut) EclipseRuntime.create( "org.eclipse.debug.ui.launchShortcuts", "id",
            "oracle.eclipse.tools.coherence.ui.launchShortcut" );
        System.out.println( "shortcut " + shortcut.getClass().getName() + ": Run As on project " + project.getElementName() );
        EclipseRuntime.ui( () ->
        {
            shortcut.launch( new StructuredSelection( project ), ILaunchManager.RUN_MODE );
            return null;
        } );
        // Lists every configuration of the Coherence type in the workspace, including any made
        // before this run.
        for( ILaunchConfiguration c : manager.getLaunchConfigurations( manager.getLaunchConfigurationType( TYPE ) ) )
        {
            System.out.println( "created configuration \"" + c.getName() + "\" of type " + c.getType().getIdentifier() + ": project "
                + c.getAttribute( IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "" ) + ", main type "
                + c.getAttribute( IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "" ) );
        }
        // Waits up to about 60 s for a launch with a process, then uses launch 0, after which ran
        // waits for it to finish.
        for( int i = 0; i < 600 && ( manager.getLaunches().length == 0 || manager.getLaunches()[ 0 ].getProcesses().length == 0 ); i++ )
        {
            Thread.sleep( 100 );
        }
        final ILaunchConfiguration launched = manager.getLaunches()[ 0 ].getLaunchConfiguration();
        System.out.println( "launched " + launched.getName() + " (" + launched.getType().getName() + "), " + ran( manager.getLaunches()[ 0 ] ) );
    }
}
