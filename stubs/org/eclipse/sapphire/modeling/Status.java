/* Stand-in for Eclipse Sapphire (status): severity and message of a validation or an operation. */
package org.eclipse.sapphire.modeling;

public final class Status
{
    public enum Severity
    {
        OK, WARNING, ERROR
    }

    private static final Status OK = new Status( Severity.OK, "", null );

    private final Severity severity;
    private final String message;
    private final Throwable exception;

    private Status( final Severity severity, final String message, final Throwable exception )
    {
        this.severity = severity;
        this.message = message;
        this.exception = exception;
    }

    public static Status createOkStatus()
    {
        return OK;
    }

    public static Status createWarningStatus( final String message )
    {
        return new Status( Severity.WARNING, message, null );
    }

    public static Status createErrorStatus( final String message )
    {
        return new Status( Severity.ERROR, message, null );
    }

    public static Status createErrorStatus( final String message, final Throwable exception )
    {
        return new Status( Severity.ERROR, message, exception );
    }

    /** The more severe of the two; the first on a tie. */
    public static Status worst( final Status a, final Status b )
    {
        return b.severity.compareTo( a.severity ) > 0 ? b : a;
    }

    public Severity severity()
    {
        return this.severity;
    }

    public String message()
    {
        return this.message;
    }

    public Throwable exception()
    {
        return this.exception;
    }

    public boolean ok()
    {
        return this.severity == Severity.OK;
    }

    @Override
    public String toString()
    {
        return this.severity + ( this.message.length() > 0 ? ": " + this.message : "" );
    }
}
