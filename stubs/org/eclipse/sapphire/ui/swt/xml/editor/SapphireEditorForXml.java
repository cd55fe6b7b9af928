/* Stand-in for Eclipse Sapphire (an XML form editor: the form page first, the structured text Source page after it). */
package org.eclipse.sapphire.ui.swt.xml.editor;

import org.eclipse.sapphire.*;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.sapphire.ui.forms.swt.FormEditorPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public class SapphireEditorForXml extends SapphireEditor {
    private final ElementType type;
    private final PartDef page;
    private StructuredTextEditor source;

    public SapphireEditorForXml(ElementType type, PartDef page) {
        this.type = type;
        this.page = page;
    }

    @Override
    protected void createSourcePages() throws PartInitException {
        source = new StructuredTextEditor();
        source.setEditorPart(this);
        setPageText(addPage(source, getEditorInput()), "Source");
    }

    @Override
    protected Element createModel() {
        return type.instantiate(new RootXmlResource(new XmlEditorResourceStore(this, source)));
    }

    @Override
    protected void createFormPages() throws PartInitException {
        addPage(0, new FormEditorPage(this, getModelElement(), page));
    }
}
