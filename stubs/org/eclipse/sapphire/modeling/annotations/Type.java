/* Stand-in for Eclipse Sapphire (@Type). */
package org.eclipse.sapphire.modeling.annotations;

import java.lang.annotation.*;

@Retention( RetentionPolicy.RUNTIME )
public @interface Type
{
    Class<?> base();
}
