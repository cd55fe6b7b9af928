/* Stand-in for WTP's facet wizard page base (org.eclipse.wst.common.project.facet.ui): a wizard page given the wizard context and the facet action's config. */
package org.eclipse.wst.common.project.facet.ui;

import org.eclipse.jface.wizard.WizardPage;

public abstract class AbstractFacetWizardPage extends WizardPage
{
    protected IWizardContext context;

    protected AbstractFacetWizardPage( final String name )
    {
        super( name );
    }

    public void setWizardContext( final IWizardContext context )
    {
        this.context = context;
    }

    public abstract void setConfig( Object config );
}
