/* Stand-in for Eclipse Sapphire (reads a .sdef definition from the class loader). */
package org.eclipse.sapphire.ui.def;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public final class DefinitionLoader {
    private final Class<?> context;
    private final PartDef root;

    private DefinitionLoader(Class<?> context, PartDef root) {
        this.context = context;
        this.root = root;
    }

    public static DefinitionLoader context(Class<?> context) {
        return new DefinitionLoader(context, null);
    }

    public static DefinitionLoader sdef(Class<?> type) {
        return context(type).load(type.getName().replace('.', '/') + ".sdef");
    }

    public DefinitionLoader sdef(String name) {
        return load(context.getPackage().getName().replace('.', '/') + "/" + name.replace('.', '/') + ".sdef");
    }

    private DefinitionLoader load(String resource) {
        try (InputStream in = context.getClassLoader().getResourceAsStream(resource)) {
            return new DefinitionLoader(context, new PartDef(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement(), context));
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read " + resource, e);
        }
    }

    /**
     * This stub returns the parsed definition element itself, whereas Sapphire's loader hands back
     * a reference that must be resolved and later disposed.
     */
    public PartDef page() {
        return root.child("page", null);
    }

    public PartDef page(String id) {
        return root.child("page", id);
    }

    public PartDef form() {
        return root.child("form", null);
    }

    public PartDef wizard() {
        return root.child("wizard", null);
    }

    public PartDef dialog() {
        return root.child("dialog", null);
    }

    public PartDef dialog(String id) {
        return root.child("dialog", id);
    }
}
