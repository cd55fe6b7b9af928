/* Stand-in for Eclipse Sapphire (what the assist contributors of one property editor fill). */
package org.eclipse.sapphire.ui.assist;

import java.util.*;

import org.eclipse.sapphire.ui.SapphirePart;
import org.eclipse.swt.widgets.Shell;

public final class PropertyEditorAssistContext {
    private final SapphirePart part;
    private final Shell shell;
    private final List<PropertyEditorAssistSection> sections = Arrays.asList(new PropertyEditorAssistSection("info"), new PropertyEditorAssistSection("actions"));

    public PropertyEditorAssistContext(SapphirePart part, Shell shell) {
        this.part = part;
        this.shell = shell;
    }

    public SapphirePart getPart() {
        return part;
    }

    public Shell getShell() {
        return shell;
    }

    public PropertyEditorAssistSection getSection(String id) {
        // Any id other than "info" gives the actions section here; Sapphire looks the id up.
        return sections.get(id.equals("info") ? 0 : 1);
    }

    public List<PropertyEditorAssistSection> getSections() {
        return sections;
    }
}
