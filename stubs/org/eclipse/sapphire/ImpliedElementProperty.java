/* Stand-in for Eclipse Sapphire (ImpliedElementProperty). */
package org.eclipse.sapphire;

public class ImpliedElementProperty extends PropertyDef
{
    public ImpliedElementProperty( ElementType type, String name )
    {
        super( type, name );
    }
}
