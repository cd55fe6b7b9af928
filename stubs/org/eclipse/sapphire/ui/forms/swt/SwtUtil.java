/* Stand-in for Eclipse Sapphire (image descriptor of a resource of a class's bundle). */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.jface.resource.ImageDescriptor;

public final class SwtUtil
{
    private SwtUtil()
    {
    }

    public static ImageDescriptor createImageDescriptor( final Class<?> cl, final String path )
    {
        return ImageDescriptor.createFromURL( cl.getClassLoader().getResource( path ) );
    }
}
