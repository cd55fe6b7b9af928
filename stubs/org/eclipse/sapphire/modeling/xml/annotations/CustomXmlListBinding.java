/* Stand-in for Eclipse Sapphire (@CustomXmlListBinding). */
package org.eclipse.sapphire.modeling.xml.annotations;

import java.lang.annotation.*;

import org.eclipse.sapphire.modeling.xml.StandardXmlListBinding;

@Retention( RetentionPolicy.RUNTIME )
public @interface CustomXmlListBinding
{
    Class<? extends StandardXmlListBinding> impl();
}
