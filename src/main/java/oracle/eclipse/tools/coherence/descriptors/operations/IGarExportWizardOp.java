/*
 * Wizard operation model that holds a project name and a .gar destination path. execute hands the
 * whole element to GarExportOpMethods, which checks both values and writes the archive.
 */
package oracle.eclipse.tools.coherence.descriptors.operations;

import oracle.eclipse.tools.coherence.descriptors.operations.internal.GarExportOpMethods;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.Type;

/** The export GAR wizard's operation: writes the GAR archive of a workspace project to a destination file. */
public interface IGarExportWizardOp extends ExecutableElement
{
    ElementType TYPE = new ElementType( IGarExportWizardOp.class );

    /**
     * The project name as entered; GarExportOpMethods looks it up in the workspace root and
     * returns an error status if the project is missing or not accessible.
     */
    ValueProperty PROP_PROJECT = new ValueProperty( TYPE, "Project" );

    Value<String> getProject();

    void setProject( String value );

    @Type( base = Path.class )
    @FileExtensions( expr = "gar" )
    ValueProperty PROP_DESTINATION = new ValueProperty( TYPE, "Destination" );

    Value<Path> getDestination();

    @Override
    default Status execute( final ProgressMonitor monitor )
    {
        // The monitor is not passed on, and the returned Status is the one GarExportOpMethods
        // produces.
        return GarExportOpMethods.execute( this );
    }
}
