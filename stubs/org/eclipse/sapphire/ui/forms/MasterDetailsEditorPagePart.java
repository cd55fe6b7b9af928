/* Stand-in for Eclipse Sapphire (a master-details editor page: outline nodes from the definition, the selected path). */
package org.eclipse.sapphire.ui.forms;

import java.util.*;

import org.eclipse.sapphire.*;
import org.eclipse.sapphire.ui.SapphirePart;
import org.eclipse.sapphire.ui.def.PartDef;

public class MasterDetailsEditorPagePart extends SapphirePart {
    private final PartDef def;
    private final Outline outline = new Outline();

    public MasterDetailsEditorPagePart(Element element, PartDef def) {
        super(null, element);
        this.def = def;
    }

    public Outline outline() {
        return outline;
    }

    public List<Node> nodes() {
        return nodes(def, getModelElement(), "");
    }

    private static List<Node> nodes(PartDef parent, Element element, String prefix) {
        final List<Node> result = new ArrayList<Node>();
        for (PartDef def : parent.children("node")) {
            if (def.attr("list") == null) {
                result.add(new Node(prefix + def.attr("label"), def.element(element), def));
            } else {
                for (Object item : (Iterable<?>) element.property(def.attr("list"))) {
                    result.add(new Node(prefix + ((Value<?>) ((Element) item).property(def.attr("label-property"))).text(), (Element) item, def));
                }
            }
        }
        for (Node node : result) {
            node.children.addAll(nodes(node.def, node.element, node.path + "/"));
        }
        return result;
    }

    public static final class Node {
        public final String path;
        public final Element element;
        public final PartDef def;
        public final List<Node> children = new ArrayList<Node>();

        Node(String path, Element element, PartDef def) {
            this.path = path;
            this.element = element;
            this.def = def;
        }
    }

    public static final class Outline {
        private Runnable listener;
        private String selection;

        public String getSelection() {
            return selection;
        }

        public void setSelection(String path) {
            selection = path;
            if (listener != null) {
                listener.run();
            }
        }

        /**
         * A second attach replaces the first listener, so only the last one attached runs on a
         * selection change, unlike Sapphire's outline, which notifies every attached listener.
         */
        public void attach(Runnable listener) {
            this.listener = listener;
        }
    }
}
