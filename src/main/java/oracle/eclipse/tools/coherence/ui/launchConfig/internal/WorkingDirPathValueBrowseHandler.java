/*
 * Gives a relative-path browse action its base directory from the launch configuration's working
 * directory. getBasePaths goes from the model element to the CoherenceModel and reads the working
 * directory. It then maps that directory to workspace containers by location. It returns the first
 * matching container's location, or the workspace root when the directory is outside the
 * workspace. With no working directory it returns an empty list, so no base path is offered.
 */
package oracle.eclipse.tools.coherence.ui.launchConfig.internal;

import java.io.File;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigResource;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.platform.PathBridge;
import org.eclipse.sapphire.ui.SapphireAction;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;
import org.eclipse.sapphire.ui.forms.swt.RelativePathBrowseActionHandler;

/*******************************************************************************
 * An action handler that enables browsing for a path to resolve it relative to
 * the working directory as the base path.
 ******************************************************************************/

public class WorkingDirPathValueBrowseHandler extends RelativePathBrowseActionHandler
{
    @Override
    public void init( final SapphireAction action, final ActionHandlerDef def )
    {
        super.init( action, def );

        setLabel( Resources.label );
    }

    @Override
    protected List<Path> getBasePaths()
    {
        final ILaunchConfig config = getModelElement().nearest( ILaunchConfig.class );
        final CoherenceModel model = ( (LaunchConfigResource) config.resource() ).getCoherenceModel();
        final File workingDir = model.getWorkingDir();

        if( workingDir != null )
        {
            // A file system location can map to several containers, for example through linked
            // folders, and a directory outside every project gives an empty array.
            final IContainer[] containers = ResourcesPlugin.getWorkspace().getRoot().findContainersForLocationURI( workingDir.toURI() );

            if( containers != null && containers.length > 0 )
            {
                // Only the first container is used when several match.
                return Collections.singletonList( PathBridge.create( containers[ 0 ].getLocation() ) );
            }
            else
            {
                // A working directory outside the workspace gives the workspace root as the base,
                // not the directory itself.
                return Collections.singletonList( PathBridge.create( ResourcesPlugin.getWorkspace().getRoot().getLocation() ) );
            }
        }

        // An empty list is returned here, whereas the source path handler always returns one path.
        return Collections.emptyList();
    }

    private static final class Resources extends NLS
    {
        static
        {
            initializeMessages( WorkingDirPathValueBrowseHandler.class.getName(), Resources.class );
        }

        public static String label;
    }
}
