/*
 * Offers a "restore default" link in a property editor's assist popup for a list of socket
 * addresses. The link appears only when at least one item's SocketAddressResource has a list item
 * with an XML element behind it. Clicking the link clears the whole list. The casts assume that
 * each entry is an ISocketAddress backed by a SocketAddressResource.
 */
package oracle.eclipse.tools.coherence.ui.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.ISocketAddress;
import oracle.eclipse.tools.coherence.descriptors.override.internal.SocketAddressResource;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContext;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContribution;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContributor;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistSection;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;

public class SocketAddressesResetContributor extends PropertyEditorAssistContributor {

   
    public void contribute( final PropertyEditorAssistContext context )
    {
        final Element element = context.getPart().getLocalModelElement();
        final PropertyDef property = ( (PropertyEditorPart) context.getPart() ).property().definition();
        
        // Read-only properties never get the restore action.
        if (property.isReadOnly()) {
            return;
        }
               
        // Only list properties are handled; other property kinds produce no contribution.
        if (property instanceof ListProperty) {
            final ElementList<?> list = (ElementList<?>) element.property( property );
            boolean isContentChanged = false;
            for (Object obj : list) {
                SocketAddressResource res = (SocketAddressResource)((ISocketAddress)obj).resource();
                // One item backed by an XML element is enough to show the action, so the scan
                // stops at the first such item.
                if (res.getListItem().getXmlElement() != null) {
                    isContentChanged = true;
                    break;
                }
            }
            
            if (isContentChanged) {
                final PropertyEditorAssistContribution.Factory contribution = PropertyEditorAssistContribution.factory();
    
                // The href "action" must match the key passed to link below, which binds the link
                // to the runnable.
                contribution.text( "<p><a href=\"action\" nowrap=\"true\">" + Resources.restoreDefaultValue + "</a></p>" );
    
                contribution.link( "action", new Runnable()
                {
                    public void run()
                    {
                        // The runnable closes over the list read when the popup was built and
                        // removes every entry from it.
                        list.clear();/* Forcefully deleting all ISocketAddress from the ElementList*/
                    }
    
                } );
    
                // The link goes into the "actions" section of the popup.
                final PropertyEditorAssistSection section = context.getSection( "actions" );
                section.addContribution( contribution.create() );
                
            }
        }
       
    }
    
    private static final class Resources extends NLS {

        static {
            initializeMessages( SocketAddressesResetContributor.class.getName(), Resources.class );
        }

        public static String restoreDefaultValue;
       
    }


}
