/* Stand-in for Eclipse Sapphire (@DefaultValue). */
package org.eclipse.sapphire.modeling.annotations;

import java.lang.annotation.*;

@Retention( RetentionPolicy.RUNTIME )
public @interface DefaultValue
{
    String text();
}
