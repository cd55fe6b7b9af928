/* Stand-in for Eclipse Sapphire (element handle): the child element of an element property. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.modeling.Status;

public class ElementHandle<T extends Element> extends Property
{
    private T content;
    private Resource resource;
    private boolean read;

    public ElementHandle( final Element element, final PropertyDef definition )
    {
        super( element, definition );
    }

    private ElementPropertyBinding elementBinding()
    {
        return (ElementPropertyBinding) binding();
    }

    /** The child element; null when an optional child is absent. */
    public T content()
    {
        return content( false );
    }

    public T content( final boolean createIfNecessary )
    {
        if( ! this.read )
        {
            this.read = true;
            sync();
        }
        if( this.content == null && createIfNecessary )
        {
            elementBinding().create();
            refresh();
        }
        return this.content;
    }

    @SuppressWarnings( "unchecked" )
    private boolean sync()
    {
        final Resource r = elementBinding().read();
        if( r == this.resource )
        {
            return false;
        }
        if( this.content != null )
        {
            this.content.dispose();
        }
        this.resource = r;
        this.content = r == null ? null : (T) ElementImpl.create( ( (ElementProperty) definition() ).getType(), r, this );
        return true;
    }

    @Override
    public void clear()
    {
        if( definition() instanceof ImpliedElementProperty )
        {
            for( PropertyDef p : content().type().properties() )
            {
                this.content.property( p ).clear();
            }
        }
        else if( content() != null )
        {
            elementBinding().remove();
            refresh();
        }
    }

    @Override
    public boolean empty()
    {
        if( content() != null )
        {
            for( PropertyDef p : this.content.type().properties() )
            {
                if( ! this.content.property( p ).empty() )
                {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void refresh()
    {
        if( ! this.read )
        {
            content();
            return;
        }
        final boolean changed = sync();
        if( this.content != null && ! changed )
        {
            this.content.refresh();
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
        if( this.content != null )
        {
            this.content.dispose();
        }
    }

    @Override
    public Status validation()
    {
        return content() == null ? super.validation() : Status.worst( super.validation(), this.content.validation() );
    }
}
