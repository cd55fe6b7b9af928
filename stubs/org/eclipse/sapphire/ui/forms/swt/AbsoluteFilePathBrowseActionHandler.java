/* Stand-in for Eclipse Sapphire (absolute file path browse action; only its File.png beside it is used). */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.sapphire.ui.forms.BrowseActionHandler;

public abstract class AbsoluteFilePathBrowseActionHandler extends BrowseActionHandler {
}
