/* Stand-in for Eclipse Sapphire (property binding): connects one property to its resource. */
package org.eclipse.sapphire;

public abstract class PropertyBinding
{
    private Property property;

    void init( final Property property )
    {
        this.property = property;
    }

    public Property property()
    {
        return this.property;
    }
}
