/*
 * Opens a Coherence cache configuration file in a Sapphire XML editor using the page from the
 * sdef.CoherenceCacheConfig definition. After the pages are built it registers a workbench part
 * listener that calls refreshAll on the root model each time this editor becomes the active part.
 * dispose removes that listener again.
 */
package oracle.eclipse.tools.coherence.ui.cacheConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;

import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.swt.xml.editor.SapphireEditorForXml;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;

@SuppressWarnings( "restriction" )
public class CoherenceCacheConfigEditor extends SapphireEditorForXml
{
    private IPartListener fileActivateListener;
    
    public CoherenceCacheConfigEditor()
    {
        super( ICoherenceCacheConfig.TYPE, 
                DefinitionLoader.context( CoherenceCacheConfigEditor.class ).sdef( "sdef.CoherenceCacheConfig" ).page() ); //$NON-NLS-1$
    }

   @Override
   protected void createPages()
   {
      super.createPages();
      
      // Only partActivated does anything, and only when the activated part is this editor rather
      // than another editor or view.
      fileActivateListener = new IPartListener()
      {
         @Override
         public void partActivated( IWorkbenchPart part )
         {
            if( part.equals( CoherenceCacheConfigEditor.this ) )
            {
               // The root model element is cast to the cache config type given to the constructor,
               // so refreshAll can be called on it.
               ICoherenceCacheConfig cacheConfig = (ICoherenceCacheConfig) getModelElement();
               cacheConfig.refreshAll();
            }
         }
      
         public void partBroughtToTop( IWorkbenchPart part ) {}
         public void partClosed( IWorkbenchPart part ) {}
         public void partDeactivated( IWorkbenchPart part ) {}
         public void partOpened( IWorkbenchPart part ) {}
      };
      
      // The part service comes from this editor's site; dispose fetches it the same way to remove
      // the listener.
      IPartService partService = getSite().getService( IPartService.class );
      partService.addPartListener( fileActivateListener );
   }

   @Override
   public void dispose()
   {
      super.dispose();
      // Null when createPages never ran, so there is nothing to remove.
      if( fileActivateListener != null )
      {
         IPartService partService = getSite().getService( IPartService.class );
         partService.removePartListener( fileActivateListener );
      }
   }
}
