/* Stand-in for Eclipse Sapphire (@XmlBinding): "a/b" element text, "a/@x" attribute; on a root type its element name. */
package org.eclipse.sapphire.modeling.xml.annotations;

import java.lang.annotation.*;

@Retention( RetentionPolicy.RUNTIME )
public @interface XmlBinding
{
    String path();
}
