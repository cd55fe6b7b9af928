/*
 * Looks up the facet with id oracle.coherence once, at class load, and checks projects for it
 * through the faceted project framework.
 */
package oracle.eclipse.tools.coherence.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** The Coherence project facet. */
public final class CoherenceFacet
{
    public static final IProjectFacet FACET = ProjectFacetsManager.getProjectFacet( "oracle.coherence" );

    /**
     * True when the project has this facet installed; errors while reading its facets surface as
     * CoreException.
     */
    public static boolean isInstalled( final IProject project ) throws CoreException
    {
        return FacetedProjectFramework.hasProjectFacet( project, FACET.getId() );
    }
}
