/* Stand-in for Eclipse Sapphire (@ReadOnly). */
package org.eclipse.sapphire.modeling.annotations;

import java.lang.annotation.*;

@Retention( RetentionPolicy.RUNTIME )
public @interface ReadOnly
{
}
