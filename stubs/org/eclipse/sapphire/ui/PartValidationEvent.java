/* Stand-in for Eclipse Sapphire (fired by a part when its validation result changes). */
package org.eclipse.sapphire.ui;

import org.eclipse.sapphire.Event;

public final class PartValidationEvent extends Event
{
    private final SapphirePart part;

    public PartValidationEvent( final SapphirePart part )
    {
        this.part = part;
    }

    public SapphirePart part()
    {
        return this.part;
    }
}
