/* Stand-in for Eclipse Sapphire (ImageData). */
package org.eclipse.sapphire;

public final class ImageData
{
    private ImageData()
    {
    }

    // The image at a path relative to the class's package; required() fails when there is none.
    public static Result readFromClassLoader( Class<?> cl, String path )
    {
        return new Result( cl.getResource( path ) == null ? null : new ImageData(), path );
    }

    public static final class Result
    {
        private final ImageData image;
        private final String path;

        Result( ImageData image, String path )
        {
            this.image = image;
            this.path = path;
        }

        public ImageData required()
        {
            if( image == null )
            {
                throw new IllegalStateException( "No image " + path );
            }
            return image;
        }
    }
}
