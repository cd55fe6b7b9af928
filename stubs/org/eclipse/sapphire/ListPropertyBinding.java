/* Stand-in for Eclipse Sapphire (list binding): the item resources of a list property. */
package org.eclipse.sapphire;

import java.util.List;

public abstract class ListPropertyBinding extends PropertyBinding
{
    /** The item resources in order; an unchanged item keeps its resource object. */
    public abstract List<? extends Resource> read();

    public abstract Resource insert( ElementType type );

    public abstract void remove( Resource resource );

    public abstract ElementType type( Resource resource );
}
