/* Stand-in for Eclipse Sapphire (PathBridge). */
package org.eclipse.sapphire.platform;

import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.modeling.Path;

public final class PathBridge
{
    public static Path create( IPath path )
    {
        return new Path( path.toOSString() );
    }
}
