/* Stand-in for Eclipse Sapphire (base of the assist contributors a definition names for a property editor). */
package org.eclipse.sapphire.ui.assist;

import org.eclipse.sapphire.ui.SapphirePart;

public abstract class PropertyEditorAssistContributor {
    private Runnable onBroadcast;
    private SapphirePart part;

    public void init(SapphirePart part) {
        this.part = part;
    }

    public SapphirePart getPart() {
        return part;
    }

    public abstract void contribute(PropertyEditorAssistContext context);

    public void onBroadcast(Runnable action) {
        onBroadcast = action;
    }

    protected void broadcast() {
        if (onBroadcast != null) {
            onBroadcast.run();
        }
    }

    protected static String escapeForXml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public void dispose() {
        onBroadcast = null;
    }
}
