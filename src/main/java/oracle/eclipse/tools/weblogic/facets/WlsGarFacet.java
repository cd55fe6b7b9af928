package oracle.eclipse.tools.weblogic.facets;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** The GAR (Coherence grid archive) project facet. */
public final class WlsGarFacet
{
    public static final IProjectFacet FACET = ProjectFacetsManager.getProjectFacet( "oracle.coherence.gar" );
}
