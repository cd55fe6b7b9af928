/*
 * Adds an assist entry to a property editor that shows or edits a companion value property named
 * after the edited property plus the suffix Override. init subscribes to content changes of that
 * companion so the assist is rebuilt through broadcast, and dispose unsubscribes using the same
 * computed name. contribute shows the entry when the companion exists and either the property or
 * the companion has text. Its link opens a dialog seeded from the companion and writes the new
 * name back only when it changed. buildOverridePropertyText renders the entry's markup from the
 * labels in Resources.
 */
package oracle.eclipse.tools.coherence.ui.application.internal;

import oracle.eclipse.tools.coherence.descriptors.application.IOverrideProperty;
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

public class OverridePropertyContributor extends PropertyEditorAssistContributor
{
    /**
     * Suffix that joins a property name to its companion, e.g. "port" pairs with "portOverride";
     * package-visible so the reset contributor builds the same name.
     */
    static final String OVERRIDE = "Override"; //$NON-NLS-1$

    Element element;
    FilteredListener< PropertyContentEvent > listener;

    public void init( final SapphirePart part )
    {
        super.init( part );

        this.element = part.getLocalModelElement();
        // Any content change on the companion fires broadcast, so the assist follows a name that
        // was set or removed elsewhere.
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
                ( (PropertyEditorPart) part ).property().name() + OVERRIDE );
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
                    ( (PropertyEditorPart) getPart() ).property().name() + OVERRIDE );
            this.listener = null;
        }
    }

    public void contribute( final PropertyEditorAssistContext context )
    {
        final Element element = context.getPart().getLocalModelElement();
        final PropertyDef property = ( (PropertyEditorPart) context.getPart() ).property().definition();
        // Null when the element type declares no such companion, and then nothing is contributed.
        final PropertyDef overridePropertyProperty = element.type().property( property.name() + OVERRIDE );
        
        // Qualifies when the companion exists and either the edited value property or the
        // companion value property has text, e.g. an empty "port" with "portOverride" holding a
        // name still shows the entry.
        if( overridePropertyProperty != null &&
                ( property instanceof ValueProperty &&
                  element.property( (ValueProperty) property ).text( false ) != null ||
                ( overridePropertyProperty instanceof ValueProperty &&
                  element.property( (ValueProperty) overridePropertyProperty ).text( false ) != null ) ) )
        {
            final PropertyEditorAssistContribution.Factory contribution = PropertyEditorAssistContribution.factory();
            // Read once when the assist is built; null means no override yet, which selects the
            // add-link wording and the "actions" section.
            final String overrideName = element.property( (ValueProperty) overridePropertyProperty ).text( false );
            contribution.text( buildOverridePropertyText( overrideName ) );
            contribution.link( "action", new Runnable() //$NON-NLS-1$
            {
                public void run() 
                { 
                    final IOverrideProperty overrideProperty = IOverrideProperty.TYPE.instantiate();
                    // Seeds the dialog from the companion's value at click time, not from the
                    // overrideName captured when the assist was built.
                    overrideProperty.setName( element.property( (ValueProperty) overridePropertyProperty ).text( false ) ) ;

                    // The "override-property" dialog is loaded from the CoherenceApplicationEditor
                    // sdef relative to the anonymous Runnable's class, which lives in this
                    // package.
                    final SapphireDialog dialog = new SapphireDialog( context.getShell(), overrideProperty, DefinitionLoader.context( this.getClass() ).sdef( "CoherenceApplicationEditor" ).dialog( "override-property" ) );

                    if( dialog.open() == SapphireDialog.OK )
                    {
                        final String newName = overrideProperty.getName().text( false );
                        // Compares the dialog result with the name captured when the assist was
                        // built and writes only if they differ.
                        if( ! ObjectUtil.equals( overrideName, newName ) )
                        {
                            element.property( (ValueProperty) overridePropertyProperty ).write( newName );
                        }
                    }
                }
            } );
            // With no override the add link goes under actions; with one, the current name is
            // shown as info.
            final PropertyEditorAssistSection section = context.getSection( ( overrideName == null ? "actions" : "info" ) ); //$NON-NLS-1$ //$NON-NLS-2$
            section.addContribution( contribution.create() );
        }
    }
    
    /**
     * With null this is just an add link; otherwise the label, a space, then the escaped name as a
     * link in quotes followed by a period, all inside one paragraph.
     */
    private String buildOverridePropertyText( final String overrideProperty )
    {
        final StringBuffer buf = new StringBuffer();
        buf.append( "<p>" ); //$NON-NLS-1$
        if( overrideProperty == null )
        {
            buf.append( "<a href=\"action\" nowrap=\"true\">" ); //$NON-NLS-1$
            buf.append( Resources.addOverrideProperty );
            buf.append( "</a>" ); //$NON-NLS-1$
        }
        else
        {
            buf.append( Resources.overrideProperty );
            buf.append( " \"" ); //$NON-NLS-1$
            buf.append( "<a href=\"action\" nowrap=\"true\">" ); //$NON-NLS-1$
            // The name is user text, so it is escaped before going into the markup.
            buf.append( escapeForXml( overrideProperty ) );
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
        public static String overrideProperty;
        public static String addOverrideProperty;

        static
        {
            initializeMessages( OverridePropertyContributor.class.getName(), Resources.class );

        }
    }
}
