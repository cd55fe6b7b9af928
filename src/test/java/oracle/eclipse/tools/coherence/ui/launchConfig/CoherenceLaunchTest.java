/*
 * Tests the Coherence launch support from end to end: the launch tab inside the launch
 * configurations dialog, the launch shortcut, the CoherenceModel that learns property names and
 * defaults from a Coherence library, and the delegate that turns stored values into VM arguments.
 * One Java project, made with the flag true, is created in a temporary directory before all tests,
 * and other projects are made per test. Dialog work runs on the UI thread through
 * EclipseRuntime.ui.
 */
package oracle.eclipse.tools.coherence.ui.launchConfig;

import static example.EditorJobs.field;
import static example.LaunchJobs.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;

import example.EclipseRuntime;
import oracle.eclipse.tools.coherence.descriptors.CoherenceException;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.launchConfig.CoherenceLaunchConfigurationDelegate;

import org.eclipse.debug.core.*;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationsDialog;
import org.eclipse.debug.ui.*;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Control;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class CoherenceLaunchTest
{
    /**
     * The field is static, so all tests share one temporary folder.
     */
    @TempDir
    static File dir;
    /**
     * Made once in boot with the flag true; plainTest and shortcutTest are made with false.
     */
    static IJavaProject coh;

    @BeforeAll
    static void boot() throws Exception
    {
        EclipseRuntime.start();
        startBundles();
        coh = javaProject( "cohTest", dir, true );
    }

    /**
     * Reads a key from a resource bundle named relative to this package, so expected texts follow
     * the bundle instead of being written out.
     */
    static String text( String bundle, String key )
    {
        return ResourceBundle.getBundle( CoherenceLaunchTest.class.getPackageName() + "." + bundle ).getString( key );
    }

    @Test
    void tabShowsEditsAppliesAndResetsValues() throws Exception
    {
        // The configuration stores ClusterName=demo and sets the cluster port only as a VM
        // argument.
        final ILaunchConfiguration config = configuration( coh, Map.of( "ClusterName", "demo" ), "-Dtangosol.coherence.clusterport=7777" );
        EclipseRuntime.ui( () ->
        {
            final LaunchConfigurationsDialog dialog = open( config );
            final ILaunchConfigurationTab tab = coherenceTab( dialog );
            final Control root = tab.getControl();
            assertEquals( "demo", field( root, "ClusterName" ).getText() );
            // The port from the VM argument shows as the field's hint message, not as its text.
            assertEquals( "7777", field( root, "ClusterPort" ).getMessage() );
            // Typing 12 into LogLevel shows the auxiliary text under key text9 of the log-level
            // text bundle.
            type( field( root, "LogLevel" ), "12" );
            assertEquals( text( "internal.LogLevelAuxTextProvider", "text9" ), aux( field( root, "LogLevel" ) ) );
            // The assist on ClusterName must list a link mentioning tangosol.coherence.cluster.
            assertTrue( assist( field( root, "ClusterName" ) ).stream().anyMatch( l -> l.getText().contains( "tangosol.coherence.cluster" ) ) );
            assertTrue( tab.isValid( config ) );
            // Apply stores both values, plus the LogLevel mapping to tangosol.coherence.log.level;
            // these are the two maps the delegate reads.
            ILaunchConfiguration applied = dialog.getTabViewer().handleApplyPressed();
            assertEquals( Map.of( "ClusterName", "demo", "LogLevel", "12" ), applied.getAttribute( "coherence.values", Map.of() ) );
            assertEquals( "tangosol.coherence.log.level", applied.getAttribute( "coherence.system.properties", Map.of() ).get( "LogLevel" ) );
            // Resetting from LogLevel also empties ClusterName, and the next apply stores an empty
            // value map.
            reset( field( root, "LogLevel" ) );
            assertEquals( "", field( root, "ClusterName" ).getText() );
            applied = dialog.getTabViewer().handleApplyPressed();
            assertEquals( Map.of(), applied.getAttribute( "coherence.values", Map.of() ) );
            dialog.close();
            return null;
        } );
    }

    @Test
    void tabIsInvalidWithoutCoherenceFacet() throws Exception
    {
        // The project is made with false, and no values are stored.
        final ILaunchConfiguration config = configuration( javaProject( "plainTest", dir, false ), null, "" );
        EclipseRuntime.ui( () ->
        {
            final LaunchConfigurationsDialog dialog = open( config );
            final ILaunchConfigurationTab tab = coherenceTab( dialog );
            // The tab reports itself invalid and shows the facet error text from its bundle.
            assertFalse( tab.isValid( config ) );
            assertEquals( text( "CoherenceLaunchConfigurationTabGroup", "coherenceFacetError" ), tab.getErrorMessage() );
            dialog.close();
            return null;
        } );
    }

    @Test
    void shortcutCreatesCoherenceConfiguration() throws Exception
    {
        final ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        // Creates the shortcut registered under this id in the launchShortcuts extension point.
        final ILaunchShortcut shortcut = (ILaunchShortcut) EclipseRuntime.create( "org.eclipse.debug.ui.launchShortcuts", "id",
            "oracle.eclipse.tools.coherence.ui.launchShortcut" );
        final IJavaProject project = javaProject( "shortcutTest", dir, false );
        EclipseRuntime.ui( () ->
        {
            // Launches the project selection in run mode.
            shortcut.launch( new StructuredSelection( project ), ILaunchManager.RUN_MODE );
            return null;
        } );
        // Scans every configuration of TYPE for one that names shortcutTest as its project.
        boolean created = false;
        for( ILaunchConfiguration c : manager.getLaunchConfigurations( manager.getLaunchConfigurationType( TYPE ) ) )
        {
            created |= c.getAttribute( IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "" ).equals( "shortcutTest" );
        }
        assertTrue( created );
    }

    @Test
    void parseLearnsPropertiesDefaultsAndVmValues() throws Exception
    {
        final CoherenceModel model = new CoherenceModel();
        // The class path is dir plus a generated Coherence jar. The VM arguments hold a quoted -D
        // whose value contains a space.
        model.parse( new String[] { dir.getPath(), coherenceJar( new File( dir, "parse" ) ).getPath() },
            "-Xmx64m \"-Dtangosol.coherence.log=/tmp/a b.log\" -Dother=1" );
        // The quoted value /tmp/a b.log becomes the LogDestination default with its space kept.
        // The model holds five property mappings in all.
        assertEquals( "tangosol.coherence.log.level", model.getSystemProperty( "LogLevel" ) );
        assertEquals( "5", model.getDefaultValue( "LogLevel" ) );
        assertEquals( "/tmp/a b.log", model.getDefaultValue( "LogDestination" ) );
        assertEquals( 5, model.getSystemProperties().size() );
    }

    @Test
    void parseWithoutLibraryThrows()
    {
        // With no Coherence jar on the path, parse throws.
        assertThrows( CoherenceException.class, () -> new CoherenceModel().parse( new String[] { dir.getPath() }, "" ) );
    }

    @Test
    void clearForgetsWhatParseLearntButKeepsValues() throws Exception
    {
        final CoherenceModel model = new CoherenceModel();
        // A value set before parse survives clear, while the mapping and default learnt by parse
        // are gone.
        model.setValue( "ClusterName", "demo" );
        model.parse( new String[] { coherenceJar( new File( dir, "clear" ) ).getPath() }, "" );
        model.clear();
        assertNull( model.getSystemProperty( "ClusterName" ) );
        assertNull( model.getDefaultValue( "ClusterName" ) );
        assertEquals( Set.of( "ClusterName" ), model.getKeySet() );
    }

    @Test
    void delegateAddsSystemPropertiesOfStoredValues() throws Exception
    {
        // Unknown has no mapping, so it is dropped, and the value with a space is quoted.
        final ILaunchConfigurationWorkingCopy config = configuration( coh, Map.of( "ClusterName", "blue team", "Unknown", "x" ), "-Xmx64m" ).getWorkingCopy();
        config.setAttribute( "coherence.system.properties", Map.of( "ClusterName", "tangosol.coherence.cluster" ) );
        // Takes the first delegate registered for run mode; the cast checks that it is this class.
        final CoherenceLaunchConfigurationDelegate delegate = (CoherenceLaunchConfigurationDelegate) config.getType()
            .getDelegates( Set.of( ILaunchManager.RUN_MODE ) )[ 0 ].getDelegate();
        assertEquals( "-Xmx64m -Dtangosol.coherence.cluster=\"blue team\"", delegate.getVMArguments( config ) );
    }
}
