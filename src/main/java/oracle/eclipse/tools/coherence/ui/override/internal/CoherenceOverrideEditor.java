package oracle.eclipse.tools.coherence.ui.override.internal;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideFactory;

import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.ModelStore;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.ui.xml.ModelStoreForXmlEditor;
import org.eclipse.sapphire.ui.xml.SapphireEditorForXml;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

@SuppressWarnings( "restriction" )
public class CoherenceOverrideEditor

    extends SapphireEditorForXml
    
{
    public CoherenceOverrideEditor()
    {
        super( "oracle.eclipse.tools.coherence.ui" );
        setEditorDefinitionPath( "oracle.eclipse.tools.coherence.ui/sdef/CoherenceOverride.sdef/main" );
    }

    /**
     * The cast assumes the store passed in is the XML-backed one that createModelStore below
     * supplies; any other store type would throw ClassCastException.
     */
    @Override
    protected IModel createModel( final ModelStore modelStore )
    {
        return CoherenceOverrideFactory.getModel( (ModelStoreForXml) modelStore );
    }

    /**
     * Supplies the custom store so that edits in the source tab can trigger list refreshes.
     */
    @Override
    protected ModelStoreForXmlEditor createModelStore( final StructuredTextEditor sourceEditor )
    {
        return new CoherenceOverrideEditorModelStore( this, sourceEditor );
    }

}
