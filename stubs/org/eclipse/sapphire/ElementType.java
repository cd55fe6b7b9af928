/* Stand-in for Eclipse Sapphire (element type): the properties a model interface declares, and its instances. */
package org.eclipse.sapphire;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.sapphire.modeling.xml.RootXmlResource;

public final class ElementType
{
    private final Class<?> type;
    private final List<PropertyDef> declared = new ArrayList<PropertyDef>();
    private List<PropertyDef> properties;

    public ElementType( final Class<?> type )
    {
        this.type = type;
    }

    /** The TYPE constant of a model interface, or null when it declares none. */
    public static ElementType read( final Class<?> type )
    {
        try
        {
            final Field field = type.getDeclaredField( "TYPE" );
            return field.get( null ) instanceof ElementType ? (ElementType) field.get( null ) : null;
        }
        catch( final ReflectiveOperationException e )
        {
            return null;
        }
    }

    void register( final PropertyDef property )
    {
        this.declared.add( property );
        this.properties = null;
    }

    public Class<?> getModelElementClass()
    {
        return this.type;
    }

    public String getSimpleName()
    {
        return this.type.getSimpleName();
    }

    /** Inherited properties first, then the declared ones, in declaration order. */
    public List<PropertyDef> properties()
    {
        if( this.properties == null )
        {
            final Map<String, PropertyDef> all = new LinkedHashMap<String, PropertyDef>();
            collect( this.type, all );
            this.properties = Collections.unmodifiableList( new ArrayList<PropertyDef>( all.values() ) );
        }
        return this.properties;
    }

    private static void collect( final Class<?> cl, final Map<String, PropertyDef> all )
    {
        for( Class<?> superType : cl.getInterfaces() )
        {
            collect( superType, all );
        }
        final ElementType t = read( cl );
        if( t != null )
        {
            for( PropertyDef p : t.declared )
            {
                all.put( p.name(), p );
            }
        }
    }

    public PropertyDef property( final String name )
    {
        for( PropertyDef p : properties() )
        {
            if( p.name().equals( name ) )
            {
                return p;
            }
        }
        return null;
    }

    /** An instance over an in-memory XML resource. */
    public <T extends Element> T instantiate()
    {
        return instantiate( new RootXmlResource() );
    }

    @SuppressWarnings( "unchecked" )
    public <T extends Element> T instantiate( final Resource resource )
    {
        return (T) ElementImpl.create( this, resource, null );
    }

    @Override
    public String toString()
    {
        return getSimpleName();
    }
}
