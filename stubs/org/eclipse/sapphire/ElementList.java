/* Stand-in for Eclipse Sapphire (element list): the child elements of a list property, as a java.util.List view. */
package org.eclipse.sapphire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.sapphire.modeling.Status;

public class ElementList<T extends Element> extends Property implements List<T>
{
    private List<T> items;
    private List<Resource> resources;

    public ElementList( final Element element, final PropertyDef definition )
    {
        super( element, definition );
    }

    private ListPropertyBinding listBinding()
    {
        return (ListPropertyBinding) binding();
    }

    private List<T> items()
    {
        if( this.items == null )
        {
            this.items = new ArrayList<T>();
            this.resources = new ArrayList<Resource>();
            sync();
        }
        return this.items;
    }

    /** Matches the resources the binding reads to the elements, keeping elements of unchanged resources. */
    @SuppressWarnings( "unchecked" )
    private boolean sync()
    {
        final List<? extends Resource> read = listBinding().read();
        final List<T> newItems = new ArrayList<T>();
        for( Resource r : read )
        {
            final int i = indexOf( this.resources, r );
            newItems.add( i >= 0 ? this.items.get( i ) : (T) ElementImpl.create( listBinding().type( r ), r, this ) );
        }
        for( int i = 0; i < this.resources.size(); i++ )
        {
            if( indexOf( read, this.resources.get( i ) ) < 0 )
            {
                this.items.get( i ).dispose();
            }
        }
        final boolean changed = ! newItems.equals( this.items );
        this.items = newItems;
        this.resources = new ArrayList<Resource>( read );
        return changed;
    }

    private static int indexOf( final List<? extends Resource> list, final Resource r )
    {
        for( int i = 0; i < list.size(); i++ )
        {
            if( list.get( i ) == r )
            {
                return i;
            }
        }
        return -1;
    }

    /** Adds a new item of the property's item type. */
    public T insert()
    {
        return insert( ( (ListProperty) definition() ).getType() );
    }

    public T insert( final ElementType type )
    {
        items();
        final Resource r = listBinding().insert( type );
        refresh();
        return this.items.get( indexOf( this.resources, r ) );
    }

    @Override
    public boolean remove( final Object item )
    {
        final int i = items().indexOf( item );
        if( i < 0 )
        {
            return false;
        }
        listBinding().remove( this.resources.get( i ) );
        refresh();
        return true;
    }

    @Override
    public void clear()
    {
        items();
        for( Resource r : new ArrayList<Resource>( this.resources ) )
        {
            listBinding().remove( r );
        }
        refresh();
    }

    @Override
    public boolean empty()
    {
        return isEmpty();
    }

    @Override
    public void refresh()
    {
        if( this.items == null )
        {
            items();
            return;
        }
        final boolean changed = sync();
        for( T item : this.items )
        {
            item.refresh();
        }
        if( changed )
        {
            fireContentEvent();
        }
    }

    @Override
    void dispose()
    {
        super.dispose();
        if( this.items != null )
        {
            for( T item : this.items )
            {
                item.dispose();
            }
        }
    }

    @Override
    public Status validation()
    {
        Status worst = super.validation();
        for( T item : items() )
        {
            worst = Status.worst( worst, item.validation() );
        }
        return worst;
    }

    private List<T> view()
    {
        return Collections.unmodifiableList( items() );
    }

    public int size() { return items().size(); }
    public boolean isEmpty() { return items().isEmpty(); }
    public boolean contains( Object o ) { return items().contains( o ); }
    public Iterator<T> iterator() { return view().iterator(); }
    public Object[] toArray() { return items().toArray(); }
    public <A> A[] toArray( A[] a ) { return items().toArray( a ); }
    public boolean add( T e ) { throw new UnsupportedOperationException(); }
    public boolean containsAll( Collection<?> c ) { return items().containsAll( c ); }
    public boolean addAll( Collection<? extends T> c ) { throw new UnsupportedOperationException(); }
    public boolean addAll( int index, Collection<? extends T> c ) { throw new UnsupportedOperationException(); }
    public boolean removeAll( Collection<?> c ) { throw new UnsupportedOperationException(); }
    public boolean retainAll( Collection<?> c ) { throw new UnsupportedOperationException(); }
    public T get( int index ) { return items().get( index ); }
    public T set( int index, T element ) { throw new UnsupportedOperationException(); }
    public void add( int index, T element ) { throw new UnsupportedOperationException(); }
    public T remove( int index ) { final T item = get( index ); remove( item ); return item; }
    public int indexOf( Object o ) { return items().indexOf( o ); }
    public int lastIndexOf( Object o ) { return items().lastIndexOf( o ); }
    public ListIterator<T> listIterator() { return view().listIterator(); }
    public ListIterator<T> listIterator( int index ) { return view().listIterator( index ); }
    public List<T> subList( int from, int to ) { return view().subList( from, to ); }
}
