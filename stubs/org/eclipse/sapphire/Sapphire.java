/* Stand-in for Eclipse Sapphire (framework services): the global services, here only the logging service. */
package org.eclipse.sapphire;

public final class Sapphire
{
    private static final LoggingService LOGGING = new LoggingService();

    private Sapphire()
    {
    }

    public static <S> S service( final Class<S> serviceType )
    {
        return serviceType.isInstance( LOGGING ) ? serviceType.cast( LOGGING ) : null;
    }
}
