/* Stand-in for Eclipse Sapphire (base of a property editor's jump action). */
package org.eclipse.sapphire.ui.forms;

import org.eclipse.sapphire.ui.SapphireAction;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;

public abstract class JumpActionHandler extends SapphireActionHandler
{
    @Override
    public void init( final SapphireAction action, final ActionHandlerDef def )
    {
        super.init( action, def );
        setLabel( "Jump" );
    }
}
