/* Stand-in for Eclipse Sapphire (default value service): the @DefaultValue text of a value property. */
package org.eclipse.sapphire.services;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;

public class DefaultValueService extends Service
{
    public String value()
    {
        final DefaultValue d = context( Property.class ).definition().getAnnotation( DefaultValue.class );
        return d == null ? null : d.text();
    }
}
