/* Stand-in for WTP's JavaFacetInstallDelegate (jst.java install: a Java project with src). */
package org.eclipse.jst.common.project.facet.core;

import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.*;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.wst.common.project.facet.core.*;

public final class JavaFacetInstallDelegate implements IDelegate {
    /**
     * This stub ignores fv and config and always adds a "src" source folder, the default JRE and a
     * "bin" output folder, while WTP's delegate takes the source and output folders from the
     * install config.
     */
    public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws org.eclipse.core.runtime.CoreException {
        IProjectDescription d = project.getDescription();
        String[] natures = java.util.Arrays.copyOf(d.getNatureIds(), d.getNatureIds().length + 1);
        natures[natures.length - 1] = JavaCore.NATURE_ID;
        d.setNatureIds(natures);
        project.setDescription(d, monitor);
        IFolder src = project.getFolder("src");
        if (!src.exists()) {
            src.create(true, true, monitor);
        }
        JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
            JavaRuntime.getDefaultJREContainerEntry() }, project.getFullPath().append("bin"), monitor);
    }
}
