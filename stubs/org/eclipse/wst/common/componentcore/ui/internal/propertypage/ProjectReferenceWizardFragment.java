/* Stand-in for WTP's ProjectReferenceWizardFragment (project reference type, base of the reference fragments here). */
package org.eclipse.wst.common.componentcore.ui.internal.propertypage;

import org.eclipse.wst.common.componentcore.internal.impl.TaskModel;

public class ProjectReferenceWizardFragment {
    private TaskModel taskModel;

    public TaskModel getTaskModel() {
        return taskModel;
    }

    public void setTaskModel(TaskModel taskModel) {
        this.taskModel = taskModel;
    }

    public void performFinish(org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.core.runtime.CoreException {
    }
}
