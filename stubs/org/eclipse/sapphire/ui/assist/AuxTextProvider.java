/* Stand-in for Eclipse Sapphire (text shown beside a property editor's field). */
package org.eclipse.sapphire.ui.assist;

import org.eclipse.sapphire.*;

public abstract class AuxTextProvider {
    public abstract String getAuxText(Element element, PropertyDef property);
}
