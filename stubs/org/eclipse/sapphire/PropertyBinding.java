/* Stand-in for Eclipse Sapphire (PropertyBinding). */
package org.eclipse.sapphire;

public abstract class PropertyBinding
{
}
