/* Stand-in for Eclipse Sapphire (path bridge): converts between the platform's IPath and the model's Path. */
package org.eclipse.sapphire.platform;

import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.modeling.Path;

public final class PathBridge
{
    private PathBridge()
    {
    }

    public static Path create( final IPath path )
    {
        return new Path( path.toOSString() );
    }

    public static IPath create( final Path path )
    {
        return IPath.fromOSString( path.toOSString() );
    }
}
