/* Stand-in for Eclipse Sapphire (value property definition). */
package org.eclipse.sapphire;

public class ValueProperty extends PropertyDef
{
    public ValueProperty( final ElementType type, final String name )
    {
        super( type, name );
    }
}
