/* Stand-in for Eclipse Sapphire (the part of one property editor: its property, action handlers, assist and aux text). */
package org.eclipse.sapphire.ui.forms;

import java.util.*;

import org.eclipse.sapphire.*;
import org.eclipse.sapphire.ui.*;
import org.eclipse.sapphire.ui.assist.*;
import org.eclipse.sapphire.ui.def.*;
import org.eclipse.swt.widgets.Shell;

public class PropertyEditorPart extends SapphirePart {
    private final Property property;
    private final boolean readOnly;
    public final List<SapphireActionHandler> handlers = new ArrayList<SapphireActionHandler>();
    public final List<PropertyEditorAssistContributor> contributors = new ArrayList<PropertyEditorAssistContributor>();
    private final List<AuxTextProvider> auxTexts = new ArrayList<AuxTextProvider>();

    public PropertyEditorPart(SapphirePart parent, Element element, PartDef def) {
        super(parent, element);
        property = element.property(def.attr("name"));
        readOnly = "true".equals(def.attr("read-only")) || property.definition().isReadOnly();
        for (PartDef action : def.children("action")) {
            final SapphireActionHandler handler = action.create("handler", SapphireActionHandler.class);
            handler.init(new SapphireAction(this), new ActionHandlerDef(action));
            handlers.add(handler);
        }
        for (PartDef assist : def.children("assist")) {
            contributors.add(assist.create("contributor", PropertyEditorAssistContributor.class));
            contributors.get(contributors.size() - 1).init(this);
        }
        for (PartDef aux : def.children("aux-text")) {
            auxTexts.add(aux.create("provider", AuxTextProvider.class));
        }
    }

    public Property property() {
        return property;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public PropertyEditorAssistContext assist(Shell shell) {
        final PropertyEditorAssistContext context = new PropertyEditorAssistContext(this, shell);
        for (PropertyEditorAssistContributor contributor : contributors) {
            contributor.contribute(context);
        }
        return context;
    }

    public String auxText() {
        String text = "";
        for (AuxTextProvider provider : auxTexts) {
            text += provider.getAuxText(getLocalModelElement(), property.definition());
        }
        return text;
    }

    public void dispose() {
        for (PropertyEditorAssistContributor contributor : contributors) {
            contributor.dispose();
        }
    }
}
