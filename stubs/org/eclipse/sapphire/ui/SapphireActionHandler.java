/* Stand-in for Eclipse Sapphire (base of the action handlers a definition names for a property editor). */
package org.eclipse.sapphire.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ImageData;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;

public abstract class SapphireActionHandler
{
    private SapphireAction action;
    private ActionHandlerDef def;
    private String label;
    private final List<ImageData> images = new ArrayList<ImageData>();
    private boolean enabled;

    public void init( final SapphireAction action, final ActionHandlerDef def )
    {
        this.action = action;
        this.def = def;
    }

    public SapphireAction getAction()
    {
        return this.action;
    }

    public ActionHandlerDef definition()
    {
        return this.def;
    }

    public SapphirePart getPart()
    {
        return this.action.getPart();
    }

    public Element getModelElement()
    {
        return getPart().getModelElement();
    }

    public Property property()
    {
        return ( (PropertyEditorPart) getPart() ).property();
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel( final String label )
    {
        this.label = label;
    }

    public void addImage( final ImageData image )
    {
        this.images.add( image );
    }

    public List<ImageData> getImages()
    {
        return this.images;
    }

    protected boolean computeEnablementState()
    {
        return !getModelElement().disposed();
    }

    public final void refreshEnablementState()
    {
        this.enabled = computeEnablementState();
    }

    public final boolean isEnabled()
    {
        return this.enabled;
    }

    public final Object execute( final Presentation context )
    {
        return run( context );
    }

    protected abstract Object run( Presentation context );
}
