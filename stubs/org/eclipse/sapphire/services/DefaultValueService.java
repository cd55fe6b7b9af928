/* Stand-in for Eclipse Sapphire (DefaultValueService). */
package org.eclipse.sapphire.services;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;

public class DefaultValueService extends Service
{
    public String value()
    {
        // Text is returned raw; Sapphire evaluates ${...} expressions in it.
        return context( Property.class ).definition().getAnnotation( DefaultValue.class ).text();
    }
}
