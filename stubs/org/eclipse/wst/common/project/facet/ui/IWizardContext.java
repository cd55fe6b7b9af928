/* Stand-in for WTP's IWizardContext (facet wizard context). */
package org.eclipse.wst.common.project.facet.ui;

public interface IWizardContext {
    java.util.Set<org.eclipse.wst.common.project.facet.core.IProjectFacetVersion> getSelectedProjectFacets();
}
