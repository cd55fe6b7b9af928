/*
 * Adds an assist entry to cache-config property editors that shows or edits a companion value
 * property named by appending Param to the edited property's name. init listens for content
 * changes on that companion and triggers broadcast, and dispose detaches with the same name.
 * contribute offers the entry only for elements whose parent is the cache config root, when the
 * companion exists and the edited value has text. Its link opens a name dialog on a temporary
 * IParamTypeName, writes any changed name back, and disposes the temporary element in every case.
 */
package oracle.eclipse.tools.coherence.ui.cacheConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IParamTypeName;
import oracle.eclipse.tools.common.util.ObjectUtil;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.ui.SapphirePart;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContext;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContribution;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContributor;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistSection;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;
import org.eclipse.sapphire.ui.forms.swt.SapphireDialog;

public class ParamTypeContributor extends PropertyEditorAssistContributor
{
    /**
     * Suffix for the companion, e.g. property "scheme" pairs with "schemeParam".
     */
    private final String PARAM = "Param"; //$NON-NLS-1$

    Element element;
    FilteredListener< PropertyContentEvent > listener;

    public void init( final SapphirePart part )
    {
        super.init( part );

        this.element = part.getLocalModelElement();
        // Any content change on the companion fires broadcast, so the assist is rebuilt with the
        // new name.
        this.listener = new FilteredListener< PropertyContentEvent >()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                broadcast();
            }
        };

        // The listener path is the part's property name plus the suffix; dispose must detach with
        // exactly this string.
        this.element.attach( this.listener, 
                ( (PropertyEditorPart) part ).property().name() + PARAM );
    }

    @Override
    public void dispose()
    {
        super.dispose();
        
        // Skips detaching when init never ran; listener is nulled, so a second dispose call does
        // nothing.
        if( this.listener != null && this.element != null )
        {
            this.element.detach( this.listener, 
                    ( (PropertyEditorPart) getPart() ).property().name() + PARAM );
            this.listener = null;
        }
    }

    public void contribute( final PropertyEditorAssistContext context )
    {
        final Element element = context.getPart().getLocalModelElement();
        final PropertyDef property = ( (PropertyEditorPart) context.getPart() ).property().definition();
        final PropertyDef paramProperty = element.type().property( property.name() + PARAM );
        
        // The element owning the property that holds this element; only elements held directly by
        // the cache config root qualify.
        Element parent = element.parent().element();
        
        // Unlike the override assist, a companion with text is not enough: the edited property
        // itself must be a value property with text.
        if( ( parent instanceof ICoherenceCacheConfig ) && 
            paramProperty != null &&
            ( property instanceof ValueProperty &&
              element.property( (ValueProperty) property ).text( false ) != null ) )
        {
            final PropertyEditorAssistContribution.Factory contribution = PropertyEditorAssistContribution.factory();
            // Null means no parameter name yet, which selects the add-link wording and the
            // "actions" section.
            final String paramName = element.property( (ValueProperty) paramProperty ).text( false );
            contribution.text( buildParamTypeText( paramName ) );
            contribution.link( "action", new Runnable() { //$NON-NLS-1$
                public void run() 
                { 
                    // A fresh element holds the name only while the dialog is open; the finally
                    // block disposes it even if the dialog throws.
                    final IParamTypeName paramTypeName = IParamTypeName.TYPE.instantiate();
                    try
                    {
                        // Seeded from the companion's value at click time, not from paramName
                        // captured when the assist was built.
                        paramTypeName.setName( element.property( (ValueProperty) paramProperty ).text( false ) ) ;
                
                        final SapphireDialog dialog = new SapphireDialog( context.getShell(), paramTypeName, DefinitionLoader
                                .context( this.getClass() ).sdef( "sdef.CoherenceCacheConfig" ).dialog( "name" ) );  //$NON-NLS-1$//$NON-NLS-2$
                
                        if( dialog.open() == SapphireDialog.OK )
                        {
                            final String newName = paramTypeName.getName().text( false );
                            // Written only when the dialog result differs from the name captured
                            // when the assist was built.
                            if( ! ObjectUtil.equals( paramName, newName ) )
                            {
                                element.property( (ValueProperty) paramProperty ).write( newName );
                            }
                        }
                    }
                    finally
                    {
                        paramTypeName.dispose();
                    }
                }
            } );
            // With no name the add link goes under actions; with one, the current name is shown as
            // info.
            final PropertyEditorAssistSection section = context.getSection( ( paramName == null ? "actions" : "info" ) ); //$NON-NLS-1$ //$NON-NLS-2$
            section.addContribution( contribution.create() );
        }
    }
    
    /**
     * With null this is just an add link; otherwise the label, a space, then the escaped name as a
     * link in quotes followed by a period, all inside one paragraph.
     */
    private String buildParamTypeText( final String paramName )
    {
        final StringBuffer buf = new StringBuffer();
        buf.append( "<p>" ); //$NON-NLS-1$
        if( paramName == null )
        {
            buf.append( "<a href=\"action\" nowrap=\"true\">" ); //$NON-NLS-1$
            buf.append( Resources.addParamType );
            buf.append( "</a>" ); //$NON-NLS-1$
        }
        else
        {
            buf.append( Resources.paramType );
            buf.append( " \"" ); //$NON-NLS-1$
            buf.append( "<a href=\"action\" nowrap=\"true\">" ); //$NON-NLS-1$
            // The name is user text, so it is escaped before going into the markup.
            buf.append( escapeForXml( paramName ) );
            buf.append( "</a>" ); //$NON-NLS-1$
            buf.append( "\"." ); //$NON-NLS-1$
        }
        buf.append( "</p>" ); //$NON-NLS-1$
        
        return buf.toString();
    }
    
    /**
     * NLS fills these static fields from the message bundle named after the outer class.
     */
    private static final class Resources extends NLS
    {
        public static String paramType;
        public static String addParamType;

        static
        {
            initializeMessages( ParamTypeContributor.class.getName(), Resources.class );

        }
    }
}
