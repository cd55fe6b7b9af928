/* Stand-in for Eclipse Sapphire (a section, "info" or "actions", of a property editor's assist). */
package org.eclipse.sapphire.ui.assist;

import java.util.ArrayList;
import java.util.List;

public final class PropertyEditorAssistSection
{
    private final String id;
    private final List<PropertyEditorAssistContribution> contributions = new ArrayList<PropertyEditorAssistContribution>();

    PropertyEditorAssistSection( final String id )
    {
        this.id = id;
    }

    public String id()
    {
        return this.id;
    }

    public void addContribution( final PropertyEditorAssistContribution contribution )
    {
        this.contributions.add( contribution );
    }

    public List<PropertyEditorAssistContribution> getContributions()
    {
        return this.contributions;
    }
}
