/* Stand-in for Eclipse Sapphire (Resource). */
package org.eclipse.sapphire;

import java.util.*;

public abstract class Resource
{
    private final Resource parent;
    private final Map<String, PropertyBinding> bindings = new HashMap<String, PropertyBinding>();
    private Element element;

    protected Resource( Resource parent )
    {
        this.parent = parent;
    }

    void init( Element element )
    {
        this.element = element;
    }

    public Element element()
    {
        return element;
    }

    public Resource parent()
    {
        return parent;
    }

    public final PropertyBinding binding( Property property )
    {
        return bindings.computeIfAbsent( property.name(), n -> createBinding( property ) );
    }

    protected abstract PropertyBinding createBinding( Property property );

    public <A> A adapt( Class<A> adapterType )
    {
        return parent == null ? null : parent.adapt( adapterType );
    }
}
