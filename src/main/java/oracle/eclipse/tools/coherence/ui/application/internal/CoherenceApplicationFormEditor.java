/*
 * Sets up a Sapphire editor for a Coherence application descriptor with an XML text page and a
 * form page that share one model. createModel wraps pageSource in the XML resource store, and
 * createFormPages reads model, so the code needs createSourcePages, then createModel, then
 * createFormPages, in that order.
 */
package oracle.eclipse.tools.coherence.ui.application.internal;

import oracle.eclipse.tools.coherence.descriptors.application.ICoherenceApplication;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.Text;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.FormEditorPage;
import org.eclipse.sapphire.ui.swt.xml.editor.XmlEditorResourceStore;
import org.eclipse.ui.PartInitException;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

@SuppressWarnings( "restriction" )
public class CoherenceApplicationFormEditor extends SapphireEditor
{
    @Text( "Source" )
    private static LocalizableText sourcePageTitle;

    static
    {
        LocalizableText.init( CoherenceApplicationFormEditor.class );
    }

    private Element model;
    private StructuredTextEditor pageSource;
    private FormEditorPage pageGeneral;

    @Override
    protected Element createModel()
    {
        // The model is backed by the text editor's document through XmlEditorResourceStore, so
        // form edits and text edits act on the same XML; pageSource must already be set here.
        model = ICoherenceApplication.TYPE.instantiate( 
                new RootXmlResource( new XmlEditorResourceStore( this, pageSource) ) );
        return model;
    }

    @Override
    protected void createSourcePages() throws PartInitException
    {
        this.pageSource = new StructuredTextEditor();
        this.pageSource.setEditorPart( this );

        // addPage returns the new tab's index, which is needed to give that tab its title.
        final int index = addPage( this.pageSource, getEditorInput() );
        setPageText( index, sourcePageTitle.text() );
    }

    @Override
    protected void createFormPages() throws PartInitException
    {
        this.pageGeneral = new FormEditorPage( this, model, 
                DefinitionLoader.context( CoherenceApplicationFormEditor.class ).sdef( "CoherenceApplicationEditor" ).page( "GeneralPage" ) );
        // Inserting at index 0 puts the form page ahead of the source page, which was added first.
        addPage( 0, this.pageGeneral );
    }
}
