/* Stand-in for Eclipse Sapphire (file extensions service): the @FileExtensions of a path value. */
package org.eclipse.sapphire.services;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;

public class FileExtensionsService extends Service
{
    public List<String> extensions()
    {
        final List<String> list = new ArrayList<String>();
        final FileExtensions f = context( Property.class ).definition().getAnnotation( FileExtensions.class );
        for( String e : f == null ? new String[ 0 ] : f.expr().split( "," ) )
        {
            if( e.trim().length() > 0 )
            {
                list.add( e.trim() );
            }
        }
        return list;
    }
}
