/* Stand-in for Eclipse Sapphire (ListPropertyBinding). */
package org.eclipse.sapphire;

import java.util.List;

public abstract class ListPropertyBinding extends PropertyBinding
{
    /**
     * Reading and removal only; Sapphire's list binding also inserts and moves items.
     */
    public abstract List<Resource> read();

    public abstract void remove( Resource item );
}
