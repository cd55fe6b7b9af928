package oracle.eclipse.tools.coherence.facets.internal;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Installs the GAR facet: creates META-INF/coherence-application.xml in the project.
 */
public final class GarFacetInstallDelegate implements IDelegate
{
    static final String APPLICATION = "<?xml version=\"1.0\"?>\n<coherence-application\n" //$NON-NLS-1$
        + "  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" //$NON-NLS-1$
        + "  xmlns=\"http://xmlns.oracle.com/coherence/coherence-application\"\n" //$NON-NLS-1$
        + "  xsi:schemaLocation=\"http://xmlns.oracle.com/coherence/coherence-application coherence-application.xsd\">\n" //$NON-NLS-1$
        + "</coherence-application>\n"; //$NON-NLS-1$

    public void execute( final IProject project, final IProjectFacetVersion fv, final Object config,
                         final IProgressMonitor monitor ) throws CoreException
    {
        final IFolder metaInf = project.getFolder( "META-INF" ); //$NON-NLS-1$
        if( !metaInf.exists() )
        {
            metaInf.create( true, true, monitor );
        }
        CoherenceFacetInstallDelegate.create( metaInf.getFile( "coherence-application.xml" ), APPLICATION, monitor ); //$NON-NLS-1$
    }
}
