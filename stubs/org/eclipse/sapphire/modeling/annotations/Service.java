/* Stand-in for Eclipse Sapphire (@Service). */
package org.eclipse.sapphire.modeling.annotations;

import java.lang.annotation.*;

@Retention( RetentionPolicy.RUNTIME )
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
