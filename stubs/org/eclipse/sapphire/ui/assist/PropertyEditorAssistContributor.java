/* Stand-in for Eclipse Sapphire (base of the assist contributors a definition names for a property editor). */
package org.eclipse.sapphire.ui.assist;

import org.eclipse.sapphire.ui.SapphirePart;

public abstract class PropertyEditorAssistContributor
{
    private SapphirePart part;
    private Runnable onBroadcast;

    public void init( final SapphirePart part )
    {
        this.part = part;
    }

    public SapphirePart part()
    {
        return this.part;
    }

    public abstract void contribute( PropertyEditorAssistContext context );

    public void onBroadcast( final Runnable action )
    {
        this.onBroadcast = action;
    }

    protected void broadcast()
    {
        if( this.onBroadcast != null )
        {
            this.onBroadcast.run();
        }
    }

    protected static String escapeForXml( final String text )
    {
        return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" );
    }

    public void dispose()
    {
        this.onBroadcast = null;
    }
}
