/* Stand-in for Eclipse Sapphire (base of a property editor's browse action: the browse result becomes the value). */
package org.eclipse.sapphire.ui.forms;

import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ui.*;

public abstract class BrowseActionHandler extends SapphireActionHandler {
    public BrowseActionHandler() {
        setLabel("Browse...");
    }

    @Override
    public Value<?> property() {
        return (Value<?>) super.property();
    }

    @Override
    protected Object run(Presentation context) {
        final String text = browse(context);
        if (text != null) {
            property().write(text);
        }
        return text;
    }

    protected abstract String browse(Presentation context);
}
