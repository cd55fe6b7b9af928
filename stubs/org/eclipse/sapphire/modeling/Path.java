/* Stand-in for Eclipse Sapphire (Path). */
package org.eclipse.sapphire.modeling;

import java.io.File;

import org.eclipse.core.runtime.IPath;

public final class Path
{
    private final IPath path;

    public Path( String path )
    {
        this.path = IPath.fromOSString( path );
    }

    public int segmentCount()
    {
        return path.segmentCount();
    }

    public String lastSegment()
    {
        return path.lastSegment();
    }

    public Path removeLastSegments( int count )
    {
        return new Path( path.removeLastSegments( count ).toOSString() );
    }

    public File toFile()
    {
        return path.toFile();
    }

    public String toOSString()
    {
        return path.toOSString();
    }
}
