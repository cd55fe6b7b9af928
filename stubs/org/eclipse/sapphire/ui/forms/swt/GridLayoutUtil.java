/* Stand-in for Eclipse Sapphire (grid layout shorthands). */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.swt.layout.*;

public final class GridLayoutUtil {
    public static GridLayout glayout(int columns, int marginWidth, int marginHeight) {
        final GridLayout layout = new GridLayout(columns, false);
        layout.marginWidth = marginWidth;
        layout.marginHeight = marginHeight;
        return layout;
    }

    public static GridData gdfill() {
        return new GridData(GridData.FILL, GridData.FILL, true, true);
    }
}
