/* Stand-in for Eclipse Sapphire (what assist contributors fill for one property editor). */
package org.eclipse.sapphire.ui.assist;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.ui.SapphirePart;
import org.eclipse.swt.widgets.Shell;

public final class PropertyEditorAssistContext
{
    private final SapphirePart part;
    private final Shell shell;
    private final List<PropertyEditorAssistSection> sections = new ArrayList<PropertyEditorAssistSection>();

    public PropertyEditorAssistContext( final SapphirePart part, final Shell shell )
    {
        this.part = part;
        this.shell = shell;
        this.sections.add( new PropertyEditorAssistSection( "info" ) );
        this.sections.add( new PropertyEditorAssistSection( "actions" ) );
    }

    public SapphirePart getPart()
    {
        return this.part;
    }

    public Shell getShell()
    {
        return this.shell;
    }

    public PropertyEditorAssistSection getSection( final String id )
    {
        for( PropertyEditorAssistSection section : this.sections )
        {
            if( section.id().equals( id ) )
            {
                return section;
            }
        }
        final PropertyEditorAssistSection section = new PropertyEditorAssistSection( id );
        this.sections.add( section );
        return section;
    }

    public List<PropertyEditorAssistSection> getSections()
    {
        return this.sections;
    }
}
