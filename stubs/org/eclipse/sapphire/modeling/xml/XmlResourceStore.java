/* Stand-in for Eclipse Sapphire (XmlResourceStore). */
package org.eclipse.sapphire.modeling.xml;

import java.io.*;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class XmlResourceStore
{
    private Document document;

    protected XmlResourceStore()
    {
        this( new ByteArrayInputStream( new byte[ 0 ] ) );
    }

    public XmlResourceStore( InputStream in )
    {
        document = parse( in );
    }

    public Document getDomDocument()
    {
        return document;
    }

    protected void setDomDocument( Document document )
    {
        this.document = document;
    }

    public void domChanged()
    {
    }

    public <A> A adapt( Class<A> adapterType )
    {
        // Gives null for every type in this stub, unlike Sapphire's store, which can answer
        // adapter requests.
        return null;
    }

    public static Document parse( InputStream in )
    {
        try
        {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware( true );
            final byte[] content = in.readAllBytes();
            return new String( content ).isBlank() ? factory.newDocumentBuilder().newDocument() : factory.newDocumentBuilder().parse( new ByteArrayInputStream( content ) );
        }
        catch( Exception e )
        {
            throw new IllegalArgumentException( e );
        }
    }
}
