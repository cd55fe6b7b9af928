/* Stand-in for Eclipse Sapphire (ExecutableElement). */
package org.eclipse.sapphire;

import org.eclipse.sapphire.modeling.*;

public interface ExecutableElement extends Element
{
    Status execute( ProgressMonitor monitor );
}
