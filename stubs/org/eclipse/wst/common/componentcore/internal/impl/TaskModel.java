/* Stand-in for WTP's TaskModel (wizard task model). */
package org.eclipse.wst.common.componentcore.internal.impl;

public class TaskModel {
    private final java.util.Map<String, Object> values = new java.util.HashMap<String, Object>();

    public Object getObject(String id) {
        return values.get(id);
    }

    public void putObject(String id, Object value) {
        values.put(id, value);
    }
}
