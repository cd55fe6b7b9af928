/* Stand-in for WTP's DependencyPageExtensionManager (registered reference types). */
package org.eclipse.wst.common.componentcore.ui.internal.propertypage;

import java.util.*;

import org.eclipse.core.runtime.*;

public final class DependencyPageExtensionManager {
    /**
     * This stub returns a new manager on every call and reads the extension registry again on
     * every lookup, unlike WTP, where the manager is one shared instance.
     */
    public static DependencyPageExtensionManager getManager() {
        return new DependencyPageExtensionManager();
    }

    // all = false leaves out those marked hidden (replacements only)
    public List<ReferenceExtension> getReferenceExtensions(boolean all) {
        List<ReferenceExtension> list = new ArrayList<ReferenceExtension>();
        for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(
            "org.eclipse.wst.common.componentcore.ui.referenceWizardFragment")) {
            if (all || e.getAttribute("hidden") == null) {
                list.add(new ReferenceExtension(e));
            }
        }
        return list;
    }

    public ReferenceExtension findReferenceExtension(String id) {
        for (ReferenceExtension ref : getReferenceExtensions(true)) {
            if (ref.getId().equals(id)) {
                return ref;
            }
        }
        return null;
    }

    public record ReferenceExtension(IConfigurationElement element) {
        public String getId() {
            return element.getAttribute("id");
        }

        public String toString() {
            return getId();
        }

        public ProjectReferenceWizardFragment getFragment() throws CoreException {
            return (ProjectReferenceWizardFragment) element.createExecutableExtension("class");
        }
    }
}
