/* Stand-in for Eclipse Sapphire (a form editor: source pages, then the model, then form pages). */
package org.eclipse.sapphire.ui;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.sapphire.Element;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;

public abstract class SapphireEditor extends FormEditor
{
    private Element model;

    @Override
    public void init( final IEditorSite site, final IEditorInput input ) throws PartInitException
    {
        super.init( site, input );
        setPartName( input.getName() );
    }

    @Override
    protected void addPages()
    {
        try
        {
            createSourcePages();
            this.model = createModel();
            createFormPages();
        }
        catch( PartInitException e )
        {
            throw new IllegalStateException( e );
        }
    }

    protected abstract Element createModel();

    protected abstract void createSourcePages() throws PartInitException;

    protected abstract void createFormPages() throws PartInitException;

    public Element getModelElement()
    {
        return this.model;
    }

    @Override
    public void doSave( final IProgressMonitor monitor )
    {
        for( int i = 0; i < getPageCount(); i++ )
        {
            final IEditorPart editor = getEditor( i );
            if( editor != null && editor.isDirty() )
            {
                editor.doSave( monitor );
            }
        }
        editorDirtyStateChanged();
    }

    @Override
    public void doSaveAs()
    {
    }

    @Override
    public boolean isSaveAsAllowed()
    {
        return false;
    }

    @Override
    public void dispose()
    {
        super.dispose();
        if( this.model != null )
        {
            this.model.dispose();
        }
    }
}
