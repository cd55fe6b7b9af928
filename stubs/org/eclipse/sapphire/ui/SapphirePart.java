/* Stand-in for Eclipse Sapphire (a part of a rendered definition over a model element). */
package org.eclipse.sapphire.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.sapphire.*;
import org.eclipse.sapphire.modeling.Status;

public class SapphirePart {
    private final SapphirePart parent;
    private final Element element;
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private Status validation;

    public SapphirePart(SapphirePart parent, Element element) {
        this.parent = parent;
        this.element = element;
    }

    public Element getLocalModelElement() {
        return element;
    }

    public Element getModelElement() {
        return element;
    }

    public <T> T nearest(Class<T> type) {
        return type.isInstance(this) ? type.cast(this) : parent == null ? null : parent.nearest(type);
    }

    public void attach(Listener listener) {
        listeners.add(listener);
    }

    public Status validation() {
        if (validation == null) {
            validation = element.validation();
        }
        return validation;
    }

    public void refreshValidation() {
        final Status old = validation();
        validation = element.validation();
        if (old.severity() != validation.severity() || !String.valueOf(old.message()).equals(validation.message())) {
            for (Listener listener : listeners) {
                // The event here carries no part and no before or after status, unlike Sapphire's
                // PartValidationEvent, which holds all three.
                listener.handle(new PartValidationEvent());
            }
        }
    }
}
