/*
 * Exports projects to .gar archives and checks both the entries written and the error messages.
 * Two projects receive the same source folder in a temporary directory: one with the Java and GAR
 * facets, one with Java only. Both are fully built once before the tests run.
 */
package oracle.eclipse.tools.coherence.descriptors.operations;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.*;

import example.EclipseRuntime;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.sapphire.modeling.*;
import org.eclipse.wst.common.project.facet.core.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class GarExportTest
{
    @TempDir
    static File dir;

    @BeforeAll
    static void boot() throws Exception
    {
        EclipseRuntime.start();
        // The tree holds one source file that compiles to p/A.class, plus an empty jar and a text
        // file in lib.
        new File( dir, "in/src/p" ).mkdirs();
        new File( dir, "in/lib" ).mkdirs();
        Files.writeString( new File( dir, "in/src/p/A.java" ).toPath(), "package p; class A {}" );
        Files.writeString( new File( dir, "in/lib/util.jar" ).toPath(), "" );
        Files.writeString( new File( dir, "in/lib/notes.txt" ).toPath(), "" );
        // Both projects receive the same in folder; only garExp gets the GAR facet.
        project( "garExp", "jst.java", "oracle.coherence.gar" );
        project( "javaExp", "jst.java" );
    }

    static void project( String name, String... facets ) throws Exception
    {
        EclipseRuntime.ui( () ->
        {
            IFacetedProject project = ProjectFacetsManager.create( EclipseRuntime.project( name, new File( dir, "in" ) ), true, null );
            for( String facet : facets )
            {
                // Each facet is installed at its default version in the order given, so jst.java
                // comes first.
                project.installProjectFacet( ProjectFacetsManager.getProjectFacet( facet ).getDefaultVersion(), null, null );
            }
            // A full build produces the class file that the archive must contain.
            project.getProject().build( IncrementalProjectBuilder.FULL_BUILD, null );
            return null;
        } );
    }

    /**
     * Sets the project name and destination path, then runs the wizard operation; an empty status
     * message means success.
     */
    static Status export( String project, File gar )
    {
        IGarExportWizardOp op = IGarExportWizardOp.TYPE.instantiate();
        op.setProject( project );
        op.getDestination().write( gar.getPath() );
        return op.execute( new ProgressMonitor() );
    }

    @Test
    void exportWritesGar() throws Exception
    {
        File gar = new File( dir, "garExp.gar" );
        assertEquals( "", export( "garExp", gar ).message() );
        try( ZipFile zip = new ZipFile( gar ) )
        {
            // The archive holds the compiled class, the descriptor and the jar from lib, but
            // neither A.java nor notes.txt.
            assertEquals( Set.of( "p/A.class", "META-INF/coherence-application.xml", "lib/util.jar" ), zip.stream().map( ZipEntry::getName ).collect( Collectors.toSet() ) );
        }
    }

    @Test
    void exportFailsWithoutGarProject()
    {
        File gar = new File( dir, "none.gar" );
        // A missing project and a project without the GAR facet each fail with their own message,
        // and no archive file is left behind.
        assertEquals( "Project \"nope\" does not exist.", export( "nope", gar ).message() );
        assertEquals( "Project \"javaExp\" is not a GAR project.", export( "javaExp", gar ).message() );
        assertFalse( gar.exists() );
    }
}
