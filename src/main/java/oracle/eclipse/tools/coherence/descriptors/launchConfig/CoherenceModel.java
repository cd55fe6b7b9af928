/*
 * Keeps a launch's Coherence settings by key, and learns from the class path which system property
 * carries each key and what default it has. parse reads tangosol-coherence.xml from the first
 * class path entry that holds it. For the element found by each KEYS path, it records the
 * system-property attribute and the element text. Matching -D VM arguments then override those
 * defaults. Values set through the form live in a separate map that parse and clear never touch,
 * and getKeySet joins both key sets.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import oracle.eclipse.tools.coherence.descriptors.CoherenceException;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Coherence settings of a launch: values per key of ILaunchConfig, and what the class path's Coherence library says of each key.
 */
public class CoherenceModel
{
    private static final String DESCRIPTOR = "tangosol-coherence.xml";

    /** Each key with the path of the descriptor element that names its system property. */
    private static final String[][] KEYS =
    {
        { "ClusterName", "cluster-config/member-identity/cluster-name" },
        { "ClusterPort", "cluster-config/multicast-listener/port" },
        { "LogLevel", "logging-config/severity-level" },
        { "LogDestination", "logging-config/destination" },
        { "CacheConfig", "configurable-cache-factory-config/init-params/init-param/param-value" }
    };

    /**
     * Form values by key; setValue with null removes the key, so a missing entry and a null value
     * read the same.
     */
    private final Map<String, String> values = new HashMap<String, String>();
    /**
     * Maps each key to its system property name, in the KEYS order parse meets them, because this
     * is a LinkedHashMap; getKeySet lists keys in this order.
     */
    private final Map<String, String> systemProperties = new LinkedHashMap<String, String>();
    /**
     * Maps each key to its default text, filled by parse from the descriptor and then from the VM
     * arguments.
     */
    private final Map<String, String> defaults = new HashMap<String, String>();
    private IJavaProject javaProject;
    private File workingDir;

    public void setValue( final String key, final String value )
    {
        if( value == null )
        {
            values.remove( key );
        }
        else
        {
            values.put( key, value );
        }
    }

    public String getValue( final String key )
    {
        return values.get( key );
    }

    public void clearValues()
    {
        values.clear();
    }

    /**
     * Returns a new set: keys with a system property first, in KEYS order, then keys that only
     * have a value; a key in both appears once.
     */
    public Set<String> getKeySet()
    {
        final Set<String> keys = new LinkedHashSet<String>( systemProperties.keySet() );
        keys.addAll( values.keySet() );
        return keys;
    }

    public String getSystemProperty( final String key )
    {
        return systemProperties.get( key );
    }

    /**
     * The returned set is a view backed by the map, so it reflects later parse and clear calls.
     */
    public Set<String> getSystemProperties()
    {
        return systemProperties.keySet();
    }

    /** The value the launch has for the key when none is set: a -D value of the VM arguments, else the descriptor's. */
    public String getDefaultValue( final String key )
    {
        return defaults.get( key );
    }

    /** Forgets what parse learnt; the values stay. */
    public void clear()
    {
        systemProperties.clear();
        defaults.clear();
    }

    /**
     * parse adds to what earlier calls found and does not reset first, so call clear before
     * parsing again. Errors from readDescriptor propagate unchanged.
     */
    public void parse( final String[] classpath, final String vmArguments ) throws CoherenceException
    {
        final Document descriptor = readDescriptor( classpath );
        final XPath xpath = XPathFactory.newInstance().newXPath();

        try
        {
            for( String[] key : KEYS )
            {
                // NODE returns the first match in document order, at any depth because of the
                // leading //, and only among elements with a system-property attribute; e.g.
                // //cluster-config/member-identity/cluster-name[@system-property].
                final Element element = (Element) xpath.evaluate( "//" + key[ 1 ] + "[@system-property]", descriptor, XPathConstants.NODE );

                if( element != null )
                {
                    systemProperties.put( key[ 0 ], element.getAttribute( "system-property" ) );
                    // Blank text leaves no default, so getDefaultValue stays null unless a VM
                    // argument supplies one.
                    final String text = element.getTextContent().trim();

                    if( text.length() > 0 )
                    {
                        defaults.put( key[ 0 ], text );
                    }
                }
            }
        }
        catch( Exception e )
        {
            throw new CoherenceException( e.getMessage(), e );
        }

        // DebugPlugin.parseArguments splits the string as a command line and honours quotes.
        for( String argument : DebugPlugin.parseArguments( vmArguments ) )
        {
            final int equals = argument.indexOf( '=' );

            // Only the -Dname=value form counts, since "-Dname" alone has equals -1. Example: if
            // ClusterName maps to property p, then "-Dp=demo" replaces the descriptor text with
            // demo, and a later -Dp=x on the same line wins because it is put last.
            if( argument.startsWith( "-D" ) && equals > 0 )
            {
                final String property = argument.substring( 2, equals );

                // Several keys may name the same property, and each of them receives the value.
                for( Map.Entry<String, String> entry : systemProperties.entrySet() )
                {
                    if( entry.getValue().equals( property ) )
                    {
                        defaults.put( entry.getKey(), argument.substring( equals + 1 ) );
                    }
                }
            }
        }
    }

    /** Reads the descriptor of the first class path entry (jar or folder) that holds one. */
    private static Document readDescriptor( final String[] classpath ) throws CoherenceException
    {
        // Entries are tried in class path order, and one that is neither a folder nor a file, such
        // as a missing path, is skipped.
        for( String entry : classpath )
        {
            final File file = new File( entry );

            try
            {
                if( file.isDirectory() && new File( file, DESCRIPTOR ).isFile() )
                {
                    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( new File( file, DESCRIPTOR ) );
                }
                else if( file.isFile() )
                {
                    // A plain file is opened as a zip archive; if opening or parsing fails, the
                    // catch stops the search with the unreadable message for that entry instead of
                    // moving on.
                    try( ZipFile zip = new ZipFile( file ) )
                    {
                        final ZipEntry zipEntry = zip.getEntry( DESCRIPTOR );

                        if( zipEntry != null )
                        {
                            try( InputStream in = zip.getInputStream( zipEntry ) )
                            {
                                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( in );
                            }
                        }
                    }
                }
            }
            catch( Exception e )
            {
                throw new CoherenceException( NLS.bind( Resources.unreadable, entry ), e );
            }
        }

        // Reached for an empty class path or when no entry holds the descriptor.
        throw new CoherenceException( Resources.noLibrary );
    }

    public void setJavaProject( final IJavaProject javaProject )
    {
        this.javaProject = javaProject;
    }

    public IJavaProject getJavaProject()
    {
        return javaProject;
    }

    public void setWorkingDir( final File workingDir )
    {
        this.workingDir = workingDir;
    }

    public File getWorkingDir()
    {
        return workingDir;
    }

    /** Called when a value was changed through the form. */
    public void propertyChanged()
    {
    }

    private static final class Resources extends NLS
    {
        static
        {
            initializeMessages( CoherenceModel.class.getName(), Resources.class );
        }

        public static String noLibrary;
        public static String unreadable;
    }
}
