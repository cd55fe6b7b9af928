/* Stand-in for Eclipse Sapphire (listener): receives events of elements, properties and parts. */
package org.eclipse.sapphire;

public abstract class Listener
{
    public abstract void handle( Event event );
}
