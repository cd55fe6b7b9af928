/*
 * Enables a jump action on a scheme-name value only when that name equals the scheme name of a
 * caching scheme in the root cache config. When run, it selects that scheme's node in the
 * master-details outline. The outline path is the "Caching Schemes/" prefix plus the name, e.g.
 * "Caching Schemes/distributed".
 */
package oracle.eclipse.tools.coherence.ui.cacheConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICachingScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;

import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.JumpActionHandler;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart;

public class SchemeNameJumpHandler extends JumpActionHandler
{
    private static final String CACHING_SCHEMES_PATH = "Caching Schemes/"; //$NON-NLS-1$

    @Override
    protected boolean computeEnablementState() 
    {
        if( super.computeEnablementState() ) 
        {
            // text(false) ignores any default, so an unset or empty value keeps the action
            // disabled.
            String name = ( (Value< ? >) property() ).text( false );
            if( name != null && name.length() > 0 ) 
            {
                // The root is cast to the cache config, and its caching schemes are scanned one by
                // one until a name matches.
                ICoherenceCacheConfig config = 
                        (ICoherenceCacheConfig)getModelElement().root();
                for( ICachingScheme scheme : config.getCachingSchemes() ) 
                {
                    String schemeName = scheme.getSchemeName().text();
                    if( name.equals( schemeName ) ) 
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    @Override
    protected Object run( final Presentation context ) 
    {
        // The name is read again at run time; nothing here checks that it still matches a scheme.
        final String name = ( (Value< ? >) property() ).text( false );
        if( name != null && name.length() > 0 ) 
        {
            final String path = CACHING_SCHEMES_PATH + name;
            
            final MasterDetailsEditorPagePart page = getPart().nearest( MasterDetailsEditorPagePart.class );

            // Selection is by outline path, so the target node must sit under the "Caching
            // Schemes" folder with the scheme name as its label.
            page.outline().setSelection( path );
        }
        return null;
    }

}
