/* Stand-in for Eclipse Sapphire (element implementation): the one java.lang.reflect.Proxy handler behind every model interface. */
package org.eclipse.sapphire;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.sapphire.modeling.Status;

final class ElementImpl implements InvocationHandler, Element
{
    private final ElementType type;
    private final Resource resource;
    private final Property parent;
    private final Map<PropertyDef, Property> properties = new LinkedHashMap<PropertyDef, Property>();
    private final List<Object[]> listeners = new CopyOnWriteArrayList<Object[]>();
    private Element proxy;
    private boolean disposed;

    private ElementImpl( final ElementType type, final Resource resource, final Property parent )
    {
        this.type = type;
        this.resource = resource;
        this.parent = parent;
    }

    static Element create( final ElementType type, final Resource resource, final Property parent )
    {
        final ElementImpl impl = new ElementImpl( type, resource, parent );
        final Class<?> cl = type.getModelElementClass();
        impl.proxy = (Element) Proxy.newProxyInstance( cl.getClassLoader(), new Class<?>[] { cl }, impl );
        resource.init( impl.proxy );
        return impl.proxy;
    }

    static ElementImpl of( final Element element )
    {
        return (ElementImpl) Proxy.getInvocationHandler( element );
    }

    @Override
    public Object invoke( final Object self, final Method method, final Object[] args ) throws Throwable
    {
        final Class<?> declaring = method.getDeclaringClass();
        final String name = method.getName();
        if( declaring == Object.class )
        {
            return name.equals( "equals" ) ? self == args[ 0 ] : name.equals( "hashCode" ) ? System.identityHashCode( self ) : toString();
        }
        final Method specific = this.type.getModelElementClass().getMethod( name, method.getParameterTypes() );
        if( specific.isDefault() )
        {
            return InvocationHandler.invokeDefault( self, specific, args );
        }
        if( declaring == Element.class )
        {
            try
            {
                return method.invoke( this, args );
            }
            catch( final InvocationTargetException e )
            {
                throw e.getCause();
            }
        }
        final int n = args == null ? 0 : args.length;
        final String prefix = name.startsWith( "get" ) || name.startsWith( "set" ) ? name.substring( 0, 3 ) : "";
        final PropertyDef def = this.type.property( name.substring( prefix.length() ) );
        if( def != null && prefix.equals( "get" ) && n == 0 )
        {
            final Property p = property( def );
            return def instanceof ImpliedElementProperty ? ( (ElementHandle<?>) p ).content() : p;
        }
        if( def instanceof ValueProperty && prefix.equals( "set" ) && n == 1 )
        {
            property( (ValueProperty) def ).write( args[ 0 ] );
            return null;
        }
        throw new UnsupportedOperationException( method.toString() );
    }

    public ElementType type()
    {
        return this.type;
    }

    public Property property( final String name )
    {
        final PropertyDef def = this.type.property( name );
        return def == null ? null : property( def );
    }

    public Property property( final PropertyDef def )
    {
        Property p = this.properties.get( def );
        if( p == null )
        {
            if( this.type.property( def.name() ) != def )
            {
                throw new IllegalArgumentException( def + " is not a property of " + this.type );
            }
            p = def instanceof ValueProperty ? new Value<Object>( this.proxy, def )
                : def instanceof ListProperty ? new ElementList<Element>( this.proxy, def )
                : new ElementHandle<Element>( this.proxy, def );
            this.properties.put( def, p );
        }
        return p;
    }

    public Value<?> property( final ValueProperty def )
    {
        return (Value<?>) property( (PropertyDef) def );
    }

    public ElementList<?> property( final ListProperty def )
    {
        return (ElementList<?>) property( (PropertyDef) def );
    }

    public ElementHandle<?> property( final ElementProperty def )
    {
        return (ElementHandle<?>) property( (PropertyDef) def );
    }

    public Property parent()
    {
        return this.parent;
    }

    public Element root()
    {
        return this.parent == null ? this.proxy : this.parent.element().root();
    }

    public <T> T nearest( final Class<T> cl )
    {
        for( Element e = this.proxy; e != null; e = e.parent() == null ? null : e.parent().element() )
        {
            if( cl.isInstance( e ) )
            {
                return cl.cast( e );
            }
        }
        return null;
    }

    public <A> A adapt( final Class<A> adapterType )
    {
        return adapterType.isInstance( this.proxy ) ? adapterType.cast( this.proxy ) : this.resource.adapt( adapterType );
    }

    public Resource resource()
    {
        return this.resource;
    }

    public void attach( final Listener listener )
    {
        attach( listener, null );
    }

    public void attach( final Listener listener, final String propertyName )
    {
        this.listeners.add( new Object[] { listener, propertyName } );
    }

    public void detach( final Listener listener )
    {
        this.listeners.removeIf( l -> l[ 0 ] == listener );
    }

    public void detach( final Listener listener, final String propertyName )
    {
        this.listeners.removeIf( l -> l[ 0 ] == listener && Objects.equals( l[ 1 ], propertyName ) );
    }

    void notify( final PropertyContentEvent event )
    {
        for( Object[] l : this.listeners )
        {
            if( l[ 1 ] == null || l[ 1 ].equals( event.property().name() ) )
            {
                ( (Listener) l[ 0 ] ).handle( event );
            }
        }
    }

    public void refresh()
    {
        for( Property p : new ArrayList<Property>( this.properties.values() ) )
        {
            p.refresh();
        }
    }

    public void dispose()
    {
        this.disposed = true;
        for( Property p : this.properties.values() )
        {
            p.dispose();
        }
        this.listeners.clear();
    }

    public boolean disposed()
    {
        return this.disposed;
    }

    public Status validation()
    {
        Status worst = Status.createOkStatus();
        for( PropertyDef def : this.type.properties() )
        {
            worst = Status.worst( worst, property( def ).validation() );
        }
        return worst;
    }

    @Override
    public String toString()
    {
        return this.type.getSimpleName() + "@" + Integer.toHexString( System.identityHashCode( this.proxy ) );
    }
}
