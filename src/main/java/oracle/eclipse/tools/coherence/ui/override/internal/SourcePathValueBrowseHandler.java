/*
 * Browse action for a relative path property. Its base path is the first source folder of the Java
 * project that owns the model element, and the workspace root location is used when no such folder
 * is found. init sets the action label from Resources. getBasePaths walks the project's raw
 * classpath and returns one location in either case.
 */
package oracle.eclipse.tools.coherence.ui.override.internal;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.platform.PathBridge;
import org.eclipse.sapphire.ui.SapphireAction;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;
import org.eclipse.sapphire.ui.forms.swt.RelativePathBrowseActionHandler;

/**
 * Overrides the default browse handler to choose the src folder of the
 * project which contains the overriden coherence override file.
 *
 */
public class SourcePathValueBrowseHandler extends RelativePathBrowseActionHandler {
    
    
    public void init( final SapphireAction action, final ActionHandlerDef def ) {
        super.init( action, def );
        setLabel( Resources.label );
    }

    @Override
    protected List<Path> getBasePaths() {
        IProject project = getModelElement().adapt( IProject.class );
        IJavaProject javaProject = JavaCore.create( project );

        if( javaProject != null) {
            
            try {
                IClasspathEntry[] classpathEntries = javaProject.getRawClasspath();
                
                for( IClasspathEntry entry : classpathEntries ) {
                    // Only source entries are considered; the first one that resolves to a folder
                    // in the project wins, so raw classpath order decides.
                    if( entry.getEntryKind() == IClasspathEntry.CPE_SOURCE ) {
                    /* Get a workspace relative path*/
                        IPath fullPath = entry.getPath();                                    
                        // Source entry paths are workspace-relative and start with the project
                        // name, e.g. "/proj/src"; dropping one segment gives "src", which
                        // findMember resolves within the project.
                        IPath projectRelativePath = fullPath.removeFirstSegments(1);
                                           
                        IResource res = javaProject.getProject().findMember( projectRelativePath );
                        // Entries that resolve to nothing or to a file are skipped; getLocation
                        // turns the folder into a file system path for the base path.
                        if( res instanceof IContainer ) {
                            return Collections.singletonList( PathBridge.create( res.getLocation() ) );
                        }
                    }
                }        
            }
            catch (Exception e)
            {
            }
            
        }  
        
        // Also reached when JavaCore.create returns null or no source entry resolves to a folder.
        return Collections.singletonList( PathBridge.create( ResourcesPlugin.getWorkspace().getRoot().getLocation() ) );
    }

    private static final class Resources extends NLS {

        static {
            initializeMessages( SourcePathValueBrowseHandler.class.getName(), Resources.class );
        }

        /**
         * Filled by NLS from the bundle named after SourcePathValueBrowseHandler and used as the
         * action label.
         */
        public static String label;
    }

}
