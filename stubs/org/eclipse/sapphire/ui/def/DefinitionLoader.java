/* Stand-in for Eclipse Sapphire (reads a .sdef definition from the class loader, see shared-notes/sdef-format.md). */
package org.eclipse.sapphire.ui.def;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public final class DefinitionLoader
{
    private final Class<?> context;
    private final PartDef root;

    private DefinitionLoader( final Class<?> context, final PartDef root )
    {
        this.context = context;
        this.root = root;
    }

    public static DefinitionLoader context( final Class<?> context )
    {
        return new DefinitionLoader( context, null );
    }

    public static DefinitionLoader sdef( final Class<?> definitionClass )
    {
        return context( definitionClass ).load( definitionClass.getName().replace( '.', '/' ) + ".sdef" );
    }

    public DefinitionLoader sdef( final String name )
    {
        final String pkg = this.context.getPackage().getName().replace( '.', '/' );
        return load( pkg + "/" + name.replace( '.', '/' ) + ".sdef" );
    }

    private DefinitionLoader load( final String resource )
    {
        final URL url = this.context.getClassLoader().getResource( resource );
        if( url == null )
        {
            throw new IllegalArgumentException( "Definition not found: " + resource );
        }
        try( InputStream in = url.openStream() )
        {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            return new DefinitionLoader( this.context, new PartDef( factory.newDocumentBuilder().parse( in ).getDocumentElement(), this.context ) );
        }
        catch( Exception e )
        {
            throw new IllegalArgumentException( "Cannot read definition " + resource, e );
        }
    }

    public PartDef page()
    {
        return this.root.child( "page", null );
    }

    public PartDef page( final String id )
    {
        return this.root.child( "page", id );
    }

    public PartDef form()
    {
        return this.root.child( "form", null );
    }

    public PartDef wizard()
    {
        return this.root.child( "wizard", null );
    }

    public PartDef dialog()
    {
        return this.root.child( "dialog", null );
    }

    public PartDef dialog( final String id )
    {
        return this.root.child( "dialog", id );
    }
}
