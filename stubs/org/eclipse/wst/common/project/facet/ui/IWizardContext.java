/* Stand-in for WTP's facet wizard context (org.eclipse.wst.common.project.facet.ui): what the facet pages are told about the wizard. */
package org.eclipse.wst.common.project.facet.ui;

import java.util.Set;

import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public interface IWizardContext
{
    Set<IProjectFacetVersion> getSelectedProjectFacets();
}
