/* Stand-in for WTP's wizard fragment (org.eclipse.wst.common.componentcore.ui.internal.taskwizard): a reference wizard step working on a task model. */
package org.eclipse.wst.common.componentcore.ui.internal.taskwizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.internal.impl.TaskModel;

public abstract class WizardFragment
{
    private TaskModel taskModel;

    public TaskModel getTaskModel()
    {
        return this.taskModel;
    }

    public void setTaskModel( final TaskModel taskModel )
    {
        this.taskModel = taskModel;
    }

    public void performFinish( final IProgressMonitor monitor ) throws CoreException
    {
    }
}
