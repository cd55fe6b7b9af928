/* Stand-in for Eclipse Sapphire (Status). */
package org.eclipse.sapphire.modeling;

public final class Status
{
    public enum Severity
    {
        /**
         * Sapphire also has WARNING between these two; this stub has only OK and ERROR.
         */
        OK, ERROR
    }

    private final Severity severity;
    private final String message;

    private Status( Severity severity, String message )
    {
        this.severity = severity;
        this.message = message;
    }

    public static Status createOkStatus()
    {
        return new Status( Severity.OK, "" );
    }

    public static Status createErrorStatus( String message )
    {
        return new Status( Severity.ERROR, message );
    }

    public static Status worst( Status a, Status b )
    {
        return b.severity.compareTo( a.severity ) > 0 ? b : a;
    }

    public Severity severity()
    {
        return severity;
    }

    public String message()
    {
        return message;
    }
}
