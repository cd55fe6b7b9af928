/* Stand-in for Eclipse Sapphire (ListProperty). */
package org.eclipse.sapphire;

public class ListProperty extends PropertyDef
{
    public ListProperty( ElementType type, String name )
    {
        super( type, name );
    }
}
