/* Stand-in for Eclipse Sapphire (an XML form editor: the form page first, the structured text Source page after it). */
package org.eclipse.sapphire.ui.swt.xml.editor;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.sapphire.ui.forms.swt.FormEditorPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public class SapphireEditorForXml extends SapphireEditor
{
    private final ElementType type;
    private final PartDef pageDef;
    private StructuredTextEditor sourceEditor;

    public SapphireEditorForXml( final ElementType type, final PartDef pageDef )
    {
        this.type = type;
        this.pageDef = pageDef;
    }

    @Override
    protected void createSourcePages() throws PartInitException
    {
        this.sourceEditor = new StructuredTextEditor();
        this.sourceEditor.setEditorPart( this );
        setPageText( addPage( this.sourceEditor, getEditorInput() ), "Source" );
    }

    @Override
    protected Element createModel()
    {
        return this.type.instantiate( new RootXmlResource( new XmlEditorResourceStore( this, this.sourceEditor ) ) );
    }

    @Override
    protected void createFormPages() throws PartInitException
    {
        addPage( 0, new FormEditorPage( this, getModelElement(), this.pageDef ) );
    }

    public StructuredTextEditor getXmlEditor()
    {
        return this.sourceEditor;
    }
}
