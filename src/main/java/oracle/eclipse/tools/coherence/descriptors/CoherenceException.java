package oracle.eclipse.tools.coherence.descriptors;

/**
 * A problem with the Coherence library or its descriptors.
 */
public class CoherenceException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CoherenceException( final String message )
    {
        super( message );
    }

    public CoherenceException( final String message, final Throwable cause )
    {
        super( message, cause );
    }
}
