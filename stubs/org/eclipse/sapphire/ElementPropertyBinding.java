/* Stand-in for Eclipse Sapphire (ElementPropertyBinding). */
package org.eclipse.sapphire;

public abstract class ElementPropertyBinding extends PropertyBinding
{
    public abstract Resource read();
}
