/* Stand-in for Eclipse Sapphire (image descriptor of a resource beside a class's bundle root). */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.jface.resource.ImageDescriptor;

public final class SwtUtil {
    public static ImageDescriptor createImageDescriptor(Class<?> type, String path) {
        return ImageDescriptor.createFromURL(type.getClassLoader().getResource(path));
    }
}
