/* Stand-in for Eclipse Sapphire (@Label). */
package org.eclipse.sapphire.modeling.annotations;

import java.lang.annotation.*;

@Retention( RetentionPolicy.RUNTIME )
public @interface Label
{
    String standard();
}
