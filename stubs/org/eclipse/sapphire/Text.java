/* Stand-in for Eclipse Sapphire (@Text). */
package org.eclipse.sapphire;

import java.lang.annotation.*;

@Retention( RetentionPolicy.RUNTIME )
public @interface Text
{
    String value();
}
