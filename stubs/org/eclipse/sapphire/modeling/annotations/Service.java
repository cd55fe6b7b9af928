/* Stand-in for Eclipse Sapphire (@Service): a service of a property, with its parameters. */
package org.eclipse.sapphire.modeling.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface Service
{
    Class<? extends org.eclipse.sapphire.services.Service> impl();

    Param[] params() default {};

    @Retention( RetentionPolicy.RUNTIME )
    @interface Param
    {
        String name();

        String value();
    }
}
