/* Stand-in for Eclipse Sapphire (FileExtensionsService). */
package org.eclipse.sapphire.services;

import java.util.List;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;

public class FileExtensionsService extends Service
{
    public List<String> extensions()
    {
        // The annotation's expr text is split on commas as written and never evaluated, whereas
        // Sapphire evaluates expr as an expression.
        return List.of( context( Property.class ).definition().getAnnotation( FileExtensions.class ).expr().split( "\\s*,\\s*" ) );
    }
}
