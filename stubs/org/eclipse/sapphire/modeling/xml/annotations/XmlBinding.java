/* Stand-in for Eclipse Sapphire (@XmlBinding): the XML path of a value ("a/b" element text, "@x" attribute), child element, or root element name. */
package org.eclipse.sapphire.modeling.xml.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.FIELD, ElementType.TYPE } )
public @interface XmlBinding
{
    String path();
}
