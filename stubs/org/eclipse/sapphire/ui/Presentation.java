/* Stand-in for Eclipse Sapphire (the presentation an action runs in). */
package org.eclipse.sapphire.ui;

public abstract class Presentation
{
    private final SapphirePart part;

    protected Presentation( final SapphirePart part )
    {
        this.part = part;
    }

    public SapphirePart part()
    {
        return this.part;
    }
}
