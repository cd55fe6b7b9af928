/* Stand-in for Eclipse Sapphire (base of the action handlers a definition names for a property editor). */
package org.eclipse.sapphire.ui;

import org.eclipse.sapphire.*;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;

public abstract class SapphireActionHandler {
    private SapphireAction action;
    private String label;
    private boolean enabled;

    public void init(SapphireAction action, ActionHandlerDef def) {
        // The def is ignored here, unlike Sapphire, whose init takes settings such as the label
        // from it.
        this.action = action;
    }

    public SapphirePart getPart() {
        return action.getPart();
    }

    public Element getModelElement() {
        return getPart().getModelElement();
    }

    public Property property() {
        return ((PropertyEditorPart) getPart()).property();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    // Plain rendering shows the label only
    public void addImage(ImageData image) {
    }

    protected boolean computeEnablementState() {
        return !getModelElement().disposed();
    }

    public final void refreshEnablementState() {
        enabled = computeEnablementState();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final Object execute(Presentation context) {
        return run(context);
    }

    protected abstract Object run(Presentation context);
}
