/* Stand-in for Eclipse Sapphire (an action handler's <action> definition with its params). */
package org.eclipse.sapphire.ui.def;

public final class ActionHandlerDef
{
    private final PartDef def;

    public ActionHandlerDef( final PartDef def )
    {
        this.def = def;
    }

    public String getParam( final String name )
    {
        for( PartDef param : this.def.children( "param" ) )
        {
            if( name.equals( param.attr( "name" ) ) )
            {
                return param.attr( "value" );
            }
        }
        return null;
    }
}
