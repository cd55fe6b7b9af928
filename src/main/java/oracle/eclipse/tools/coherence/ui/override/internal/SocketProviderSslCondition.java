/*
 * Sapphire UI condition that is true only when the current part's model element is a socket
 * provider, either a plain or a unicast one, whose SocketProviderOptions value is SSL. Any other
 * element type, and any other or unset option, gives false. Its dependency on the
 * "SocketProviderOptions" property makes the framework re-evaluate it when that option is edited.
 */
package oracle.eclipse.tools.coherence.ui.override.internal;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.coherence.override.ISocketProvider;
import oracle.eclipse.tools.coherence.override.IUnicastSocketProvider;
import oracle.eclipse.tools.coherence.override.SocketProviderOptions;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.ui.SapphireCondition;

public class SocketProviderSslCondition

    extends SapphireCondition
    
{

    @Override
    public boolean evaluate()
    {
        // Taken from the condition's part context, so the result depends on which element the UI
        // part is bound to.
        final IModelElement model = this.context.getModelElement();
        
        // Both provider interfaces are checked separately, each through its own getter, because
        // each is cast on its own.
        if( model instanceof ISocketProvider )
        {
            final SocketProviderOptions options 
                = (SocketProviderOptions) ( (ISocketProvider) model ).getSocketProviderOptions().getContent();
            
            if( options == SocketProviderOptions.SSL )
            {
                return true;
            }
        }
        else if( model instanceof IUnicastSocketProvider )
        {
            // The content is compared by identity with the SSL constant, so null content simply
            // counts as not SSL.
            final SocketProviderOptions options
                = (SocketProviderOptions) ( (IUnicastSocketProvider) model ).getSocketProviderOptions().getContent();
            
            if( options == SocketProviderOptions.SSL )
            {
                return true;
            }
        }
        
        // Reached for non-provider elements and for providers set to any option other than SSL.
        return false;
    }

    @Override
    public List<String> getDependencies() 
    {
        // The dependency is relative, without a leading slash, so it refers to the property on the
        // current element.
        return Collections.singletonList( "SocketProviderOptions" );
    }

}
