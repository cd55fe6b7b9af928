/* Stand-in for Eclipse Sapphire (@Services). */
package org.eclipse.sapphire.modeling.annotations;

import java.lang.annotation.*;

@Retention( RetentionPolicy.RUNTIME )
public @interface Services
{
    Service[] value();
}
