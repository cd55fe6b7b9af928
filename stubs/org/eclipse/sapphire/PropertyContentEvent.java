/* Stand-in for Eclipse Sapphire (property content event): a value or list changed. */
package org.eclipse.sapphire;

public class PropertyContentEvent extends Event
{
    private final Property property;

    public PropertyContentEvent( final Property property )
    {
        this.property = property;
    }

    public Property property()
    {
        return this.property;
    }
}
