/* Stand-in for Eclipse Sapphire (XML resource store): holds the DOM document a model is stored in. */
package org.eclipse.sapphire.modeling.xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.sapphire.modeling.ByteArrayResourceStore;
import org.eclipse.sapphire.modeling.ResourceStore;
import org.w3c.dom.Document;

public class XmlResourceStore extends ResourceStore
{
    private final ByteArrayResourceStore bytes;
    private Document document;

    /** For subclasses that supply the document with setDomDocument; starts empty. */
    protected XmlResourceStore()
    {
        this.bytes = null;
        this.document = parse( new ByteArrayInputStream( new byte[ 0 ] ) );
    }

    public XmlResourceStore( final ByteArrayResourceStore bytes )
    {
        this.bytes = bytes;
        this.document = parse( new ByteArrayInputStream( bytes.getContents() ) );
    }

    public XmlResourceStore( final InputStream in )
    {
        this( new ByteArrayResourceStore( in ) );
    }

    public Document getDomDocument()
    {
        return this.document;
    }

    protected void setDomDocument( final Document document )
    {
        this.document = document;
    }

    /** Called after the model changed the document; nothing to do here. */
    public void domChanged()
    {
    }

    /** Writes the document back to the byte store it was read from. */
    @Override
    public void save()
    {
        if( this.bytes != null )
        {
            this.bytes.setContents( toText( this.document ).getBytes( StandardCharsets.UTF_8 ) );
        }
    }

    /** A namespace-aware DOM of the stream; an empty document for empty input. */
    public static Document parse( final InputStream in )
    {
        try
        {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware( true );
            final byte[] content = in.readAllBytes();
            return content.length == 0 || new String( content, StandardCharsets.UTF_8 ).isBlank() ? factory.newDocumentBuilder().newDocument()
                : factory.newDocumentBuilder().parse( new ByteArrayInputStream( content ) );
        }
        catch( final Exception e )
        {
            throw new IllegalArgumentException( e.getMessage(), e );
        }
    }

    public static String toText( final Document document )
    {
        try
        {
            final StringWriter out = new StringWriter();
            final javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
            t.transform( new DOMSource( document ), new StreamResult( out ) );
            return out.toString();
        }
        catch( final Exception e )
        {
            throw new IllegalStateException( e );
        }
    }
}
