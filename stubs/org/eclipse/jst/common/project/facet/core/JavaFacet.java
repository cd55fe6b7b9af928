/* Stand-in for WTP's JavaFacet (jst.java facet constants). */
package org.eclipse.jst.common.project.facet.core;

import org.eclipse.wst.common.project.facet.core.*;

public final class JavaFacet {
    public static final IProjectFacetVersion VERSION_1_6 = ProjectFacetsManager.getProjectFacet("jst.java").getVersion("1.6");
}
