/*
 * Shows, in a property editor's assist popup, the name of the Java system property that backs the
 * edited property. contribute acts only for value properties that have explicit text. It finds the
 * CoherenceModel through the nearest ILaunchConfig and its LaunchConfigResource, and looks up the
 * system property by the property definition's name. The result is added as a paragraph to the
 * popup's "info" section.
 */
package oracle.eclipse.tools.coherence.ui.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigResource;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContext;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContribution;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContributor;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistSection;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;

/*******************************************************************************
 * Displays the name of the system property that backs a property.
 ******************************************************************************/

public class SystemPropertyContributor extends PropertyEditorAssistContributor
{

    @Override
    public void contribute( final PropertyEditorAssistContext context )
    {
        final Element element = context.getPart().getLocalModelElement();
        // The cast assumes the popup belongs to a property editor part; any other part type throws
        // ClassCastException.
        final PropertyDef property = ( (PropertyEditorPart) context.getPart() ).property().definition();

        // List and element properties are skipped, because only value properties are mapped to
        // system properties here.
        if( property instanceof ValueProperty )
        {
            final Value<?> propertyValue = element.property( (ValueProperty) property );

            // Passing false ignores defaults, so the name is shown only when the user has set a
            // value.
            if( propertyValue.text( false ) != null )
            {
                final ILaunchConfig launchConfig = element.nearest( ILaunchConfig.class );
                final CoherenceModel coherenceModel = ( (LaunchConfigResource) launchConfig.resource() ).getCoherenceModel();
                final PropertyEditorAssistContribution.Factory contribution = PropertyEditorAssistContribution.factory();
                final String systemProperty = coherenceModel.getSystemProperty( property.name() );
                // NLS.bind puts the system property name in place of the {0} placeholder in the
                // localized message.
                contribution.text( "<p>" + NLS.bind(  Resources.systemProperty, systemProperty ) + "</p>" ); //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
                final PropertyEditorAssistSection section = context.getSection( "info" ); //$NON-NLS-1$
                section.addContribution( contribution.create() );
            }
        }
    }

    private static final class Resources extends NLS
    {
        static
        {
            initializeMessages( SystemPropertyContributor.class.getName(), Resources.class );
        }

        public static String systemProperty;
    }

}
