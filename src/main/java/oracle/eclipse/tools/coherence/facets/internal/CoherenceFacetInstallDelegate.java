/*
 * Creates Coherence starter files when the facet is installed. It targets the first source folder
 * below the project root, or the project itself if there is none. For each flag the install config
 * leaves on, it writes a file: an operational override, a cache configuration mapping every cache
 * name to a local scheme, or a POF configuration that includes coherence-pof-config.xml. Files
 * that already exist are left alone.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/** Installs the Coherence facet: the configuration files the config asks for, in the first source folder. */
public final class CoherenceFacetInstallDelegate implements IDelegate
{
    /**
     * The shared start of each root element's namespace attribute; each use appends the document
     * kind and a closing quote.
     */
    private static final String NS = " xmlns=\"http://xmlns.oracle.com/coherence/coherence-";

    public void execute( final IProject project, final IProjectFacetVersion fv, final Object config,
                         final IProgressMonitor monitor ) throws CoreException
    {
        // Without a config, every flag counts as set, so all three files are created.
        final CoherenceFacetInstallConfig cfg = config == null ? new CoherenceFacetInstallConfig() : (CoherenceFacetInstallConfig) config;
        IContainer folder = project;
        for( IClasspathEntry entry : JavaCore.create( project ).getRawClasspath() )
        {
            // Source entry paths start with the project name, so more than one segment means a
            // folder inside the project (e.g. /demo/src gives src); a source entry equal to the
            // project root is passed over.
            if( entry.getEntryKind() == IClasspathEntry.CPE_SOURCE && entry.getPath().segmentCount() > 1 )
            {
                folder = project.getFolder( entry.getPath().removeFirstSegments( 1 ) );
                break;
            }
        }
        if( cfg.isSet( "PROP_CREATE_OPERATIONAL_CONFIG" ) )
        {
            create( folder, "tangosol-coherence-override.xml", "<coherence" + NS + "operational-config\"/>", monitor );
        }
        if( cfg.isSet( "PROP_CREATE_CACHE_CONFIG" ) )
        {
            create( folder, "coherence-cache-config.xml", "<cache-config" + NS + "cache-config\">\n"
                + "  <caching-scheme-mapping>\n    <cache-mapping>\n      <cache-name>*</cache-name>\n"
                + "      <scheme-name>local</scheme-name>\n    </cache-mapping>\n  </caching-scheme-mapping>\n"
                + "  <caching-schemes>\n    <local-scheme>\n      <scheme-name>local</scheme-name>\n"
                + "    </local-scheme>\n  </caching-schemes>\n</cache-config>", monitor );
        }
        if( cfg.isSet( "PROP_CREATE_POF_CONFIG" ) )
        {
            create( folder, "pof-config.xml", "<pof-config" + NS + "pof-config\">\n  <user-type-list>\n"
                + "    <include>coherence-pof-config.xml</include>\n  </user-type-list>\n</pof-config>", monitor );
        }
    }

    static void create( final IContainer folder, final String name, final String xml, final IProgressMonitor monitor )
        throws CoreException
    {
        final IFile file = folder.getFile( new Path( name ) );
        // An existing file is kept unchanged, so installing again keeps its content.
        if( !file.exists() )
        {
            // The XML declaration is prepended and a newline appended; getBytes uses the platform
            // default charset, and force true creates the file even if the folder is out of sync
            // with the disk.
            file.create( new ByteArrayInputStream( ( "<?xml version=\"1.0\"?>\n" + xml + "\n" ).getBytes() ), true, monitor );
        }
    }
}
