/* Stand-in for Eclipse Sapphire (browse for a file under a base path; the value is the path relative to it). */
package org.eclipse.sapphire.ui.forms.swt;

import java.nio.file.Paths;
import java.util.List;

import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.BrowseActionHandler;
import org.eclipse.swt.widgets.FileDialog;

public abstract class RelativePathBrowseActionHandler extends BrowseActionHandler {
    protected abstract List<Path> getBasePaths();

    @Override
    protected String browse(Presentation context) {
        final List<Path> bases = getBasePaths();
        final FileDialog dialog = new FileDialog(((SwtPresentation) context).shell());
        if (!bases.isEmpty()) {
            dialog.setFilterPath(bases.get(0).toOSString());
        }
        final String chosen = dialog.open();
        for (Path base : bases) {
            if (chosen != null && Paths.get(chosen).startsWith(base.toOSString())) {
                return Paths.get(base.toOSString()).relativize(Paths.get(chosen)).toString().replace('\\', '/');
            }
        }
        return null;
    }
}
