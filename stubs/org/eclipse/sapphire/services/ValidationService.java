/* Stand-in for Eclipse Sapphire (ValidationService). */
package org.eclipse.sapphire.services;

import org.eclipse.sapphire.modeling.Status;

public abstract class ValidationService extends Service
{
    protected abstract Status compute();

    /**
     * In this stub each call runs compute() again; Sapphire's service caches the status and
     * recomputes it only when refreshed.
     */
    public final Status validation()
    {
        return compute();
    }
}
