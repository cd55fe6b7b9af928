package oracle.eclipse.tools.coherence.descriptors.operations;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipFile;

import example.EclipseRuntime;

import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GarExportTest
{
    @TempDir
    static File dir;

    @BeforeAll
    static void boot() throws Exception
    {
        EclipseRuntime.start();
        final File src = new File( dir, "src" );
        new File( src, "bin/p" ).mkdirs();
        new File( src, "lib" ).mkdirs();
        Files.writeString( new File( src, "bin/p/A.class" ).toPath(), "class" );
        new FileOutputStream( new File( src, "lib/util.jar" ) ).close();
        Files.writeString( new File( src, "lib/notes.txt" ).toPath(), "notes" );
        project( "garExp", src, "jst.java", "oracle.coherence.gar" );
        project( "javaExp", src, "jst.java" );
    }

    static void project( String name, File folder, String... facets ) throws Exception
    {
        EclipseRuntime.ui( () ->
        {
            final IFacetedProject project = ProjectFacetsManager.create( EclipseRuntime.project( name, folder ), true, null );
            for( String facet : facets )
            {
                final IProjectFacetVersion version = ProjectFacetsManager.getProjectFacet( facet ).getDefaultVersion();
                project.installProjectFacet( version, null, null );
            }
            return project;
        } );
    }

    static Status export( String project, File gar )
    {
        final IGarExportWizardOp op = IGarExportWizardOp.TYPE.instantiate();
        op.setProject( project );
        op.setDestination( new Path( gar.getPath() ) );
        return op.execute( new ProgressMonitor() );
    }

    @Test
    void exportWritesClassesMetaInfAndLibraryJars() throws Exception
    {
        final File gar = new File( dir, "garExp.gar" );
        assertEquals( Status.Severity.OK, export( "garExp", gar ).severity() );
        try( ZipFile zip = new ZipFile( gar ) )
        {
            final List<String> entries = Collections.list( zip.entries() ).stream().map( e -> e.getName() ).toList();
            assertEquals( Set.of( "p/A.class", "META-INF/coherence-application.xml", "lib/util.jar" ), Set.copyOf( entries ) );
        }
    }

    @Test
    void exportFailsWithoutProjectOrGarFacet()
    {
        final File gar = new File( dir, "none.gar" );
        final Status missing = export( "noSuchProject", gar );
        assertEquals( Status.Severity.ERROR, missing.severity() );
        assertEquals( "Project \"noSuchProject\" does not exist.", missing.message() );
        assertEquals( "Project \"javaExp\" is not a GAR project.", export( "javaExp", gar ).message() );
        assertFalse( gar.exists() );
    }
}
