/* Stand-in for Eclipse Sapphire (a part of a rendered definition over a model element). */
package org.eclipse.sapphire.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.modeling.Status;

public class SapphirePart
{
    private final SapphirePart parent;
    private final Element element;
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private Status validation;

    public SapphirePart( final SapphirePart parent, final Element element )
    {
        this.parent = parent;
        this.element = element;
    }

    public SapphirePart parent()
    {
        return this.parent;
    }

    public Element getLocalModelElement()
    {
        return this.element;
    }

    public Element getModelElement()
    {
        return this.element != null ? this.element : this.parent.getModelElement();
    }

    @SuppressWarnings( "unchecked" )
    public <T> T nearest( final Class<T> partType )
    {
        for( SapphirePart p = this; p != null; p = p.parent )
        {
            if( partType.isInstance( p ) )
            {
                return (T) p;
            }
        }
        return null;
    }

    public void attach( final Listener listener )
    {
        this.listeners.add( listener );
    }

    public void detach( final Listener listener )
    {
        this.listeners.remove( listener );
    }

    protected void broadcast( final Event event )
    {
        for( Listener listener : this.listeners )
        {
            listener.handle( event );
        }
    }

    public Status validation()
    {
        if( this.validation == null )
        {
            this.validation = getModelElement().validation();
        }
        return this.validation;
    }

    public void refreshValidation()
    {
        final Status old = this.validation;
        this.validation = getModelElement().validation();
        if( old != null && !( old.severity() == this.validation.severity() && String.valueOf( old.message() ).equals( this.validation.message() ) ) )
        {
            broadcast( new PartValidationEvent( this ) );
        }
    }
}
