/* Stand-in for Eclipse Sapphire (localizable text): fills @Text fields, from the class's .properties file when it has the key. */
package org.eclipse.sapphire;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

public final class LocalizableText
{
    private final String text;

    private LocalizableText( final String text )
    {
        this.text = text;
    }

    public static void init( final Class<?> cl )
    {
        final Properties props = new Properties();
        try( InputStream in = cl.getResourceAsStream( cl.getSimpleName() + ".properties" ) )
        {
            if( in != null )
            {
                props.load( in );
            }
        }
        catch( final IOException e )
        {
            // the @Text defaults stand
        }
        for( Field f : cl.getDeclaredFields() )
        {
            final Text t = f.getAnnotation( Text.class );
            if( t != null && Modifier.isStatic( f.getModifiers() ) && f.getType() == LocalizableText.class )
            {
                try
                {
                    f.setAccessible( true );
                    f.set( null, new LocalizableText( props.getProperty( f.getName(), t.value() ) ) );
                }
                catch( final IllegalAccessException e )
                {
                    throw new IllegalStateException( e );
                }
            }
        }
    }

    public String text()
    {
        return this.text;
    }

    @Override
    public String toString()
    {
        return this.text;
    }
}
