/*
 * Facet install page that adds up to three check boxes below the inherited library-provider
 * controls and writes each box's state into the install config as a Boolean property. setConfig
 * must run before createPageContents, because the GAR branch and every listener write through the
 * stored config. When the GAR facet is among the selected facets, the operational-config box is
 * never built and its property is forced to false; the cache and POF boxes are built in every
 * case. All boxes start checked, but a listener writes only when the user toggles its box, so
 * until then the config keeps whatever values it already held.
 */
package oracle.eclipse.tools.coherence.ui.facets.internal;

import oracle.eclipse.tools.coherence.facets.internal.CoherenceFacetInstallConfig;
import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.weblogic.facets.WlsGarFacet;

import org.eclipse.jst.common.project.facet.ui.libprov.LibraryFacetInstallPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public final class CoherenceFacetInstallPage extends LibraryFacetInstallPage
{

    /**
     * Typed view of the object handed to setConfig; null until that call.
     */
    private CoherenceFacetInstallConfig config = null;

    /**
     * Stays null when the page is built for a GAR project, because the box is then never created;
     * later code checks for that.
     */
    private Button createOperationalConfigCheckBox;
    private Button createCacheConfigCheckBox;
    private Button createPofConfigCheckBox;

    public CoherenceFacetInstallPage ()
    {
        super( "coherence.install" ); //$NON-NLS-1$

        setTitle( Resources.pageTitle );
        setDescription( Resources.pageDescription );
    }

    @Override
    public void setConfig( final Object config )
    {
        super.setConfig( config );
        // The base class stores the untyped object first; this cast throws ClassCastException if
        // any other config type is passed.
        this.config = (CoherenceFacetInstallConfig) config;
    }

    /**
     * Scans the facets chosen in the wizard context and skips entries that are not facet versions.
     * Returns true on the first entry whose facet equals the GAR facet; an empty selection gives
     * false.
     */
    private boolean isGar()
    {
        // true if the GAR facet is among the selected project facets
        for( final Object object : this.context.getSelectedProjectFacets() )
        {
            if( object instanceof IProjectFacetVersion &&
                WlsGarFacet.FACET.equals( ( (IProjectFacetVersion) object ).getProjectFacet() ) )
            {
                return true;
            }
        }

        return false;
    }

    @Override
    protected Control createPageContents( final Composite parent )
    {
        final Composite rootComposite = new Composite( parent, SWT.NONE );
        rootComposite.setLayout( SwtUtil.glayout( 1, 0, 0 ) );

        // The inherited library controls go first in a one-column grid, so the check boxes sit
        // beneath them.
        final Control librariesControl = super.createPageContents( rootComposite );
        librariesControl.setLayoutData( SwtUtil.gdhfill() );

        final Composite composite = new Composite( rootComposite, SWT.NONE );
        // The grid has three columns, but every child spans all three, so each box and the note
        // take a full row.
        composite.setLayout( SwtUtil.glayout( 3 ) );
        composite.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, false ) );

        // create coherence operational override configuration file
        if( !isGar() )
        {
            this.createOperationalConfigCheckBox = new Button( composite, SWT.CHECK );
            this.createOperationalConfigCheckBox.setText( Resources.createOperationalConfig );
            GridData gd = new GridData();
            gd.horizontalSpan = 3;
            this.createOperationalConfigCheckBox.setLayoutData( gd );
            this.createOperationalConfigCheckBox.setSelection( true );
        }
        else
        {
            // No box exists on this path to change the value, so the property is fixed to false
            // here and the GAR project gets no operational override file.
            this.config.setProperty( "PROP_CREATE_OPERATIONAL_CONFIG", Boolean.FALSE );
        }

        // create coherence cache configuration file
        this.createCacheConfigCheckBox = new Button( composite, SWT.CHECK );
        this.createCacheConfigCheckBox.setText( Resources.createCacheConfig );
        GridData gd = new GridData();
        gd.horizontalSpan = 3;
        this.createCacheConfigCheckBox.setLayoutData( gd );
        this.createCacheConfigCheckBox.setSelection( true );

        final Label cacheConfigNote = new Label( composite, SWT.WRAP );
        cacheConfigNote.setText( Resources.cacheConfigNote );
        // The note is drawn in the system dark gray so it reads as help text rather than as a
        // control.
        cacheConfigNote.setForeground( parent.getDisplay().getSystemColor( SWT.COLOR_DARK_GRAY ) );
        gd = new GridData( SWT.FILL, SWT.TOP, true, false, 1, 1 );
        gd.horizontalSpan = 3;
        // The 18-pixel indent sets the note in under the cache check box it explains.
        gd.horizontalIndent = 18;
        cacheConfigNote.setLayoutData( gd );

        // create POF configuration file for portable object serialization
        this.createPofConfigCheckBox = new Button( composite, SWT.CHECK );
        this.createPofConfigCheckBox.setText( Resources.createPofConfig );
        gd = new GridData();
        gd.horizontalSpan = 3;
        this.createPofConfigCheckBox.setLayoutData( gd );
        this.createPofConfigCheckBox.setSelection( true );

        // The guard is needed because the field is still null on the GAR path.
        if( this.createOperationalConfigCheckBox != null )
        {
            this.createOperationalConfigCheckBox.addSelectionListener( new SelectionListener()
            {
                public void widgetDefaultSelected( final SelectionEvent e )
                {
                    // nothing to do
                }

                public void widgetSelected( final SelectionEvent e )
                {
                    // The box is read at event time rather than taken from the event, so the
                    // stored property matches the box after each toggle.
                    final boolean selected = CoherenceFacetInstallPage.this.createOperationalConfigCheckBox.getSelection();
                    final CoherenceFacetInstallConfig cfg = CoherenceFacetInstallPage.this.config;

                    if( selected )
                    {
                        cfg.setProperty( "PROP_CREATE_OPERATIONAL_CONFIG", Boolean.TRUE );
                    }
                    else
                    {
                        cfg.setProperty( "PROP_CREATE_OPERATIONAL_CONFIG", Boolean.FALSE );
                    }
                }
            } );
        }

        this.createCacheConfigCheckBox.addSelectionListener( new SelectionListener()
        {
            public void widgetDefaultSelected( final SelectionEvent e )
            {
                // nothing to do
            }

            public void widgetSelected( final SelectionEvent e )
            {
                // Same pattern as the operational box: each toggle writes TRUE or FALSE to the
                // cache-config property.
                final boolean selected = CoherenceFacetInstallPage.this.createCacheConfigCheckBox.getSelection();
                final CoherenceFacetInstallConfig cfg = CoherenceFacetInstallPage.this.config;

                if( selected )
                {
                    cfg.setProperty( "PROP_CREATE_CACHE_CONFIG", Boolean.TRUE );
                }
                else
                {
                    cfg.setProperty( "PROP_CREATE_CACHE_CONFIG", Boolean.FALSE );
                }
            }
        } );

        this.createPofConfigCheckBox.addSelectionListener( new SelectionListener()
        {
            public void widgetDefaultSelected( final SelectionEvent e )
            {
                // nothing to do
            }

            public void widgetSelected( final SelectionEvent e )
            {
                // Same pattern again, for the POF-config property.
                final boolean selected = CoherenceFacetInstallPage.this.createPofConfigCheckBox.getSelection();
                final CoherenceFacetInstallConfig cfg = CoherenceFacetInstallPage.this.config;

                if( selected )
                {
                    cfg.setProperty( "PROP_CREATE_POF_CONFIG", Boolean.TRUE );
                }
                else
                {
                    cfg.setProperty( "PROP_CREATE_POF_CONFIG", Boolean.FALSE );
                }
            }
        } );

        return rootComposite;
    }

    /**
     * Message strings that NLS loads from the properties bundle named after
     * CoherenceFacetInstallPage. Each public static field is filled from the key with the same
     * name.
     */
    private static final class Resources extends NLS
    {

        public static String pageTitle;
        public static String pageDescription;

        public static String createOperationalConfig;
        public static String createCacheConfig;
        public static String createPofConfig;
        public static String cacheConfigNote;

        static
        {
            initializeMessages( CoherenceFacetInstallPage.class.getName(), Resources.class );
        }
    }

}
