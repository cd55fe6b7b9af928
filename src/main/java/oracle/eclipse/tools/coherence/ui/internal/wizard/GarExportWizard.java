/*
 * Workbench export wizard for GAR archives. Its pages come from the Sapphire definition located
 * through the GarExportWizard class, and an IGarExportWizardOp model backs it. When the wizard
 * opens on a selection, init pre-fills the operation's project from the first selected item, but
 * only if that item's project has the GAR facet.
 */
package oracle.eclipse.tools.coherence.ui.internal.wizard;

import oracle.eclipse.tools.coherence.descriptors.operations.IGarExportWizardOp;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireWizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

/**
 * The export wizard 'handler' for the GAR.
 */
public class GarExportWizard extends SapphireWizard<IGarExportWizardOp>
    implements IExportWizard
{
    public GarExportWizard()
    {
        // DefinitionLoader.sdef finds the definition tied to this class, and wizard() picks the
        // wizard element that lays out the pages.
        super( IGarExportWizardOp.TYPE, DefinitionLoader.sdef( GarExportWizard.class ).wizard() );
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
     * org.eclipse.jface.viewers.IStructuredSelection)
     */
    @Override
    public void init( IWorkbench workbench, IStructuredSelection selection )
    {
        // An empty selection leaves the project field at its model default.
        if( !selection.isEmpty() )
        {
            final Object obj = selection.getFirstElement();
            IResource resource = null;
            if( obj instanceof IResource )
            {
                resource = (IResource) obj;
            }
            else
            {
                // Items that are not resources are adapted to IResource through the platform
                // adapter manager; a null result skips pre-filling.
                resource = Platform.getAdapterManager().getAdapter( obj, IResource.class );
            }
            if( resource != null )
            {
                final IProject project = resource.getProject();
                try
                {
                    // Only projects that carry the oracle.coherence.gar facet are pre-filled. If
                    // the facet check throws, the field is left unset and the wizard still opens.
                    if( FacetedProjectFramework.hasProjectFacet( project, "oracle.coherence.gar" ) )
                    {
                        IGarExportWizardOp op = element();
                        op.setProject( project.getName() );
                    }
                }
                catch( CoreException e )
                {
                    // Quietly ignore
                }
            }
        }
    }
}
