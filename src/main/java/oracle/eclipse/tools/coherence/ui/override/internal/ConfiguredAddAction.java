/*
 * Add action for master-details tree nodes, labelled "configure", that offers one sub-action per
 * possible element type of the node's child list properties. Each TypeSpecificAddAction calls back
 * into performAddAction. That method adds a new element for the generic types, but for any other
 * type it reuses an existing element of that type if the list has one. After the add it refreshes
 * the tree, selects the child node for the element and moves focus to the details pane.
 */
package oracle.eclipse.tools.coherence.ui.override.internal;

import java.util.List;

import oracle.eclipse.tools.coherence.override.IFilterGeneric;
import oracle.eclipse.tools.coherence.override.IMBeanGeneric;
import oracle.eclipse.tools.coherence.override.ISerializerGeneric;
import oracle.eclipse.tools.coherence.override.IServiceGeneric;
import oracle.eclipse.tools.coherence.override.ISocketProviderGeneric;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.ui.actions.ActionGroup;
import org.eclipse.sapphire.ui.editor.views.masterdetails.MasterDetailsContentNode;
import org.eclipse.sapphire.ui.editor.views.masterdetails.MasterDetailsPage;
import org.eclipse.sapphire.ui.editor.views.masterdetails.actions.NodeAction;
import org.eclipse.sapphire.ui.editor.views.masterdetails.actions.NodeAddAction;
import org.eclipse.swt.widgets.Shell;

public class ConfiguredAddAction

    extends NodeAddAction
    
{
    
    /**
     * Sub-actions are only built when there is a choice of more than one list property or more
     * than one type. With a single list of a single type, the action keeps its inherited
     * single-type behaviour and just gets the new label.
     */
    @Override
    protected void createChildActions()
    {
        setLabel(Resources.configure);

        final MasterDetailsContentNode node = getNode();
        final List<ListProperty> listProperties = node.getChildListProperties();
        
        // For example, one list property allowing three types still yields three sub-actions, and
        // two list properties with two types each yield four.
        if( listProperties.size() > 1 || listProperties.get( 0 ).getAllPossibleTypes().size() > 1 )
        {
            final ActionGroup mainAddActionGroup = new ActionGroup();
            addChildActionGroup( mainAddActionGroup );
            
            for( final ListProperty listProperty : listProperties )
            {
                for( final ModelElementType memberType : listProperty.getAllPossibleTypes() )
                {
                    final TypeSpecificAddAction typeSpecificAddAction 
                        = new TypeSpecificAddAction( listProperty, memberType );
                    
                    typeSpecificAddAction.setPart( getPart() );
                    
                    mainAddActionGroup.addAction( typeSpecificAddAction );
                }
            }
        }        
    }

    /**
     * Returns the element added or reused, or null when the filter check rejects the action.
     */
    private IModelElement performAddAction( final Shell shell,
                                            final ListProperty property,
                                            final ModelElementType type )
    {
        if( ! checkFilter( shell ) )
        {
            return null;
        }
        
        final MasterDetailsContentNode node = getNode();
        final IModelElement modelElement = node.getLocalModelElement();
        final ModelElementList<?> list = (ModelElementList<?>) property.invokeGetterMethod( modelElement );        

        IModelElement newModelElement = null;
        
        // Generic types can appear many times, so an existing element of the same type is never
        // reused for them.
        if(    type == IFilterGeneric.TYPE
            || type == IServiceGeneric.TYPE
            || type == IMBeanGeneric.TYPE
            || type == ISerializerGeneric.TYPE
            || type == ISocketProviderGeneric.TYPE )
        {
            // Generic types always get a new element.
        }
        else
        {
            // For a non-generic type, the first element already in the list with that exact type
            // is reused. Choosing such a type a second time selects the existing element instead
            // of adding a duplicate.
            for( IModelElement element : list )
            {
                if( element.getModelElementType() == type )
                {
                    newModelElement = element;
                    break;
                }
            }
        }
        
        if( newModelElement == null )
        {
            newModelElement = list.addNewElement( type );
        }
        
        // The tree has to rebuild its child nodes before the loop below, so that a node for a
        // freshly added element exists and can be selected.
        node.getContentTree().notifyOfNodeStructureChange( node );
        
        // Nodes are matched to the element by identity. If no child node shows it, nothing is
        // selected and focus stays where it was.
        for( final MasterDetailsContentNode n : node.getChildNodes() )
        {
            if( n.getModelElement() == newModelElement )
            {
                n.select();
                final MasterDetailsPage master = (MasterDetailsPage) getPart().getNearestPart( MasterDetailsPage.class );
                master.setFocusOnDetails();
                break;
            }
        }
        
        return newModelElement;
    }

    /**
     * Sub-action bound to one list property and one member type; running it hands that pair to
     * performAddAction on the outer action.
     */
    private final class TypeSpecificAddAction
    
        extends NodeAction
        
    {
        private final ListProperty listProperty;
        private final ModelElementType type;
        
        public TypeSpecificAddAction( final ListProperty listProperty,
                                      final ModelElementType type )
        {
            this.listProperty = listProperty;
            this.type = type;
            
            // Prefers the image registered for the member type and falls back to the outer
            // action's image when the cache has none.
            ImageDescriptor typeSpecificAddImage = ConfiguredAddAction.this.getPart().getImageCache().getImageDescriptor( this.type );
            
            if( typeSpecificAddImage == null )
            {
                // Inherit tree level image.
                
                typeSpecificAddImage = ConfiguredAddAction.this.getImageDescriptor();
            }
            
            // The id is built from the model interface's simple name, so two types with the same
            // simple name would get the same id.
            setId( "node:add:" + this.type.getModelElementClass().getSimpleName() );
            setLabel( this.type.getLabel( false, CapitalizationType.TITLE_STYLE, false ) );
            setImageDescriptor( typeSpecificAddImage );
        }
        
        @Override
        protected Object run( final Shell shell )
        {
            if( ! ConfiguredAddAction.this.checkFilter( shell ) )
            {
                return null;
            }
            
            return performAddAction( shell, this.listProperty, this.type );
        }
    }
    
    private static final class Resources

        extends NLS
        
    {
        /**
         * Filled by NLS from the message bundle named after ConfiguredAddAction's fully qualified
         * class name.
         */
        public static String configure;
        
        static
        {
            initializeMessages( ConfiguredAddAction.class.getName(), Resources.class );
        }
    }

}
