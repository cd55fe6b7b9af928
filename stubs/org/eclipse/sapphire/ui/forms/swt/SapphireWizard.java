/* Stand-in for Eclipse Sapphire (a JFace wizard over an element: pages from the definition, Finish runs the element's execution). */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.jface.wizard.*;
import org.eclipse.sapphire.*;
import org.eclipse.sapphire.modeling.*;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.swt.widgets.Composite;

public class SapphireWizard<E extends Element> extends Wizard {
    private final E element;
    private final PartDef def;

    public SapphireWizard(ElementType type, PartDef def) {
        this.element = type.instantiate();
        this.def = def;
        setWindowTitle(def.attr("label", ""));
    }

    public E element() {
        return element;
    }

    @Override
    public void addPages() {
        for (PartDef page : def.children("page")) {
            addPage(new WizardPage(page.attr("id", "page"), page.attr("label"), null) {
                @Override
                public void createControl(Composite parent) {
                    setDescription(page.attr("description"));
                    setControl(new SapphireForm(parent, element, page));
                }
            });
        }
    }

    @Override
    public boolean performFinish() {
        final Status status = ((ExecutableElement) element).execute(new ProgressMonitor());
        if (status.severity() == Status.Severity.ERROR) {
            ((WizardPage) getContainer().getCurrentPage()).setErrorMessage(status.message());
            return false;
        }
        return true;
    }

    @Override
    public void dispose() {
        super.dispose();
        element.dispose();
    }
}
