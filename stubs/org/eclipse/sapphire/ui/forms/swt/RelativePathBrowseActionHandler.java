/* Stand-in for Eclipse Sapphire (browse for a file under a base path; the value is the path relative to it). */
package org.eclipse.sapphire.ui.forms.swt;

import java.nio.file.Paths;
import java.util.List;

import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.BrowseActionHandler;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

public abstract class RelativePathBrowseActionHandler extends BrowseActionHandler
{
    protected abstract List<Path> getBasePaths();

    @Override
    protected String browse( final Presentation context )
    {
        final List<Path> bases = getBasePaths();
        final FileDialog dialog = new FileDialog( ( (SwtPresentation) context ).shell(), SWT.OPEN );
        dialog.setText( getLabel() );
        if( !bases.isEmpty() )
        {
            dialog.setFilterPath( bases.get( 0 ).toOSString() );
        }
        final String chosen = dialog.open();
        if( chosen != null )
        {
            for( Path base : bases )
            {
                final java.nio.file.Path basePath = Paths.get( base.toOSString() );
                if( Paths.get( chosen ).startsWith( basePath ) )
                {
                    return basePath.relativize( Paths.get( chosen ) ).toString().replace( '\\', '/' );
                }
            }
        }
        return null;
    }
}
