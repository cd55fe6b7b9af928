package oracle.eclipse.tools.coherence.facets.internal;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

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

/**
 * Installs the Coherence facet: creates the configuration files the install config asks for in the
 * project's first source folder.
 */
public final class CoherenceFacetInstallDelegate implements IDelegate
{
    private static final String XSI = "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"; //$NON-NLS-1$

    static final String OPERATIONAL = "<?xml version=\"1.0\"?>\n<coherence " + XSI //$NON-NLS-1$
        + "  xmlns=\"http://xmlns.oracle.com/coherence/coherence-operational-config\"\n" //$NON-NLS-1$
        + "  xsi:schemaLocation=\"http://xmlns.oracle.com/coherence/coherence-operational-config coherence-operational-config.xsd\">\n" //$NON-NLS-1$
        + "</coherence>\n"; //$NON-NLS-1$

    static final String CACHE = "<?xml version=\"1.0\"?>\n<cache-config " + XSI //$NON-NLS-1$
        + "  xmlns=\"http://xmlns.oracle.com/coherence/coherence-cache-config\"\n" //$NON-NLS-1$
        + "  xsi:schemaLocation=\"http://xmlns.oracle.com/coherence/coherence-cache-config coherence-cache-config.xsd\">\n" //$NON-NLS-1$
        + "  <caching-scheme-mapping>\n    <cache-mapping>\n      <cache-name>*</cache-name>\n" //$NON-NLS-1$
        + "      <scheme-name>distributed</scheme-name>\n    </cache-mapping>\n  </caching-scheme-mapping>\n" //$NON-NLS-1$
        + "  <caching-schemes>\n    <distributed-scheme>\n      <scheme-name>distributed</scheme-name>\n" //$NON-NLS-1$
        + "      <backing-map-scheme>\n        <local-scheme/>\n      </backing-map-scheme>\n" //$NON-NLS-1$
        + "      <autostart>true</autostart>\n    </distributed-scheme>\n  </caching-schemes>\n</cache-config>\n"; //$NON-NLS-1$

    static final String POF = "<?xml version=\"1.0\"?>\n<pof-config " + XSI //$NON-NLS-1$
        + "  xmlns=\"http://xmlns.oracle.com/coherence/coherence-pof-config\"\n" //$NON-NLS-1$
        + "  xsi:schemaLocation=\"http://xmlns.oracle.com/coherence/coherence-pof-config coherence-pof-config.xsd\">\n" //$NON-NLS-1$
        + "  <user-type-list>\n    <include>coherence-pof-config.xml</include>\n  </user-type-list>\n</pof-config>\n"; //$NON-NLS-1$

    public void execute( final IProject project, final IProjectFacetVersion fv, final Object config,
                         final IProgressMonitor monitor ) throws CoreException
    {
        final CoherenceFacetInstallConfig cfg = config instanceof CoherenceFacetInstallConfig
            ? (CoherenceFacetInstallConfig) config : new CoherenceFacetInstallConfig();
        final IContainer folder = firstSourceFolder( project );

        if( cfg.isSet( CoherenceFacetInstallConfig.PROP_CREATE_OPERATIONAL_CONFIG ) )
        {
            create( folder.getFile( new Path( "tangosol-coherence-override.xml" ) ), OPERATIONAL, monitor ); //$NON-NLS-1$
        }
        if( cfg.isSet( CoherenceFacetInstallConfig.PROP_CREATE_CACHE_CONFIG ) )
        {
            create( folder.getFile( new Path( "coherence-cache-config.xml" ) ), CACHE, monitor ); //$NON-NLS-1$
        }
        if( cfg.isSet( CoherenceFacetInstallConfig.PROP_CREATE_POF_CONFIG ) )
        {
            create( folder.getFile( new Path( "pof-config.xml" ) ), POF, monitor ); //$NON-NLS-1$
        }
    }

    private static IContainer firstSourceFolder( final IProject project ) throws CoreException
    {
        for( IClasspathEntry entry : JavaCore.create( project ).getRawClasspath() )
        {
            if( entry.getEntryKind() == IClasspathEntry.CPE_SOURCE )
            {
                // A source entry of one segment is the project itself.
                return entry.getPath().segmentCount() == 1 ? project
                    : project.getWorkspace().getRoot().getFolder( entry.getPath() );
            }
        }
        return project;
    }

    static void create( final IFile file, final String content, final IProgressMonitor monitor ) throws CoreException
    {
        if( !file.exists() )
        {
            file.create( new ByteArrayInputStream( content.getBytes( StandardCharsets.UTF_8 ) ), true, monitor );
        }
    }
}
