/* Stand-in for Eclipse Sapphire (the action a handler is created for, on a part). */
package org.eclipse.sapphire.ui;

public final class SapphireAction
{
    private final SapphirePart part;

    public SapphireAction( final SapphirePart part )
    {
        this.part = part;
    }

    public SapphirePart getPart()
    {
        return this.part;
    }
}
