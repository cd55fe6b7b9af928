/* Stand-in for Eclipse Sapphire (base of a property editor's jump action). */
package org.eclipse.sapphire.ui.forms;

import org.eclipse.sapphire.ui.SapphireActionHandler;

public abstract class JumpActionHandler extends SapphireActionHandler {
    public JumpActionHandler() {
        setLabel("Jump");
    }
}
