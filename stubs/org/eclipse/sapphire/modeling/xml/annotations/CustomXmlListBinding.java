/* Stand-in for Eclipse Sapphire (@CustomXmlListBinding): a list binding class that makes its own item resources. */
package org.eclipse.sapphire.modeling.xml.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.eclipse.sapphire.modeling.xml.StandardXmlListBinding;

@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface CustomXmlListBinding
{
    Class<? extends StandardXmlListBinding> impl();
}
