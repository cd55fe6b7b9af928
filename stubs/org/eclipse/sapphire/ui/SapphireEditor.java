/* Stand-in for Eclipse Sapphire (a form editor: source pages, then the model, then form pages). */
package org.eclipse.sapphire.ui;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.sapphire.Element;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;

public abstract class SapphireEditor extends FormEditor {
    private Element model;

    @Override
    protected void addPages() {
        setPartName(getEditorInput().getName());
        try {
            createSourcePages();
            model = createModel();
            createFormPages();
        } catch (PartInitException e) {
            throw new IllegalStateException(e);
        }
    }

    protected abstract Element createModel();

    protected abstract void createSourcePages() throws PartInitException;

    protected abstract void createFormPages() throws PartInitException;

    public Element getModelElement() {
        return model;
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        for (int i = 0; i < getPageCount(); i++) {
            if (getEditor(i) != null && getEditor(i).isDirty()) {
                getEditor(i).doSave(monitor);
            }
        }
        editorDirtyStateChanged();
    }

    @Override
    public void doSaveAs() {
    }

    @Override
    public boolean isSaveAsAllowed() {
        return false;
    }

    @Override
    public void dispose() {
        super.dispose();
        if (model != null) {
            model.dispose();
        }
    }
}
