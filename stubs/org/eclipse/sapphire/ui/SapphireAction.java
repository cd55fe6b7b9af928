/* Stand-in for Eclipse Sapphire (the action a handler is made for, on a part). */
package org.eclipse.sapphire.ui;

public final class SapphireAction {
    private final SapphirePart part;

    public SapphireAction(SapphirePart part) {
        this.part = part;
    }

    public SapphirePart getPart() {
        return part;
    }
}
