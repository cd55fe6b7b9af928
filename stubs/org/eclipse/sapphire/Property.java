/* Stand-in for Eclipse Sapphire (property instance): a property of one element, with its binding, services and listeners. */
package org.eclipse.sapphire;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.services.DefaultValueService;
import org.eclipse.sapphire.services.FileExtensionsService;
import org.eclipse.sapphire.services.Service;
import org.eclipse.sapphire.services.ValidationService;

public abstract class Property
{
    private final Element element;
    private final PropertyDef definition;
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private List<Service> services;

    protected Property( final Element element, final PropertyDef definition )
    {
        this.element = element;
        this.definition = definition;
    }

    public Element element()
    {
        return this.element;
    }

    public PropertyDef definition()
    {
        return this.definition;
    }

    public String name()
    {
        return this.definition.name();
    }

    protected PropertyBinding binding()
    {
        return this.element.resource().binding( this );
    }

    public abstract void clear();

    public abstract boolean empty();

    /** Re-reads the property from the resource and fires a PropertyContentEvent if it changed. */
    public abstract void refresh();

    void dispose()
    {
        this.listeners.clear();
    }

    public void attach( final Listener listener )
    {
        this.listeners.add( listener );
    }

    public void detach( final Listener listener )
    {
        this.listeners.remove( listener );
    }

    /** Notifies this property's listeners, the element's, then the property holding the element. */
    protected void fireContentEvent()
    {
        final PropertyContentEvent event = new PropertyContentEvent( this );
        for( Listener listener : this.listeners )
        {
            listener.handle( event );
        }
        ElementImpl.of( this.element ).notify( event );
        final Property parent = this.element.parent();
        if( parent != null )
        {
            parent.fireContentEvent();
        }
    }

    public <S> S service( final Class<S> serviceType )
    {
        for( Service s : services() )
        {
            if( serviceType.isInstance( s ) )
            {
                return serviceType.cast( s );
            }
        }
        return null;
    }

    private List<Service> services()
    {
        if( this.services == null )
        {
            this.services = new ArrayList<Service>();
            if( this.definition.getAnnotation( DefaultValue.class ) != null )
            {
                add( new DefaultValueService(), null );
            }
            if( this.definition.getAnnotation( FileExtensions.class ) != null )
            {
                add( new FileExtensionsService(), null );
            }
            final org.eclipse.sapphire.modeling.annotations.Service one = this.definition.getAnnotation( org.eclipse.sapphire.modeling.annotations.Service.class );
            final Services many = this.definition.getAnnotation( Services.class );
            final List<org.eclipse.sapphire.modeling.annotations.Service> declared = new ArrayList<org.eclipse.sapphire.modeling.annotations.Service>();
            if( one != null )
            {
                declared.add( one );
            }
            if( many != null )
            {
                declared.addAll( List.of( many.value() ) );
            }
            for( org.eclipse.sapphire.modeling.annotations.Service d : declared )
            {
                try
                {
                    add( d.impl().getDeclaredConstructor().newInstance(), d.params() );
                }
                catch( final ReflectiveOperationException e )
                {
                    throw new IllegalStateException( e );
                }
            }
        }
        return this.services;
    }

    private void add( final Service service, final org.eclipse.sapphire.modeling.annotations.Service.Param[] params )
    {
        final Map<String, String> map = new HashMap<String, String>();
        if( params != null )
        {
            for( org.eclipse.sapphire.modeling.annotations.Service.Param p : params )
            {
                map.put( p.name(), p.value() );
            }
        }
        this.services.add( service );
        service.initService( this, map );
    }

    /** The worst status of the property's validation services. */
    public Status validation()
    {
        Status worst = Status.createOkStatus();
        for( Service s : services() )
        {
            if( s instanceof ValidationService )
            {
                worst = Status.worst( worst, ( (ValidationService) s ).validation() );
            }
        }
        return worst;
    }

    @Override
    public String toString()
    {
        return this.definition.toString();
    }
}
