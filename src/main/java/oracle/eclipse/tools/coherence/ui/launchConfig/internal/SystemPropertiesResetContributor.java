/*
 * Adds a restore-defaults link to a property editor's assist popup when any Coherence system
 * property in the launch configuration has an explicit value. contribute builds a list of those
 * keys while the popup is being created. When the link is clicked, its runnable sets each listed
 * key to null, refreshes the launch config and then notifies the model of the change. When no key
 * has a value, no link is added.
 */
package oracle.eclipse.tools.coherence.ui.launchConfig.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigResource;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContext;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContribution;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContributor;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistSection;

/*******************************************************************************
 * Contributes a hyperlink to reset the system properties to default values.
 ******************************************************************************/

public class SystemPropertiesResetContributor extends PropertyEditorAssistContributor
{
    @Override
    public void contribute( final PropertyEditorAssistContext context )
    {
        final Element element = context.getPart().getLocalModelElement();
        final ILaunchConfig launchConfig = element.nearest( ILaunchConfig.class );
        final CoherenceModel coherenceModel = ( (LaunchConfigResource) launchConfig.resource() ).getCoherenceModel();
        // This list is a snapshot taken when the popup is built, so the link clears only keys that
        // had values at that time.
        final List<String> list = new ArrayList<String>();

        for( String key : coherenceModel.getSystemProperties() )
        {
            // Only keys with a non-null value are collected, because those are the only ones that
            // clearing to null would change.
            if( coherenceModel.getValue( key ) != null )
            {
                list.add( key );
            }
        }

        if( ! list.isEmpty() )
        {
            final PropertyEditorAssistContribution.Factory contribution = PropertyEditorAssistContribution.factory();

            // The href value must match the link key registered below, or clicking the link will
            // not run the action.
            contribution.text( "<p><a href=\"action\" nowrap=\"true\">" + Resources.restoreDefaultValue + "</a></p>" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  

            contribution.link
            (
                "action", //$NON-NLS-1$
                new Runnable()
                {
                    public void run()
                    {
                        for( String key : list )
                        {
                            coherenceModel.setValue( key, null );
                        }

                        // The launch config is refreshed before the model is notified, so
                        // listeners react after the cleared values have been refreshed.
                        launchConfig.refresh();
                        coherenceModel.propertyChanged();
                    }
                }
            );

            // The link is placed in the popup's "actions" section.
            final PropertyEditorAssistSection section = context.getSection( "actions" ); //$NON-NLS-1$
            section.addContribution( contribution.create() );
        }
    }

    private static final class Resources extends NLS
    {
        static
        {
            initializeMessages( SystemPropertiesResetContributor.class.getName(), Resources.class );
        }

        public static String restoreDefaultValue;
    }

}
