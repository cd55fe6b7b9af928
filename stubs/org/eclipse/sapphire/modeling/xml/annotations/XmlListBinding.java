/* Stand-in for Eclipse Sapphire (@XmlListBinding). */
package org.eclipse.sapphire.modeling.xml.annotations;

import java.lang.annotation.*;

@Retention( RetentionPolicy.RUNTIME )
public @interface XmlListBinding
{
    String path();

    String[] elements();
}
