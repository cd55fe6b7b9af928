/* Stand-in for Eclipse Sapphire (ElementHandle). */
package org.eclipse.sapphire;

public class ElementHandle<T extends Element> extends Property
{
    private T content;

    public ElementHandle( Element element, PropertyDef definition )
    {
        super( element, definition );
    }

    public T content()
    {
        return content( false );
    }

    /**
     * createIfNecessary is ignored, so an element is always created on the first call, while
     * Sapphire's content(false) gives null when no element exists.
     */
    @SuppressWarnings( "unchecked" )
    public T content( boolean createIfNecessary )
    {
        if( content == null )
        {
            content = (T) ElementImpl.create( definition().getType(), ( (ElementPropertyBinding) binding() ).read(), this );
        }
        return content;
    }

    @Override
    public void clear()
    {
        for( PropertyDef p : content().type().properties() )
        {
            content.property( p ).clear();
        }
    }

    @Override
    public void refresh()
    {
        content().refresh();
    }

    @Override
    void dispose()
    {
        super.dispose();
        content().dispose();
    }
}
