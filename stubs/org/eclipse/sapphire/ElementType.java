/* Stand-in for Eclipse Sapphire (ElementType). */
package org.eclipse.sapphire;

import java.util.*;

import org.eclipse.sapphire.modeling.xml.RootXmlResource;

public final class ElementType
{
    private final Class<?> type;
    private final List<PropertyDef> declared = new ArrayList<PropertyDef>();

    public ElementType( Class<?> type )
    {
        this.type = type;
    }

    public static ElementType read( Class<?> type )
    {
        try
        {
            return (ElementType) type.getDeclaredField( "TYPE" ).get( null );
        }
        catch( ReflectiveOperationException | ClassCastException e )
        {
            return null;
        }
    }

    void register( PropertyDef property )
    {
        declared.add( property );
    }

    public Class<?> getModelElementClass()
    {
        return type;
    }

    public String getSimpleName()
    {
        return type.getSimpleName();
    }

    public List<PropertyDef> properties()
    {
        Map<String, PropertyDef> all = new LinkedHashMap<String, PropertyDef>();
        collect( type, all );
        return new ArrayList<PropertyDef>( all.values() );
    }

    private static void collect( Class<?> cl, Map<String, PropertyDef> all )
    {
        List.of( cl.getInterfaces() ).forEach( s -> collect( s, all ) );
        if( read( cl ) != null )
        {
            read( cl ).declared.forEach( p -> all.put( p.name(), p ) );
        }
    }

    public PropertyDef property( String name )
    {
        return properties().stream().filter( p -> p.name().equals( name ) ).findFirst().orElse( null );
    }

    public <T extends Element> T instantiate()
    {
        return instantiate( new RootXmlResource() );
    }

    @SuppressWarnings( "unchecked" )
    public <T extends Element> T instantiate( Resource resource )
    {
        return (T) ElementImpl.create( this, resource, null );
    }
}
