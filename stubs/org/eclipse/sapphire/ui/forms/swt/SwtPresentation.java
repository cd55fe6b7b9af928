/* Stand-in for Eclipse Sapphire (an SWT presentation: the shell an action runs in). */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.swt.widgets.Shell;

public class SwtPresentation extends Presentation {
    private final Shell shell;

    public SwtPresentation(Shell shell) {
        this.shell = shell;
    }

    public Shell shell() {
        return shell;
    }
}
