/* Stand-in for Eclipse Sapphire (@Services). */
package org.eclipse.sapphire.modeling.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.RUNTIME )
public @interface Services
{
    Service[] value();
}
