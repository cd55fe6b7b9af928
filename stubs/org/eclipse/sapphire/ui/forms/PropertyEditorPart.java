/* Stand-in for Eclipse Sapphire (the part of one property editor: its property, handlers and assist contributors). */
package org.eclipse.sapphire.ui.forms;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.ui.SapphireAction;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.SapphirePart;
import org.eclipse.sapphire.ui.assist.AuxTextProvider;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContext;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContributor;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.swt.widgets.Shell;

public class PropertyEditorPart extends SapphirePart
{
    private final Property property;
    private final boolean readOnly;
    private final List<SapphireActionHandler> handlers = new ArrayList<SapphireActionHandler>();
    private final List<PropertyEditorAssistContributor> contributors = new ArrayList<PropertyEditorAssistContributor>();
    private final List<AuxTextProvider> auxTextProviders = new ArrayList<AuxTextProvider>();

    public PropertyEditorPart( final SapphirePart parent, final Element element, final PartDef def )
    {
        super( parent, element );
        this.property = element.property( def.attr( "name" ) );
        if( this.property == null )
        {
            throw new IllegalArgumentException( element.type().getSimpleName() + " has no property " + def.attr( "name" ) );
        }
        this.readOnly = "true".equals( def.attr( "read-only" ) ) || this.property.definition().isReadOnly();
        for( PartDef action : def.children( "action" ) )
        {
            final SapphireActionHandler handler = action.create( "handler", SapphireActionHandler.class );
            handler.init( new SapphireAction( this ), new ActionHandlerDef( action ) );
            this.handlers.add( handler );
        }
        for( PartDef assist : def.children( "assist" ) )
        {
            final PropertyEditorAssistContributor contributor = assist.create( "contributor", PropertyEditorAssistContributor.class );
            contributor.init( this );
            this.contributors.add( contributor );
        }
        for( PartDef aux : def.children( "aux-text" ) )
        {
            this.auxTextProviders.add( aux.create( "provider", AuxTextProvider.class ) );
        }
    }

    public Property property()
    {
        return this.property;
    }

    public boolean isReadOnly()
    {
        return this.readOnly;
    }

    public List<SapphireActionHandler> handlers()
    {
        return this.handlers;
    }

    public List<PropertyEditorAssistContributor> contributors()
    {
        return this.contributors;
    }

    public PropertyEditorAssistContext assist( final Shell shell )
    {
        final PropertyEditorAssistContext context = new PropertyEditorAssistContext( this, shell );
        for( PropertyEditorAssistContributor contributor : this.contributors )
        {
            contributor.contribute( context );
        }
        return context;
    }

    public String auxText()
    {
        final StringBuilder buf = new StringBuilder();
        for( AuxTextProvider provider : this.auxTextProviders )
        {
            final String text = provider.getAuxText( getLocalModelElement(), this.property.definition() );
            if( text != null )
            {
                buf.append( buf.length() > 0 ? " " : "" ).append( text );
            }
        }
        return buf.toString();
    }

    public void dispose()
    {
        for( PropertyEditorAssistContributor contributor : this.contributors )
        {
            contributor.dispose();
        }
    }
}
