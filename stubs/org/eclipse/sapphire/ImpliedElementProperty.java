/* Stand-in for Eclipse Sapphire (implied element property definition): a child element that always exists. */
package org.eclipse.sapphire;

public class ImpliedElementProperty extends ElementProperty
{
    public ImpliedElementProperty( final ElementType type, final String name )
    {
        super( type, name );
    }
}
