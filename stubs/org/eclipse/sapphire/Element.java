/* Stand-in for Eclipse Sapphire (Element). */
package org.eclipse.sapphire;

import org.eclipse.sapphire.modeling.Status;

public interface Element
{
    ElementType type();

    Property property( String name );

    Property property( PropertyDef property );

    Value<?> property( ValueProperty property );

    Property parent();

    Element root();

    <T> T nearest( Class<T> type );

    <A> A adapt( Class<A> adapterType );

    Resource resource();

    void attach( Listener listener );

    void attach( Listener listener, String propertyName );

    void detach( Listener listener );

    void detach( Listener listener, String propertyName );

    void refresh();

    void dispose();

    boolean disposed();

    Status validation();
}
