/* Stand-in for Eclipse Sapphire (Listener). */
package org.eclipse.sapphire;

public abstract class Listener
{
    public abstract void handle( Event event );
}
