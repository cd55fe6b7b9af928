/* Stand-in for Eclipse Sapphire (list property definition): a list of child elements of the @Type base. */
package org.eclipse.sapphire;

public class ListProperty extends PropertyDef
{
    public ListProperty( final ElementType type, final String name )
    {
        super( type, name );
    }

    /** The element type of the items. */
    public ElementType getType()
    {
        return ElementType.read( getTypeClass() );
    }
}
