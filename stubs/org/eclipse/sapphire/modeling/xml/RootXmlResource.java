/* Stand-in for Eclipse Sapphire (root XML resource): roots a model at the document element of an XML store. */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.sapphire.modeling.ByteArrayResourceStore;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.w3c.dom.Document;

public class RootXmlResource extends XmlResource
{
    private final XmlResourceStore store;

    /** Over an empty in-memory document. */
    public RootXmlResource()
    {
        this( new XmlResourceStore( new ByteArrayResourceStore() ) );
    }

    public RootXmlResource( final XmlResourceStore store )
    {
        super( null, (String) null );
        this.store = store;
    }

    @Override
    public XmlResourceStore store()
    {
        return this.store;
    }

    /** The document element; made on the first write, named by @XmlBinding on the root type or after the type. */
    @Override
    public XmlElement getXmlElement( final boolean create )
    {
        final Document doc = this.store.getDomDocument();
        if( doc.getDocumentElement() == null && create )
        {
            final Class<?> type = element().type().getModelElementClass();
            final XmlBinding b = type.getAnnotation( XmlBinding.class );
            doc.appendChild( doc.createElement( b != null ? b.path() : type.getSimpleName().replaceFirst( "^I(?=[A-Z])", "" ).toLowerCase() ) );
        }
        return doc.getDocumentElement() == null ? null : new XmlElement( doc.getDocumentElement() );
    }

    @Override
    public <A> A adapt( final Class<A> adapterType )
    {
        return this.store.adapt( adapterType );
    }

    public void save()
    {
        this.store.save();
    }
}
