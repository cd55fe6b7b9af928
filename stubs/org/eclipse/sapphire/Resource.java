/* Stand-in for Eclipse Sapphire (resource): where an element's properties are stored; makes one binding per property. */
package org.eclipse.sapphire;

import java.util.HashMap;
import java.util.Map;

public abstract class Resource
{
    private final Resource parent;
    private final Map<PropertyDef, PropertyBinding> bindings = new HashMap<PropertyDef, PropertyBinding>();
    private Element element;

    protected Resource( final Resource parent )
    {
        this.parent = parent;
    }

    void init( final Element element )
    {
        this.element = element;
    }

    public Element element()
    {
        return this.element;
    }

    public Resource parent()
    {
        return this.parent;
    }

    public Resource root()
    {
        return this.parent == null ? this : this.parent.root();
    }

    public final PropertyBinding binding( final Property property )
    {
        PropertyBinding binding = this.bindings.get( property.definition() );
        if( binding == null )
        {
            binding = createBinding( property );
            binding.init( property );
            this.bindings.put( property.definition(), binding );
        }
        return binding;
    }

    protected abstract PropertyBinding createBinding( Property property );

    /** Adapters of the resource (e.g. the edited file's IProject); asks the parent by default. */
    public <A> A adapt( final Class<A> adapterType )
    {
        return this.parent == null ? null : this.parent.adapt( adapterType );
    }
}
