/*
 * Model store for the override editor that watches source-side XML edits and decides when a list
 * element's type no longer fits its XML. A changed node is only checked when it is the DOM node of
 * a service, filter, serializer or MBean element itself. In that case its "id" attribute is
 * compared against the matching list controller's TYPE_TO_ID map through
 * verifyTypeAndIdConsistency. On a mismatch, the whole owning list property is refreshed later
 * through DelayedTasksExecutor, so the element can be rebuilt with the type its id now implies.
 * Every other change, including consistent ids, falls through to the superclass handling.
 */
package oracle.eclipse.tools.coherence.ui.override.internal;

import java.util.Map;

import oracle.eclipse.tools.coherence.override.IClusterConfig;
import oracle.eclipse.tools.coherence.override.IFilter;
import oracle.eclipse.tools.coherence.override.IMBean;
import oracle.eclipse.tools.coherence.override.IManagementConfig;
import oracle.eclipse.tools.coherence.override.ISerializer;
import oracle.eclipse.tools.coherence.override.IService;
import oracle.eclipse.tools.coherence.override.internal.FiltersListController;
import oracle.eclipse.tools.coherence.override.internal.MBeansListController;
import oracle.eclipse.tools.coherence.override.internal.SerializersListController;
import oracle.eclipse.tools.coherence.override.internal.ServicesListController;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.ui.DelayedTasksExecutor;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.sapphire.ui.xml.ModelStoreForXmlEditor;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@SuppressWarnings( "restriction" )
public final class CoherenceOverrideEditorModelStore

    extends ModelStoreForXmlEditor
    
{

    public CoherenceOverrideEditorModelStore( final SapphireEditor sapphireEditor,
                                              final StructuredTextEditor sourceEditor )
    {
        super( sapphireEditor, sourceEditor );
    }

    /**
     * The four branches share one shape and differ only in the element interface, the controller
     * map and the list property that gets refreshed; a new list type needs its own branch here.
     */
    @Override
    protected void handleXmlNodeChange( final Node xmlNode,
                                        final IModelElement nearestMatchModelElement )
    {
        boolean handled = false;
        
        if( nearestMatchModelElement instanceof IService )
        {
            // Edits inside the element, such as to child elements, leave xmlNode different from
            // the element's own node and skip the id check.
            if( xmlNode == ( (IModelElementForXml) nearestMatchModelElement ).getXmlElement().getDomNode() )
            {
                final String id = ( (Element) xmlNode ).getAttribute( "id" );
                
                if( ! verifyTypeAndIdConsistency( ServicesListController.TYPE_TO_ID, 
                                                  nearestMatchModelElement.getModelElementType(), 
                                                  id ) )
                {
                    // The element's grandparent is cast to the cluster config that owns the
                    // services list, so this depends on IService elements sitting directly in that
                    // list.
                    final IClusterConfig clusterConfig 
                        = (IClusterConfig) nearestMatchModelElement.getParent().getParent();
                    
                    // Refreshing the whole list property, not just this element, lets the list
                    // recreate the entry under the type that matches its new id; the refresh is
                    // deferred rather than run inside this change callback.
                    DelayedTasksExecutor.schedule
                    
                        ( new ModelStoreForXmlEditor.RefreshPropertyTask( clusterConfig, IClusterConfig.PROP_SERVICES ) );
                    
                    // Setting handled suppresses the superclass update, because the scheduled list
                    // refresh replaces it.
                    handled = true;
                }
            }
        }
        else if( nearestMatchModelElement instanceof IFilter )
        {
            if( xmlNode == ( (IModelElementForXml) nearestMatchModelElement ).getXmlElement().getDomNode() )
            {
                final String id = ( (Element) xmlNode ).getAttribute( "id" );
                
                if( ! verifyTypeAndIdConsistency( FiltersListController.TYPE_TO_ID, 
                                                  nearestMatchModelElement.getModelElementType(), 
                                                  id ) )
                {
                    final IClusterConfig clusterConfig 
                        = (IClusterConfig) nearestMatchModelElement.getParent().getParent();
                    
                    DelayedTasksExecutor.schedule
                        ( new ModelStoreForXmlEditor.RefreshPropertyTask( clusterConfig, IClusterConfig.PROP_FILTERS ) );
                    
                    handled = true;
                }
            }
        }
        else if( nearestMatchModelElement instanceof ISerializer )
        {
            if( xmlNode == ( (IModelElementForXml) nearestMatchModelElement ).getXmlElement().getDomNode() )
            {
                final String id = ( (Element) xmlNode ).getAttribute( "id" );
                
                if( ! verifyTypeAndIdConsistency( SerializersListController.TYPE_TO_ID, 
                                                  nearestMatchModelElement.getModelElementType(), 
                                                  id ) )
                {
                    final IClusterConfig clusterConfig 
                        = (IClusterConfig) nearestMatchModelElement.getParent().getParent();
                    
                    DelayedTasksExecutor.schedule
                        ( new ModelStoreForXmlEditor.RefreshPropertyTask( clusterConfig, IClusterConfig.PROP_SERIALIZERS ) );
                    
                    handled = true;
                }
            }
        }
        else if( nearestMatchModelElement instanceof IMBean )
        {
            if( xmlNode == ( (IModelElementForXml) nearestMatchModelElement ).getXmlElement().getDomNode() )
            {
                final String id = ( (Element) xmlNode ).getAttribute( "id" );
                
                if( ! verifyTypeAndIdConsistency( MBeansListController.TYPE_TO_ID, 
                                                  nearestMatchModelElement.getModelElementType(), 
                                                  id ) )
                {
                    // MBeans are owned by the management config rather than the cluster config, so
                    // their list refresh targets IManagementConfig.PROP_MBEANS.
                    final IManagementConfig managementConfig 
                        = (IManagementConfig) nearestMatchModelElement.getParent().getParent();
                    
                    DelayedTasksExecutor.schedule
                        ( new ModelStoreForXmlEditor.RefreshPropertyTask( managementConfig, IManagementConfig.PROP_MBEANS ) );
                    
                    handled = true;
                }
            }
        }
        
        // Reached for any element type not listed above, for changes below the element's own node,
        // and whenever the id still matches the type.
        if( ! handled )
        {
            super.handleXmlNodeChange( xmlNode, nearestMatchModelElement );
        }
    }
    
    /**
     * Checks whether an id is still valid for a model element type, using the map from known types
     * to their fixed ids.
     */
    private static final boolean verifyTypeAndIdConsistency( final Map<ModelElementType,String> typeToId,
                                                             final ModelElementType type,
                                                             final String id )
    {
        final String expectedId = typeToId.get( type );
        
        // The type has no fixed id in the map. The id is accepted only if it is not claimed by a
        // mapped type. Example: with map {A -> "x"}, an unmapped element whose id becomes "x"
        // returns false and triggers a refresh, while id "z" returns true.
        if( expectedId == null )
        {
            return ! typeToId.values().contains( id );
        }
        else
        {
            // For a mapped type the id must match exactly. Example: with {A -> "x"}, an A element
            // whose id is edited to "y" fails, and its list gets refreshed.
            return expectedId.equals( id );
        }
    }

}
