/*
 * Builds SWT grid layouts and grid data in short forms. The layouts never force equal-width
 * columns, and the fill data stretches a control across the spare width while keeping it centred
 * vertically.
 */
package oracle.eclipse.tools.common.ui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;

/** Short forms for SWT grid layouts. */
public final class SwtUtil
{
    public static GridLayout glayout( final int columns )
    {
        return new GridLayout( columns, false );
    }

    public static GridLayout glayout( final int columns, final int marginWidth, final int marginHeight )
    {
        // Going through the one-argument form keeps the column setting the same in both overloads.
        final GridLayout layout = glayout( columns );
        layout.marginWidth = marginWidth;
        layout.marginHeight = marginHeight;
        return layout;
    }

    public static GridData gdhfill()
    {
        return new GridData( SWT.FILL, SWT.CENTER, true, false );
    }
}
