package oracle.eclipse.tools.coherence.descriptors;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.coherence.descriptors.application.ICoherenceApplication;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICachingScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.descriptors.override.ISocketAddress;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.junit.jupiter.api.Test;

class DescriptorModelTest
{
    static class Store extends XmlResourceStore
    {
        Store( String xml )
        {
            super( new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8 ) ) );
        }

        void edit( String xml )
        {
            setDomDocument( parse( new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8 ) ) ) );
        }

        String xml()
        {
            return toText( getDomDocument() );
        }
    }

    @Test
    void applicationValuesAndOverrideAttributesReadWriteAndClearTheXml()
    {
        final Store store = new Store( "<coherence-application xmlns='urn:a'><cache-configuration-ref override-property='cc/app'>cc.xml</cache-configuration-ref></coherence-application>" );
        final ICoherenceApplication app = ICoherenceApplication.TYPE.instantiate( new RootXmlResource( store ) );
        assertEquals( "cc.xml", app.getCacheConfigurationRef().text() );
        assertEquals( "cc/app", app.getCacheConfigurationRefOverride().text() );
        assertNull( app.getPofConfigurationRef().text( false ) );
        assertEquals( "pof-config.xml", app.getPofConfigurationRef().text() );

        app.setPofConfigurationRefOverride( "pof/app" );
        app.getCacheConfigurationRefOverride().clear();
        assertTrue( store.xml().contains( "<cache-configuration-ref>cc.xml</cache-configuration-ref><pof-configuration-ref override-property=\"pof/app\"/>" ), store.xml() );
        app.getCacheConfigurationRef().clear();
        assertFalse( store.xml().contains( "cache-configuration-ref" ) );
    }

    @Test
    void refreshReadsEditedDocumentAndFiresContentEvents()
    {
        final Store store = new Store( "<cache-config><caching-schemes><distributed-scheme><scheme-name>s1</scheme-name></distributed-scheme>"
                                       + "<local-scheme><scheme-name>s2</scheme-name></local-scheme></caching-schemes></cache-config>" );
        final ICoherenceCacheConfig config = ICoherenceCacheConfig.TYPE.instantiate( new RootXmlResource( store ) );
        final ICachingScheme first = config.getCachingSchemes().get( 0 );
        assertEquals( "s1", first.getSchemeName().text() );
        final List<String> events = new ArrayList<String>();
        config.attach( new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( PropertyContentEvent event )
            {
                events.add( event.property().name() );
            }
        } );

        config.refreshAll();
        assertEquals( List.of(), events );

        store.edit( "<cache-config><caching-schemes><distributed-scheme><scheme-name>s1b</scheme-name></distributed-scheme>"
                    + "<local-scheme><scheme-name>s2</scheme-name></local-scheme><near-scheme><scheme-name>s3</scheme-name></near-scheme></caching-schemes></cache-config>" );
        config.refreshAll();
        assertEquals( List.of( "s1b", "s2", "s3" ), config.getCachingSchemes().stream().map( s -> s.getSchemeName().text() ).toList() );
        assertSame( first, config.getCachingSchemes().get( 0 ) );
        assertEquals( List.of( "CachingSchemes", "CachingSchemes" ), events );

        config.getCachingSchemes().insert().setSchemeName( "s4" );
        assertTrue( store.xml().endsWith( "<distributed-scheme><scheme-name>s4</scheme-name></distributed-scheme></caching-schemes></cache-config>" ), store.xml() );
    }

    @Test
    void sizeValidatorChecksThePortRange()
    {
        final Store store = new Store( "<coherence><cluster-config><unicast-listener><well-known-addresses><socket-address/></well-known-addresses></unicast-listener></cluster-config></coherence>" );
        final ICoherenceOverride override = ICoherenceOverride.TYPE.instantiate( new RootXmlResource( store ) );
        final ISocketAddress address = override.getClusterConfig().getWellKnownAddresses().get( 0 );
        assertEquals( Status.Severity.OK, address.getPort().validation().severity() );
        for( String port : new String[] { "1", "65535" } )
        {
            address.setPort( port );
            assertEquals( Status.Severity.OK, override.validation().severity(), port );
        }
        address.setPort( "0" );
        assertEquals( "Port must be at least 1.", address.getPort().validation().message() );
        address.setPort( "65536" );
        assertEquals( "Port must be at most 65535.", override.validation().message() );
    }
}
