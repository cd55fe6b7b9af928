/* Stand-in for WTP's wizard task model (org.eclipse.wst.common.componentcore.internal.impl): named values shared by a page and its wizard fragments. */
package org.eclipse.wst.common.componentcore.internal.impl;

import java.util.HashMap;
import java.util.Map;

public class TaskModel
{
    private final Map<String, Object> values = new HashMap<String, Object>();

    public Object getObject( final String id )
    {
        return this.values.get( id );
    }

    public void putObject( final String id, final Object value )
    {
        this.values.put( id, value );
    }
}
