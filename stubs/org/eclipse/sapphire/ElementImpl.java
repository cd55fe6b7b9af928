/* Stand-in for Eclipse Sapphire (ElementImpl): the java.lang.reflect.Proxy handler behind every model interface. */
package org.eclipse.sapphire;

import java.lang.reflect.*;
import java.util.*;

import org.eclipse.sapphire.modeling.Status;

final class ElementImpl implements InvocationHandler, Element
{
    private final ElementType type;
    private final Resource resource;
    private final Property parent;
    private final Map<String, Property> properties = new HashMap<String, Property>();
    private final List<Object[]> listeners = new ArrayList<Object[]>();
    private Element proxy;
    private boolean disposed;

    private ElementImpl( ElementType type, Resource resource, Property parent )
    {
        this.type = type;
        this.resource = resource;
        this.parent = parent;
    }

    static Element create( ElementType type, Resource resource, Property parent )
    {
        final ElementImpl impl = new ElementImpl( type, resource, parent );
        final Class<?> cl = type.getModelElementClass();
        impl.proxy = (Element) Proxy.newProxyInstance( cl.getClassLoader(), new Class<?>[] { cl }, impl );
        resource.init( impl.proxy );
        return impl.proxy;
    }

    static ElementImpl of( Element element )
    {
        return (ElementImpl) Proxy.getInvocationHandler( element );
    }

    @Override
    public Object invoke( Object self, Method method, Object[] args ) throws Throwable
    {
        final String name = method.getName();
        if( method.getDeclaringClass() == Object.class )
        {
            return name.equals( "equals" ) ? self == args[ 0 ] : name.equals( "hashCode" ) ? System.identityHashCode( self ) : type.getSimpleName();
        }
        final Method specific = type.getModelElementClass().getMethod( name, method.getParameterTypes() );
        if( specific.isDefault() )
        {
            return InvocationHandler.invokeDefault( self, specific, args );
        }
        if( method.getDeclaringClass() == Element.class )
        {
            try
            {
                return method.invoke( this, args );
            }
            catch( InvocationTargetException e )
            {
                throw e.getCause();
            }
        }
        final Property p = property( name.substring( 3 ) );
        if( name.startsWith( "set" ) )
        {
            ( (Value<?>) p ).write( args[ 0 ] );
            return null;
        }
        return p instanceof ElementHandle ? ( (ElementHandle<?>) p ).content() : p;
    }

    public ElementType type()
    {
        return type;
    }

    public Property property( String name )
    {
        final PropertyDef def = type.property( name );
        return def == null ? null : property( def );
    }

    public Property property( PropertyDef def )
    {
        return properties.computeIfAbsent( def.name(), n -> def instanceof ValueProperty ? new Value<Object>( proxy, def )
            : def instanceof ListProperty ? new ElementList<Element>( proxy, def ) : new ElementHandle<Element>( proxy, def ) );
    }

    public Value<?> property( ValueProperty def )
    {
        return (Value<?>) property( (PropertyDef) def );
    }

    public Property parent()
    {
        return parent;
    }

    public Element root()
    {
        return parent == null ? proxy : parent.element().root();
    }

    public <T> T nearest( Class<T> cl )
    {
        return cl.isInstance( proxy ) ? cl.cast( proxy ) : parent == null ? null : parent.element().nearest( cl );
    }

    public <A> A adapt( Class<A> adapterType )
    {
        return resource.adapt( adapterType );
    }

    public Resource resource()
    {
        return resource;
    }

    public void attach( Listener listener )
    {
        attach( listener, null );
    }

    /**
     * The name is compared as-is with each event's property name, so a path such as "A/B", which
     * Sapphire reads as a model path, matches nothing here.
     */
    public void attach( Listener listener, String propertyName )
    {
        listeners.add( new Object[] { listener, propertyName } );
    }

    public void detach( Listener listener )
    {
        detach( listener, null );
    }

    public void detach( Listener listener, String propertyName )
    {
        listeners.removeIf( l -> l[ 0 ] == listener && Objects.equals( l[ 1 ], propertyName ) );
    }

    void notify( PropertyContentEvent event )
    {
        for( Object[] l : new ArrayList<Object[]>( listeners ) )
        {
            if( l[ 1 ] == null || l[ 1 ].equals( event.property().name() ) )
            {
                ( (Listener) l[ 0 ] ).handle( event );
            }
        }
    }

    public void refresh()
    {
        new ArrayList<Property>( properties.values() ).forEach( Property::refresh );
    }

    public void dispose()
    {
        disposed = true;
        properties.values().forEach( Property::dispose );
        listeners.clear();
    }

    public boolean disposed()
    {
        return disposed;
    }

    public Status validation()
    {
        return type.properties().stream().map( d -> property( d ).validation() ).reduce( Status.createOkStatus(), Status::worst );
    }
}
