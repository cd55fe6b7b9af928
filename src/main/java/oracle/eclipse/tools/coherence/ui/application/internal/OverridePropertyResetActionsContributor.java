/*
 * Adds a single reset link to a writable value-property editor whose value has explicit text;
 * clicking it clears both the property and its Override companion. The link reads "Restore default
 * value" when the property has a default or is boolean, and "Clear" otherwise. It pairs with
 * OverridePropertyContributor through the shared suffix constant.
 */
package oracle.eclipse.tools.coherence.ui.application.internal;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Text;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.services.DefaultValueService;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContext;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContribution;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContributor;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistSection;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;

public class OverridePropertyResetActionsContributor extends PropertyEditorAssistContributor
{
    @Text( "Restore default value" )
    private static LocalizableText restoreDefaultValue;

    @Text( "Clear" )
    private static LocalizableText clear;

    static
    {
        LocalizableText.init( OverridePropertyResetActionsContributor.class );
    }

    public void contribute( final PropertyEditorAssistContext context )
    {
        final Element element = context.getPart().getLocalModelElement();
        final PropertyDef prop = ( (PropertyEditorPart) context.getPart() ).property().definition();
        
        // Read-only editors get no reset link.
        if( ( (PropertyEditorPart) context.getPart() ).isReadOnly() )
            return;

        if( prop instanceof ValueProperty )
        {
            // Companion named with the shared Override suffix; null when the element type lacks
            // it, and then only the property itself is cleared.
            final PropertyDef overridePropertyProp = element.type().property( prop.name() + OverridePropertyContributor.OVERRIDE );
            final Value< ? > val = element.property( (ValueProperty) prop );

            // text(false) excludes the default, so a property showing only its default value gets
            // no link.
            if( val.text( false ) != null )
            {
                final DefaultValueService defaultValueService = element.property( prop )
                        .service( DefaultValueService.class );

                // A missing service and a service whose value is null both count as having no
                // default.
                final boolean hasDefaultValue = ( defaultValueService == null ) ? false : ( defaultValueService.value() != null );

                final boolean isBooleanType = prop.getTypeClass().equals( Boolean.class );
                // Booleans always get "Restore default value": a boolean with no default shows
                // Restore, while a string with no default shows Clear.
                final String actionText = ( !hasDefaultValue && ! isBooleanType ) ? clear.text() : restoreDefaultValue.text();

                // Use the default value if it exists, otherwise clear the value.

                final PropertyEditorAssistContribution.Factory contribution = PropertyEditorAssistContribution.factory();
                
                contribution.text
                ( 
                    "<p>" + //$NON-NLS-1$
                    "<a href=\"action\" nowrap=\"true\">" + escapeForXml( actionText ) + "</a>" + //$NON-NLS-1$ //$NON-NLS-2$
                    "</p>" //$NON-NLS-1$
                );

                contribution.link
                ( 
                    "action", //$NON-NLS-1$
                    new Runnable() 
                    { 
                        public void run() 
                        { 
                            // The companion is cleared first, then the property; both clears
                            // happen on click, not when the assist is built.
                            if( overridePropertyProp != null )
                                element.property( overridePropertyProp ).clear();
                            element.property( prop ).clear(); 
                        }
                    } 
                );

                final PropertyEditorAssistSection section = context.getSection( "actions" ); //$NON-NLS-1$
                section.addContribution( contribution.create() );
            }
        }
    }
}
