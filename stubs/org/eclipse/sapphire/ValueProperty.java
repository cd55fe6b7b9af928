/* Stand-in for Eclipse Sapphire (ValueProperty). */
package org.eclipse.sapphire;

public class ValueProperty extends PropertyDef
{
    public ValueProperty( ElementType type, String name )
    {
        super( type, name );
    }
}
