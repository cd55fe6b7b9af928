/* Stand-in for Eclipse Sapphire (@FileExtensions): the file extensions of a path value, comma separated. */
package org.eclipse.sapphire.modeling.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface FileExtensions
{
    String expr();
}
