/* Stand-in for Eclipse Sapphire (the outline of a master-details page: the selected node path). */
package org.eclipse.sapphire.ui.forms;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MasterDetailsContentOutline
{
    private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
    private String selection;

    public String getSelection()
    {
        return this.selection;
    }

    public void setSelection( final String path )
    {
        this.selection = path;
        for( Runnable listener : this.listeners )
        {
            listener.run();
        }
    }

    public void attach( final Runnable listener )
    {
        this.listeners.add( listener );
    }
}
