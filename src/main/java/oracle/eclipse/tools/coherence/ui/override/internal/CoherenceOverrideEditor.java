/*
 * Sapphire XML editor for the Coherence override model; the constructor binds the
 * ICoherenceOverride model type to the "main" page of the "sdef.CoherenceOverride" definition,
 * loaded relative to this class.
 */
package oracle.eclipse.tools.coherence.ui.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;

import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.swt.xml.editor.SapphireEditorForXml;

@SuppressWarnings( "restriction" )
public class CoherenceOverrideEditor

    extends SapphireEditorForXml
    
{
    public CoherenceOverrideEditor()
    {
        super( ICoherenceOverride.TYPE,
                DefinitionLoader.context( CoherenceOverrideEditor.class ).sdef( "sdef.CoherenceOverride" ).page( "main" ) );
    }

}
