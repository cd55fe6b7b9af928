/* Stand-in for Eclipse Sapphire (element binding): the resource of a child element. */
package org.eclipse.sapphire;

public abstract class ElementPropertyBinding extends PropertyBinding
{
    /** The child's resource, null when an optional child is absent. */
    public abstract Resource read();

    public abstract Resource create();

    public abstract void remove();
}
