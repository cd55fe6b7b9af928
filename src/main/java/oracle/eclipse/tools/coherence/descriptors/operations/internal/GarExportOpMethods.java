/*
 * Builds a GAR archive from a workspace project. execute checks the project, its GAR facet and the
 * destination, then streams three things into one zip: the Java output folder at the root, the
 * project's META-INF folder, and the jars directly inside its lib folder. add walks folders
 * recursively and shares a set of written names, so the first resource to claim an entry name
 * keeps it. Failures return as an error Status, not an exception.
 */
package oracle.eclipse.tools.coherence.descriptors.operations.internal;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.eclipse.tools.coherence.descriptors.operations.IGarExportWizardOp;
import oracle.eclipse.tools.weblogic.facets.WlsGarFacet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

/** Writes a GAR: the Java output folder's contents, META-INF, and the jars of lib under lib/. */
public final class GarExportOpMethods
{
    private GarExportOpMethods()
    {
    }

    public static Status execute( final IGarExportWizardOp op )
    {
        final String name = op.getProject().content();
        final Path destination = op.getDestination().content();
        // A null name gives a null project, so the first check reports it with the name null.
        final IProject project = name == null ? null : ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        try
        {
            // These checks run before the destination is opened, so a failed check creates no
            // file.
            if( project == null || ! project.isAccessible() )
            {
                return Status.createErrorStatus( NLS.bind( Resources.noProject, name ) );
            }
            if( ! FacetedProjectFramework.hasProjectFacet( project, WlsGarFacet.FACET.getId() ) )
            {
                return Status.createErrorStatus( NLS.bind( Resources.notGar, name ) );
            }
            if( destination == null )
            {
                return Status.createErrorStatus( Resources.noDestination );
            }
            // Closing the stream in try-with-resources writes the end of the zip, and an
            // IOException from that close lands in the catch.
            try( ZipOutputStream out = new ZipOutputStream( new FileOutputStream( destination.toFile() ) ) )
            {
                // Names already written; since the output folder goes first, its META-INF files
                // keep their entries over same-named files in the project's META-INF.
                final Set<String> written = new HashSet<String>();
                final IJavaProject javaProject = JavaCore.create( project );
                // A project that is not a Java project skips the output folder and gets only
                // META-INF and lib content.
                if( javaProject.exists() )
                {
                    add( out, written, project.getWorkspace().getRoot().findMember( javaProject.getOutputLocation() ), "" ); //$NON-NLS-1$
                }
                // findMember returns null when META-INF is missing, and add ignores null, so no
                // entries are written for it.
                add( out, written, project.findMember( "META-INF" ), "META-INF/" ); //$NON-NLS-1$ //$NON-NLS-2$
                final IResource lib = project.findMember( "lib" ); //$NON-NLS-1$
                if( lib instanceof IContainer )
                {
                    // Only direct children of lib are checked, so jars in its subfolders are left
                    // out; equalsIgnoreCase also handles files with no extension, whose extension
                    // is null.
                    for( IResource r : ( (IContainer) lib ).members() )
                    {
                        if( r instanceof IFile && "jar".equalsIgnoreCase( r.getFileExtension() ) ) //$NON-NLS-1$
                        {
                            add( out, written, r, "lib/" + r.getName() ); //$NON-NLS-1$
                        }
                    }
                }
            }
            return Status.createOkStatus();
        }
        catch( final CoreException | IOException e )
        {
            return Status.createErrorStatus( e.getMessage() );
        }
    }

    /** Adds a file as the entry name, or a folder's files below the name as prefix; skips names already written. */
    private static void add( final ZipOutputStream out, final Set<String> written, final IResource res, final String name ) throws CoreException, IOException
    {
        // Example: for output folder bin with the name "", child folder com gets "com/" and its
        // file A.class becomes entry "com/A.class"; folders get no entries of their own, so empty
        // ones vanish.
        if( res instanceof IContainer )
        {
            for( IResource r : ( (IContainer) res ).members() )
            {
                add( out, written, r, name + r.getName() + ( r instanceof IContainer ? "/" : "" ) ); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        else if( res instanceof IFile && written.add( name ) )
        {
            // Reached only when written.add accepted the name as new; a duplicate is skipped
            // without reading the file.
            out.putNextEntry( new ZipEntry( name ) );
            // getContents( true ) reads the file even when the workspace is out of sync with the
            // disk.
            try( InputStream in = ( (IFile) res ).getContents( true ) )
            {
                in.transferTo( out );
            }
            out.closeEntry();
        }
    }

    private static final class Resources extends NLS
    {
        public static String noProject;
        public static String notGar;
        public static String noDestination;

        static
        {
            initializeMessages( GarExportOpMethods.class.getName(), Resources.class );
        }
    }
}
