/* Stand-in for Eclipse Sapphire (@FileExtensions). */
package org.eclipse.sapphire.modeling.annotations;

import java.lang.annotation.*;

@Retention( RetentionPolicy.RUNTIME )
public @interface FileExtensions
{
    String expr();
}
