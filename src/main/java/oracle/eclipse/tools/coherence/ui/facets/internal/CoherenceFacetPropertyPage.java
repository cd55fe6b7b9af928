/*
 * Facet properties page for an existing project; it tells the inherited library page which facet
 * to edit by returning the installed version of CoherenceFacet.FACET.
 */
package oracle.eclipse.tools.coherence.ui.facets.internal;

import oracle.eclipse.tools.coherence.facets.CoherenceFacet;

import org.eclipse.jst.common.project.facet.ui.libprov.LibraryFacetPropertyPage;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public final class CoherenceFacetPropertyPage extends LibraryFacetPropertyPage
{

    public IProjectFacetVersion getProjectFacetVersion()
    {
        return getFacetedProject().getInstalledVersion( CoherenceFacet.FACET );
    }

}
