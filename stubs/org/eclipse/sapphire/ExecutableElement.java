/* Stand-in for Eclipse Sapphire (executable element): an element with an operation, e.g. a wizard's Finish. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;

public interface ExecutableElement extends Element
{
    Status execute( ProgressMonitor monitor );
}
