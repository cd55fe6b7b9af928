/* Stand-in for Eclipse Sapphire (Property). */
package org.eclipse.sapphire;

import java.util.*;

import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.*;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.services.*;

public abstract class Property
{
    private final Element element;
    private final PropertyDef definition;
    private List<Object> services;

    protected Property( Element element, PropertyDef definition )
    {
        this.element = element;
        this.definition = definition;
    }

    public Element element()
    {
        return element;
    }

    public PropertyDef definition()
    {
        return definition;
    }

    public String name()
    {
        return definition.name();
    }

    protected PropertyBinding binding()
    {
        return element.resource().binding( this );
    }

    public abstract void clear();

    public abstract void refresh();

    void dispose()
    {
    }

    protected void fireContentEvent()
    {
        final PropertyContentEvent event = new PropertyContentEvent( this );
        ElementImpl.of( element ).notify( event );
        if( element.parent() != null )
        {
            element.parent().fireContentEvent();
        }
    }

    public <S> S service( Class<S> serviceType )
    {
        if( services == null )
        {
            services = new ArrayList<Object>();
            if( definition.getAnnotation( DefaultValue.class ) != null )
            {
                add( DefaultValueService.class, new Service.Param[ 0 ] );
            }
            if( definition.getAnnotation( FileExtensions.class ) != null )
            {
                add( FileExtensionsService.class, new Service.Param[ 0 ] );
            }
            // Only one @Service annotation is read, so a @Services list yields no services here,
            // while Sapphire creates each listed service as well as services contributed by
            // extensions.
            final Service declared = definition.getAnnotation( Service.class );
            if( declared != null )
            {
                add( declared.impl(), declared.params() );
            }
        }
        return serviceType.cast( services.stream().filter( serviceType::isInstance ).findFirst().orElse( null ) );
    }

    private void add( Class<? extends org.eclipse.sapphire.services.Service> impl, Service.Param[] params )
    {
        final Map<String, String> map = new HashMap<String, String>();
        for( Service.Param p : params )
        {
            map.put( p.name(), p.value() );
        }
        try
        {
            final org.eclipse.sapphire.services.Service service = impl.getDeclaredConstructor().newInstance();
            service.initService( this, map );
            services.add( service );
        }
        catch( ReflectiveOperationException e )
        {
            throw new IllegalStateException( e );
        }
    }

    public Status validation()
    {
        service( Object.class );
        return services.stream().filter( s -> s instanceof ValidationService ).map( s -> ( (ValidationService) s ).validation() ).reduce( Status.createOkStatus(), Status::worst );
    }
}
