/*
 * Installs the GAR facet into a project. It makes sure a META-INF folder exists at the project
 * root, then has the create helper of CoherenceFacetInstallDelegate write a
 * coherence-application.xml whose root element carries only its namespace.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/** Installs the GAR facet: META-INF/coherence-application.xml. */
public final class GarFacetInstallDelegate implements IDelegate
{
    public void execute( final IProject project, final IProjectFacetVersion fv, final Object config,
                         final IProgressMonitor monitor ) throws CoreException
    {
        final IFolder metaInf = project.getFolder( "META-INF" );
        // The folder is created only when it is absent, because creating a resource that already
        // exists fails with a CoreException.
        if( !metaInf.exists() )
        {
            metaInf.create( true, true, monitor );
        }
        // This runs after the folder step because the descriptor's parent folder must already
        // exist.
        CoherenceFacetInstallDelegate.create( metaInf, "coherence-application.xml",
            "<coherence-application xmlns=\"http://xmlns.oracle.com/coherence/coherence-application\"/>", monitor );
    }
}
