/*
 * Extends the standard Java launch by appending one -D system property for each stored Coherence
 * value whose key has a mapped property name. Two configuration maps work together:
 * coherence.values maps a key to its value, and coherence.system.properties maps the same key to a
 * property name.
 */
package oracle.eclipse.tools.coherence.launchConfig;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jdt.launching.JavaLaunchDelegate;

/**
 * Launches a Java application with the Coherence values of the configuration as system properties.
 */
public class CoherenceLaunchConfigurationDelegate extends JavaLaunchDelegate
{
    @Override
    public String getVMArguments( final ILaunchConfiguration configuration ) throws CoreException
    {
        final StringBuilder arguments = new StringBuilder( super.getVMArguments( configuration ) );
        final Map<String, String> values = configuration.getAttribute( "coherence.values", (Map<String, String>) null );
        final Map<String, String> systemProperties = configuration.getAttribute( "coherence.system.properties", (Map<String, String>) null );

        // When either map is missing, the inherited VM arguments come back unchanged apart from
        // the trim.
        if( values != null && systemProperties != null )
        {
            for( Map.Entry<String, String> entry : values.entrySet() )
            {
                final String property = systemProperties.get( entry.getKey() );

                // A key without a mapped property is skipped. For example, values
                // {ClusterName=blue team, Unknown=x} with only ClusterName mapped yield just
                // -Dtangosol.coherence.cluster="blue team".
                if( property != null )
                {
                    // The value is wrapped in double quotes so that a value containing spaces
                    // stays one argument.
                    arguments.append( " -D" ).append( property ).append( "=\"" ).append( entry.getValue() ).append( '"' );
                }
            }
        }

        // The trim drops the leading space that the first append leaves when the inherited
        // arguments are empty.
        return arguments.toString().trim();
    }
}
