package oracle.eclipse.tools.weblogic.facets;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * The GAR (Coherence grid archive) project facet.
 */
public final class WlsGarFacet
{
    public static final String ID = "oracle.coherence.gar"; //$NON-NLS-1$

    public static final IProjectFacet FACET = ProjectFacetsManager.getProjectFacet( ID );

    private WlsGarFacet()
    {
    }
}
