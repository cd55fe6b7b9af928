/*
 * Gives a relative-path browse action in the launch configuration editor its base directory.
 * getBasePaths goes from the model element to the nearest ILaunchConfig, then through its
 * LaunchConfigResource to the CoherenceModel and its Java project. It scans the project's raw
 * classpath and returns the file system location of the first source entry that resolves to a
 * folder in that project. If there is no Java project, no entry matches, or any exception is
 * thrown, it returns the workspace root location instead, so the list always holds exactly one
 * path. init applies the localized label after the base initialization.
 */
package oracle.eclipse.tools.coherence.ui.launchConfig.internal;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigResource;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.platform.PathBridge;
import org.eclipse.sapphire.ui.SapphireAction;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;
import org.eclipse.sapphire.ui.forms.swt.RelativePathBrowseActionHandler;

/*******************************************************************************
 * An action handler that enables browsing for a path to resolve it relative to
 * the source path as the base path.
 ******************************************************************************/

public class SourcePathValueBrowseHandler extends RelativePathBrowseActionHandler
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
        // The cast requires the launch config's resource to be a LaunchConfigResource; any other
        // resource type throws ClassCastException here.
        final CoherenceModel model = ( (LaunchConfigResource) config.resource() ).getCoherenceModel();
        final IJavaProject javaProject = model.getJavaProject();

        if( javaProject != null )
        {
            try
            {
                for( IClasspathEntry entry : javaProject.getRawClasspath() )
                {
                    if( entry.getEntryKind() == IClasspathEntry.CPE_SOURCE )
                    {
                        final IPath path = entry.getPath();
                        // Source entry paths are workspace-relative and start with the project
                        // name, so dropping the first segment makes them project-relative, for
                        // example /proj/src becomes src.
                        final IResource res = javaProject.getProject().findMember( path.removeFirstSegments( 1 ) );

                        // findMember gives null for a missing member, which fails this test, so
                        // the loop moves on to the next source entry.
                        if( res instanceof IContainer )
                        {
                            // Only the first matching source folder is used, even when the project
                            // has several.
                            return Collections.singletonList( PathBridge.create( res.getLocation() ) );
                        }
                    }
                }
            }
            catch( final Exception e )
            {
                // OK to squelch.
            }
        }

        return Collections.singletonList( PathBridge.create( ResourcesPlugin.getWorkspace().getRoot().getLocation() ) );
    }

    private static final class Resources extends NLS
    {
        static
        {
            initializeMessages( SourcePathValueBrowseHandler.class.getName(), Resources.class );
        }

        public static String label;
    }

}
