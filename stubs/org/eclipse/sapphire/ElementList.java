/* Stand-in for Eclipse Sapphire (ElementList). */
package org.eclipse.sapphire;

import java.util.*;

/**
 * This stub offers only get, iteration, clear and refresh, while Sapphire's ElementList is also a
 * List with insert and move operations.
 */
public class ElementList<T extends Element> extends Property implements Iterable<T>
{
    private List<T> items;
    private List<Resource> resources = new ArrayList<Resource>();

    public ElementList( Element element, PropertyDef definition )
    {
        super( element, definition );
    }

    private ListPropertyBinding listBinding()
    {
        return (ListPropertyBinding) binding();
    }

    @SuppressWarnings( "unchecked" )
    private boolean sync()
    {
        final List<Resource> read = listBinding().read();
        final List<T> old = items == null ? new ArrayList<T>() : new ArrayList<T>( items );
        final List<T> now = new ArrayList<T>();
        for( Resource r : read )
        {
            final int i = resources.indexOf( r );
            now.add( i >= 0 ? old.get( i ) : (T) ElementImpl.create( definition().getType(), r, this ) );
        }
        old.removeAll( now );
        old.forEach( Element::dispose );
        resources = read;
        final boolean changed = !now.equals( items );
        items = now;
        return changed;
    }

    private List<T> items()
    {
        if( items == null )
        {
            sync();
        }
        return items;
    }

    public T get( int index )
    {
        return items().get( index );
    }

    public Iterator<T> iterator()
    {
        return new ArrayList<T>( items() ).iterator();
    }

    @Override
    public void clear()
    {
        items();
        for( Resource r : resources )
        {
            listBinding().remove( r );
        }
        refresh();
    }

    @Override
    public void refresh()
    {
        final boolean wasRead = items != null;
        final boolean changed = sync();
        items.forEach( Element::refresh );
        if( wasRead && changed )
        {
            fireContentEvent();
        }
    }

    @Override
    void dispose()
    {
        super.dispose();
        items().forEach( Element::dispose );
    }
}
