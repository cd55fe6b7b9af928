/* Stand-in for Eclipse Sapphire (RootXmlResource). */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.w3c.dom.*;

public class RootXmlResource extends XmlResource
{
    private final XmlResourceStore store;

    public RootXmlResource()
    {
        this( new XmlResourceStore() );
    }

    public RootXmlResource( XmlResourceStore store )
    {
        super( null, null, null );
        this.store = store;
    }

    @Override
    protected XmlResourceStore store()
    {
        return store;
    }

    @Override
    public Element getXmlElement( boolean create )
    {
        final Document doc = store.getDomDocument();
        if( doc.getDocumentElement() == null && create )
        {
            final Class<?> type = element().type().getModelElementClass();
            final XmlBinding b = type.getAnnotation( XmlBinding.class );
            doc.appendChild( doc.createElement( b != null ? b.path() : type.getSimpleName().toLowerCase() ) );
        }
        return doc.getDocumentElement();
    }

    @Override
    public <A> A adapt( Class<A> adapterType )
    {
        return store.adapt( adapterType );
    }
}
