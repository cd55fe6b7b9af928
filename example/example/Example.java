package example;

import java.lang.reflect.Method;
import java.util.Arrays;

/** Starts one job of the plug-in, by name, in the booted Eclipse runtime: {@code Example <job> [args]}. */
public final class Example
{
    private static final String[] JOB_CLASSES = { "example.PluginJobs", "example.FacetJobs", "example.ExportJobs",
        "example.EditorJobs", "example.LaunchJobs" };

    public static void main( String[] args ) throws Exception
    {
        final String job = args.length > 0 ? args[ 0 ] : "plugin";
        // Maven hands the job's arguments over as one string.
        final String joined = args.length > 1 ? String.join( " ", Arrays.copyOfRange( args, 1, args.length ) ).trim() : "";
        final String[] rest = joined.isEmpty() ? new String[ 0 ] : joined.split( "\\s+" );
        try
        {
            EclipseRuntime.start();
            run( job, rest );
        }
        catch( Throwable e )
        {
            e.printStackTrace();
            System.exit( 1 );
        }
    }

    private static void run( String job, String[] rest ) throws Exception
    {
        for( String name : JOB_CLASSES )
        {
            try
            {
                final Method method = Class.forName( name ).getMethod( job, String[].class );
                try
                {
                    method.invoke( null, (Object) rest );
                }
                catch( java.lang.reflect.InvocationTargetException e )
                {
                    throw (Exception) e.getCause();
                }
                System.exit( 0 );
            }
            catch( ClassNotFoundException | NoSuchMethodException e )
            {
                // not in this class
            }
        }
        System.err.println( "unknown job: " + job );
        System.exit( 2 );
    }

    /** The value after {@code --shot} in the job's arguments, or null. */
    public static java.io.File shotFile( String[] args )
    {
        final int i = Arrays.asList( args ).indexOf( "--shot" );
        return i >= 0 && i + 1 < args.length ? new java.io.File( args[ i + 1 ] ) : null;
    }
}
