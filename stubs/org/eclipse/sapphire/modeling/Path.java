/* Stand-in for Eclipse Sapphire (path): a file system path, backed by the platform's IPath. */
package org.eclipse.sapphire.modeling;

import java.io.File;

import org.eclipse.core.runtime.IPath;

public final class Path
{
    private final IPath path;

    public Path( final String path )
    {
        this( IPath.fromOSString( path ) );
    }

    private Path( final IPath path )
    {
        this.path = path;
    }

    public int segmentCount()
    {
        return this.path.segmentCount();
    }

    public String segment( final int index )
    {
        return this.path.segment( index );
    }

    public String lastSegment()
    {
        return this.path.lastSegment();
    }

    public Path removeLastSegments( final int count )
    {
        return new Path( this.path.removeLastSegments( count ) );
    }

    public Path removeFirstSegments( final int count )
    {
        return new Path( this.path.removeFirstSegments( count ) );
    }

    public Path append( final String tail )
    {
        return new Path( this.path.append( tail ) );
    }

    public Path append( final Path tail )
    {
        return new Path( this.path.append( tail.path ) );
    }

    public Path makeRelativeTo( final Path base )
    {
        return new Path( this.path.makeRelativeTo( base.path ) );
    }

    public boolean isPrefixOf( final Path other )
    {
        return this.path.isPrefixOf( other.path );
    }

    public boolean isAbsolute()
    {
        return this.path.isAbsolute();
    }

    public String getFileExtension()
    {
        return this.path.getFileExtension();
    }

    public File toFile()
    {
        return this.path.toFile();
    }

    public String toOSString()
    {
        return this.path.toOSString();
    }

    public String toPortableString()
    {
        return this.path.toPortableString();
    }

    @Override
    public boolean equals( final Object o )
    {
        return o instanceof Path && ( (Path) o ).path.equals( this.path );
    }

    @Override
    public int hashCode()
    {
        return this.path.hashCode();
    }

    @Override
    public String toString()
    {
        return this.path.toString();
    }
}
