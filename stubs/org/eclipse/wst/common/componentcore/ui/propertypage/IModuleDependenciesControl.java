/* Stand-in for WTP's deployment assembly page body (org.eclipse.wst.common.componentcore.ui.propertypage). */
package org.eclipse.wst.common.componentcore.ui.propertypage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IModuleDependenciesControl
{
    Control createContents( Composite parent );

    boolean performOk();
}
