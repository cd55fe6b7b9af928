/* Stand-in for Eclipse Sapphire (element property definition): an optional child element of the @Type base. */
package org.eclipse.sapphire;

public class ElementProperty extends PropertyDef
{
    public ElementProperty( final ElementType type, final String name )
    {
        super( type, name );
    }

    /** The element type of the child. */
    public ElementType getType()
    {
        return ElementType.read( getTypeClass() );
    }
}
