/*
 * Jumps from a socket provider name reference to that provider's node in the editor outline.
 * computeEnablementState enables the action only for an ISocketProviderUnicastName whose name
 * equals the id of a socket provider in the nearest ICoherenceOverride's cluster config. run then
 * selects the outline node at SOCKET_PROVIDERS_PATH followed by that name.
 */
package oracle.eclipse.tools.coherence.ui.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IClusterConfig;
import oracle.eclipse.tools.coherence.descriptors.override.IClusterSocketProvider;
import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ISocketProviderUnicastName;

import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.JumpActionHandler;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart;

public class SocketProviderJumpHandler extends JumpActionHandler 
{
    /**
     * Outline path prefix; the child node label under it must equal the provider name for the
     * selection to land.
     */
    private static final String SOCKET_PROVIDERS_PATH = "Cluster/Socket Providers/";

    @Override
    protected boolean computeEnablementState() {
        if (super.computeEnablementState()) {
            if(getModelElement() instanceof ISocketProviderUnicastName){
                ISocketProviderUnicastName element 
                    = (ISocketProviderUnicastName)getModelElement();
                
                String name = element.getName().text();
                
                // A null name means nothing is referenced, so the action stays disabled.
                if (name != null) {
                    ICoherenceOverride override 
                        = element.nearest(ICoherenceOverride.class);
                    IClusterConfig clusterConfig = override.getClusterConfig();
                    // The providers are scanned in order, and the first id equal to the name
                    // enables the action.
                    for (IClusterSocketProvider provider : clusterConfig.getSocketProviders()) {
                        String id = provider.getId().text();
                        if(name.equals(id)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
  
    }

    protected Object run( Presentation context ) {
        
        // The cast relies on the element type that computeEnablementState checked.
        ISocketProviderUnicastName providerName 
            = (ISocketProviderUnicastName)getModelElement();
        String name = providerName.getName().text();
        
        if (name != null) {
            // For example, the name "ssl" gives the node path "Cluster/Socket Providers/ssl".
            String nodePath = SOCKET_PROVIDERS_PATH + name;
            
            MasterDetailsEditorPagePart page = getPart().nearest(MasterDetailsEditorPagePart.class);
            
            page.outline().setSelection(nodePath);
        }
       
        return null;
    }
}
