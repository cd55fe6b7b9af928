/* Stand-in for Eclipse Sapphire (one element of a .sdef definition). */
package org.eclipse.sapphire.ui.def;

import java.util.*;

import org.eclipse.sapphire.ElementHandle;
import org.w3c.dom.*;

public final class PartDef {
    private final Element xml;
    private final Class<?> context;

    PartDef(Element xml, Class<?> context) {
        this.xml = xml;
        this.context = context;
    }

    public String tag() {
        return xml.getTagName();
    }

    public String attr(String name) {
        return xml.hasAttribute(name) ? xml.getAttribute(name) : null;
    }

    public String attr(String name, String otherwise) {
        return xml.hasAttribute(name) ? xml.getAttribute(name) : otherwise;
    }

    public List<PartDef> children(String tag) {
        final List<PartDef> result = new ArrayList<PartDef>();
        for (Node n = xml.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || tag.equals(n.getNodeName()))) {
                result.add(new PartDef((Element) n, context));
            }
        }
        return result;
    }

    PartDef child(String tag, String id) {
        for (PartDef d : children(tag)) {
            if (id == null || id.equals(d.attr("id"))) {
                return d;
            }
        }
        throw new IllegalArgumentException("no " + tag + " " + id);
    }

    public <T> T create(String attribute, Class<T> type) {
        try {
            return type.cast(Class.forName(attr(attribute), true, context.getClassLoader()).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // The element the part works on: the context element, or its child elements named by the "element" path
    public org.eclipse.sapphire.Element element(org.eclipse.sapphire.Element element) {
        for (String name : attr("element", "").split("/")) {
            element = name.isEmpty() ? element : ((ElementHandle<?>) element.property(name)).content(true);
        }
        return element;
    }
}
