/* Stand-in for WTP's Java facet installation (org.eclipse.jst.common.project.facet.core): makes the project a Java project with a src folder. */
package org.eclipse.jst.common.project.facet.core;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public final class JavaFacetInstallDelegate implements IDelegate
{
    public void execute( IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor ) throws CoreException
    {
        if( project.hasNature( JavaCore.NATURE_ID ) )
        {
            return;
        }
        final IProjectDescription description = project.getDescription();
        final String[] natures = description.getNatureIds();
        final String[] added = java.util.Arrays.copyOf( natures, natures.length + 1 );
        added[ natures.length ] = JavaCore.NATURE_ID;
        description.setNatureIds( added );
        project.setDescription( description, monitor );
        final IFolder src = project.getFolder( "src" );
        if( !src.exists() )
        {
            src.create( true, true, monitor );
        }
        final IClasspathEntry[] entries = { JavaCore.newSourceEntry( src.getFullPath() ), JavaRuntime.getDefaultJREContainerEntry() };
        JavaCore.create( project ).setRawClasspath( entries, project.getFullPath().append( "bin" ), monitor );
    }
}
