/* Stand-in for Eclipse Sapphire (a section, "info" or "actions", of a property editor's assist). */
package org.eclipse.sapphire.ui.assist;

import java.util.*;

public final class PropertyEditorAssistSection {
    final String id;
    final List<PropertyEditorAssistContribution> contributions = new ArrayList<PropertyEditorAssistContribution>();

    PropertyEditorAssistSection(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public List<PropertyEditorAssistContribution> getContributions() {
        return contributions;
    }

    public void addContribution(PropertyEditorAssistContribution contribution) {
        contributions.add(contribution);
    }
}
