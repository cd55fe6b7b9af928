/* Stand-in for Eclipse Sapphire (resource store): the storage under a resource, with its adapters. */
package org.eclipse.sapphire.modeling;

public abstract class ResourceStore
{
    /** Adapters of the store (e.g. IFile, IProject of an edited file); none by default. */
    public <A> A adapt( final Class<A> adapterType )
    {
        return null;
    }

    public abstract void save();
}
