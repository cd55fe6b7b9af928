/* Stand-in for Eclipse Sapphire (an <action> of a property editor, with its params). */
package org.eclipse.sapphire.ui.def;

public final class ActionHandlerDef {
    private final PartDef def;

    public ActionHandlerDef(PartDef def) {
        this.def = def;
    }

    public String getParam(String name) {
        for (PartDef param : def.children("param")) {
            if (name.equals(param.attr("name"))) {
                return param.attr("value");
            }
        }
        return null;
    }
}
