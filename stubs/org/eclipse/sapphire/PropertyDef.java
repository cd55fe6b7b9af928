/* Stand-in for Eclipse Sapphire (PropertyDef). */
package org.eclipse.sapphire;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.annotations.*;

public abstract class PropertyDef
{
    private final ElementType type;
    private final String name;

    protected PropertyDef( ElementType type, String name )
    {
        this.type = type;
        this.name = name;
        type.register( this );
    }

    public String name()
    {
        return name;
    }

    public <A extends Annotation> A getAnnotation( Class<A> annotationType )
    {
        for( Field f : type.getModelElementClass().getDeclaredFields() )
        {
            try
            {
                if( f.get( null ) == this )
                {
                    return f.getAnnotation( annotationType );
                }
            }
            catch( IllegalAccessException e )
            {
                // not a constant
            }
        }
        return null;
    }

    public Class<?> getTypeClass()
    {
        final Type t = getAnnotation( Type.class );
        return t == null ? String.class : t.base();
    }

    public ElementType getType()
    {
        return ElementType.read( getTypeClass() );
    }

    public boolean isReadOnly()
    {
        return getAnnotation( ReadOnly.class ) != null;
    }

    /**
     * longLabel and includeMnemonic are ignored here, while Sapphire uses them to pick the label
     * form and keep the mnemonic marker.
     */
    public String getLabel( boolean longLabel, CapitalizationType capitalization, boolean includeMnemonic )
    {
        final Label label = getAnnotation( Label.class );
        return capitalization.changeTo( label != null ? label.standard() : name.replaceAll( "([a-z])([A-Z])", "$1 $2" ).toLowerCase() );
    }
}
