/* Stand-in for Eclipse Sapphire (byte array store): contents held in memory. */
package org.eclipse.sapphire.modeling;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class ByteArrayResourceStore extends ResourceStore
{
    private byte[] contents;

    public ByteArrayResourceStore()
    {
        this( new byte[ 0 ] );
    }

    public ByteArrayResourceStore( final byte[] contents )
    {
        this.contents = contents;
    }

    public ByteArrayResourceStore( final InputStream in )
    {
        try
        {
            this.contents = in.readAllBytes();
        }
        catch( final IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }

    public byte[] getContents()
    {
        return this.contents;
    }

    public void setContents( final byte[] contents )
    {
        this.contents = contents;
    }

    @Override
    public void save()
    {
    }
}
