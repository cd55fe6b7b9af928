/* Stand-in for Eclipse Sapphire (@XmlListBinding): the container path of a list and the item element names. */
package org.eclipse.sapphire.modeling.xml.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface XmlListBinding
{
    String path() default "";

    Mapping[] mappings();

    @Retention( RetentionPolicy.RUNTIME )
    @interface Mapping
    {
        String element();

        Class<?> type();
    }
}
