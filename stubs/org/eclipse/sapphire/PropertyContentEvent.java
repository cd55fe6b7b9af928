/* Stand-in for Eclipse Sapphire (PropertyContentEvent). */
package org.eclipse.sapphire;

public class PropertyContentEvent extends Event
{
    private final Property property;

    public PropertyContentEvent( Property property )
    {
        this.property = property;
    }

    public Property property()
    {
        return property;
    }
}
