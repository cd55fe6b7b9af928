/* Stand-in for WTP's Java EE module creation page (org.eclipse.jst.j2ee.internal.wizard): the faceted project creation page. */
package org.eclipse.jst.j2ee.internal.wizard;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.web.ui.internal.wizards.DataModelFacetCreationWizardPage;

public abstract class J2EEComponentFacetCreationWizardPage extends DataModelFacetCreationWizardPage
{
    public J2EEComponentFacetCreationWizardPage( final IDataModel model, final String pageName )
    {
        super( model, pageName );
    }
}
