/* Stand-in for Eclipse Sapphire (property definition): a property constant of a model interface and its annotations. */
package org.eclipse.sapphire;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ReadOnly;
import org.eclipse.sapphire.modeling.annotations.Type;

public abstract class PropertyDef
{
    private final ElementType type;
    private final String name;
    private Field field;

    protected PropertyDef( final ElementType type, final String name )
    {
        this.type = type;
        this.name = name;
        type.register( this );
    }

    public String name()
    {
        return this.name;
    }

    /** The element type declaring this property. */
    public ElementType type()
    {
        return this.type;
    }

    public <A extends Annotation> A getAnnotation( final Class<A> annotationType )
    {
        if( this.field == null )
        {
            for( Field f : this.type.getModelElementClass().getDeclaredFields() )
            {
                try
                {
                    if( Modifier.isStatic( f.getModifiers() ) && f.get( null ) == this )
                    {
                        this.field = f;
                    }
                }
                catch( final IllegalAccessException e )
                {
                    // not a property constant
                }
            }
        }
        return this.field == null ? null : this.field.getAnnotation( annotationType );
    }

    /** The value type (String unless @Type says otherwise), or the child element interface. */
    public Class<?> getTypeClass()
    {
        final Type t = getAnnotation( Type.class );
        return t == null ? String.class : t.base();
    }

    public boolean isReadOnly()
    {
        return getAnnotation( ReadOnly.class ) != null;
    }

    public String getLabel( final boolean longLabel, final CapitalizationType capitalization, final boolean includeMnemonic )
    {
        final Label label = getAnnotation( Label.class );
        final String text = label != null ? label.standard() : this.name.replaceAll( "([a-z0-9])([A-Z])", "$1 $2" ).toLowerCase();
        return capitalization.changeTo( text );
    }

    @Override
    public String toString()
    {
        return this.type.getSimpleName() + "." + this.name;
    }
}
