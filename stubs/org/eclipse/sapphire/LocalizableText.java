/* Stand-in for Eclipse Sapphire (LocalizableText). */
package org.eclipse.sapphire;

import java.lang.reflect.Field;

public final class LocalizableText
{
    private final String text;

    private LocalizableText( String text )
    {
        this.text = text;
    }

    public static void init( Class<?> cl )
    {
        for( Field f : cl.getDeclaredFields() )
        {
            if( f.getAnnotation( Text.class ) != null )
            {
                try
                {
                    f.setAccessible( true );
                    f.set( null, new LocalizableText( f.getAnnotation( Text.class ).value() ) );
                }
                catch( IllegalAccessException e )
                {
                    throw new IllegalStateException( e );
                }
            }
        }
    }

    public String text()
    {
        return text;
    }
}
