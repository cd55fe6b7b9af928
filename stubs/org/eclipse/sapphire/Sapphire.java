/* Stand-in for Eclipse Sapphire (Sapphire). */
package org.eclipse.sapphire;

public final class Sapphire
{
    private static final LoggingService LOGGING = new LoggingService();

    /**
     * Only the logging service is known here, so any other service type gives null, unlike
     * Sapphire.
     */
    public static <S> S service( Class<S> serviceType )
    {
        return serviceType.isInstance( LOGGING ) ? serviceType.cast( LOGGING ) : null;
    }
}
