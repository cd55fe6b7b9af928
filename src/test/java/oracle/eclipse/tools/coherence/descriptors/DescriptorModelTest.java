/*
 * Checks the Sapphire descriptor models against XML held in memory. It covers an override stored
 * as an attribute beside its value, a document replaced under a live model, and the range messages
 * on a port. Store wraps an XmlResourceStore built from a string; a test can swap its DOM and look
 * up the first element with a given tag.
 */
package oracle.eclipse.tools.coherence.descriptors;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.util.*;

import oracle.eclipse.tools.coherence.descriptors.application.ICoherenceApplication;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.*;
import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;

import org.eclipse.sapphire.*;
import org.eclipse.sapphire.modeling.xml.*;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class DescriptorModelTest
{
    static class Store extends XmlResourceStore
    {
        Store( String xml )
        {
            super( new ByteArrayInputStream( xml.getBytes() ) );
        }

        void edit( String xml )
        {
            // Parses the new text and installs it as the store's document; the test then calls
            // refreshAll before it reads the change.
            setDomDocument( parse( new ByteArrayInputStream( xml.getBytes() ) ) );
        }

        Element get( String name )
        {
            // Returns the first element with that tag in document order, or null when there is
            // none, because item(0) of an empty DOM NodeList is null.
            return (Element) getDomDocument().getElementsByTagName( name ).item( 0 );
        }
    }

    @Test
    void overrideCompanionIsTheAttributeOfItsValue()
    {
        Store store = new Store( "<coherence-application xmlns='urn:a'><cache-configuration-ref override-property='o'>c</cache-configuration-ref></coherence-application>" );
        ICoherenceApplication app = ICoherenceApplication.TYPE.instantiate( new RootXmlResource( store ) );
        // The override is read from the override-property attribute of cache-configuration-ref.
        assertEquals( "o", app.getCacheConfigurationRefOverride().text() );
        // pof-configuration-ref is absent from the source XML. Writing its override creates the
        // element in the root's namespace, urn:a, as the later check confirms.
        app.getPofConfigurationRefOverride().write( "pof/app" );
        app.getCacheConfigurationRefOverride().clear();
        assertEquals( "pof/app", store.get( "pof-configuration-ref" ).getAttribute( "override-property" ) );
        assertEquals( "urn:a", store.get( "pof-configuration-ref" ).getNamespaceURI() );
        // Clearing an override removes only the attribute and keeps the element.
        assertFalse( store.get( "cache-configuration-ref" ).hasAttribute( "override-property" ) );
        // Clearing the value itself removes the whole element, so get returns null.
        app.getCacheConfigurationRef().clear();
        assertNull( store.get( "cache-configuration-ref" ) );
    }

    @Test
    void refreshReadsEditedDocument()
    {
        // s1 is a shared prefix, so both documents keep the same first scheme.
        String s1 = "<cache-config><caching-schemes><distributed-scheme><scheme-name>s1</scheme-name></distributed-scheme>";
        Store store = new Store( s1 + "</caching-schemes></cache-config>" );
        ICoherenceCacheConfig config = ICoherenceCacheConfig.TYPE.instantiate( new RootXmlResource( store ) );
        ICachingScheme first = config.getCachingSchemes().get( 0 );
        List<String> events = new ArrayList<>();
        config.attach( new Listener()
        {
            public void handle( Event event )
            {
                events.add( ( (PropertyContentEvent) event ).property().name() );
            }
        } );
        // A refresh with nothing changed fires no event.
        config.refreshAll();
        assertEquals( List.of(), events );
        // The edited document adds a local-scheme named s2 after s1.
        store.edit( s1 + "<local-scheme><scheme-name>s2</scheme-name></local-scheme></caching-schemes></cache-config>" );
        config.refreshAll();
        // The single event names the CachingSchemes list, and the new second entry reads s2.
        assertEquals( List.of( "CachingSchemes" ), events );
        assertEquals( "s2", config.getCachingSchemes().get( 1 ).getSchemeName().text() );
        // The scheme held from before is disposed by the refresh, so element handles must be
        // fetched again after refreshAll.
        assertTrue( first.disposed() );
    }

    @Test
    void sizeValidatorChecksRange()
    {
        // The socket-address has no port element, so the port starts unset.
        ICoherenceOverride override = ICoherenceOverride.TYPE.instantiate( new RootXmlResource( new Store(
            "<coherence><cluster-config><unicast-listener><well-known-addresses><socket-address/></well-known-addresses></unicast-listener></cluster-config></coherence>" ) ) );
        Value<Integer> port = override.getClusterConfig().getWellKnownAddresses().get( 0 ).getPort();
        // An unset port has no validation message.
        assertTrue( port.validation().message().isEmpty() );
        // 0 and 65536 sit just outside 1 to 65535 and trigger the lower and upper bound messages.
        port.write( "0" );
        assertEquals( "Port must be at least 1.", port.validation().message() );
        port.write( "65536" );
        assertEquals( "Port must be at most 65535.", port.validation().message() );
    }
}
