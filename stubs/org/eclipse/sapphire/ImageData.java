/* Stand-in for Eclipse Sapphire (image data): the bytes of an image read from a class loader. */
package org.eclipse.sapphire;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageData
{
    private final byte[] bytes;

    private ImageData( final byte[] bytes )
    {
        this.bytes = bytes;
    }

    /** Reads the image at a path relative to the class's package. */
    public static Result readFromClassLoader( final Class<?> cl, final String path )
    {
        try( InputStream in = cl.getResourceAsStream( path ) )
        {
            return new Result( in == null ? null : new ImageData( in.readAllBytes() ), cl.getPackageName() + "/" + path );
        }
        catch( final IOException e )
        {
            return new Result( null, path );
        }
    }

    public InputStream contents()
    {
        return new ByteArrayInputStream( this.bytes );
    }

    public static final class Result
    {
        private final ImageData image;
        private final String path;

        Result( final ImageData image, final String path )
        {
            this.image = image;
            this.path = path;
        }

        public ImageData required()
        {
            if( this.image == null )
            {
                throw new IllegalStateException( "Image not found: " + this.path );
            }
            return this.image;
        }

        public ImageData optional()
        {
            return this.image;
        }
    }
}
