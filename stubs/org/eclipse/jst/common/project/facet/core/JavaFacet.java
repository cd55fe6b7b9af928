/* Stand-in for WTP's Java facet constants (org.eclipse.jst.common.project.facet.core): the jst.java facet of the real facet framework. */
package org.eclipse.jst.common.project.facet.core;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public final class JavaFacet
{
    public static final IProjectFacet FACET = ProjectFacetsManager.getProjectFacet( "jst.java" );

    public static final IProjectFacetVersion VERSION_1_6 = FACET.getVersion( "1.6" );

    private JavaFacet()
    {
    }
}
