package example;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

/** Jobs 8, 9, 10: the editors opened from their plugin.xml registrations, their assists used through the rendered form. */
public final class EditorJobs
{
    static final String CACHE_CONFIG = "<?xml version=\"1.0\"?>\n"
        + "<cache-config xmlns=\"http://xmlns.oracle.com/coherence/coherence-cache-config\">\n"
        + "  <defaults>\n    <serializer>\n      <instance>\n        <class-name>com.tangosol.io.pof.ConfigurablePofContext</class-name>\n"
        + "      </instance>\n    </serializer>\n  </defaults>\n"
        + "  <caching-scheme-mapping>\n    <cache-mapping>\n      <cache-name>orders</cache-name>\n      <scheme-name>s2</scheme-name>\n"
        + "    </cache-mapping>\n  </caching-scheme-mapping>\n"
        + "  <caching-schemes>\n    <distributed-scheme>\n      <scheme-name>s1</scheme-name>\n    </distributed-scheme>\n"
        + "    <local-scheme>\n      <scheme-name>s2</scheme-name>\n    </local-scheme>\n  </caching-schemes>\n</cache-config>\n";

    private EditorJobs()
    {
    }

    public static void cacheConfig( String[] args ) throws Exception
    {
        final File shot = Example.shotFile( args );
        bundles();
        final IFile file = file( EclipseRuntime.project( "cacheConfigJob", null ), "coherence-cache-config.xml", CACHE_CONFIG );
        EclipseRuntime.ui( () ->
        {
            final FormEditor editor = open( file );
            final Control form = form( editor );
            System.out.println( "outline: " + outline( form ) );
            select( form, "Cache Mappings/orders" );
            System.out.println( "scheme-name s2: jump enabled=" + button( form, "SchemeName" ).isEnabled() );
            click( button( form, "SchemeName" ) );
            System.out.println( "jump selects: " + selection( form ) );
            select( form, "Cache Mappings/orders" );
            type( field( form, "SchemeName" ), "s3" );
            System.out.println( "scheme-name s3: jump enabled=" + button( form, "SchemeName" ).isEnabled() );
            type( field( form, "SchemeName" ), "s2" );
            select( form, "Defaults" );
            System.out.println( "param-type assist: " + describe( assists( form, "Serializer" ) ) );
            onShell( "Parameter Type", s -> fill( s, "java.lang.String" ) );
            follow( assists( form, "Serializer" ).get( 0 ) );
            System.out.println( "after dialog: " + describe( assists( form, "Serializer" ) ) );
            System.out.println( "xml: " + line( xml( editor ), "param-type" ) );
            if( shot != null )
            {
                EclipseRuntime.shot( form, shot );
            }
            editor.doSave( null );
            Files.writeString( file.getLocation().toFile().toPath(), CACHE_CONFIG.replace( "</caching-schemes>",
                "  <near-scheme>\n      <scheme-name>s4</scheme-name>\n    </near-scheme>\n  </caching-schemes>" ) );
            EclipseRuntime.window().getActivePage().showView( IPageLayout.ID_PROJECT_EXPLORER );
            EclipseRuntime.pump();
            EclipseRuntime.window().getActivePage().activate( editor );
            EclipseRuntime.pump();
            System.out.println( "after file changed on disk and editor activated, outline: " + outline( form ) );
            return null;
        } );
    }

    // ---- helpers shared with the tests ----

    public static void bundles() throws Exception
    {
        EclipseRuntime.ui( () ->
        {
            for( String name : new String[] { "org.eclipse.debug.ui", "org.eclipse.wst.sse.core", "org.eclipse.wst.sse.ui", "org.eclipse.jdt.ui",
                "oracle.eclipse.tools.coherence.ui" } )
            {
                EclipseRuntime.bundle( name ).start();
            }
            // No XML model handler is installed here: as if "do not show again" was ticked on the structured text
            // editor's unknown-content-type message
            InstanceScope.INSTANCE.getNode( "org.eclipse.wst.sse.ui" ).putBoolean( "showUnknownContentTypeMsg", false );
            return null;
        } );
    }

    public static IFile file( IProject project, String path, String text ) throws Exception
    {
        final IFile file = project.getFile( path );
        for( IResource r = file.getParent(); r instanceof IFolder && !r.exists(); r = r.getParent() )
        {
            ( (IFolder) r ).create( true, true, null );
        }
        if( file.exists() )
        {
            file.setContents( new ByteArrayInputStream( text.getBytes( StandardCharsets.UTF_8 ) ), true, false, null );
        }
        else
        {
            file.create( new ByteArrayInputStream( text.getBytes( StandardCharsets.UTF_8 ) ), true, null );
        }
        return file;
    }

    public static FormEditor open( IFile file ) throws Exception
    {
        final org.eclipse.ui.IWorkbenchPage page = EclipseRuntime.window().getActivePage();
        if( page.getPerspective() == null )
        {
            page.setPerspective( org.eclipse.ui.PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId( "org.eclipse.jdt.ui.JavaPerspective" ) );
        }
        final IEditorPart editor = IDE.openEditor( EclipseRuntime.window().getActivePage(), file );
        EclipseRuntime.pump();
        final List<String> pages = new ArrayList<String>();
        final FormEditor fe = (FormEditor) editor;
        Control c = form( fe );
        while( !( c instanceof CTabFolder ) )
        {
            c = c.getParent();
        }
        for( CTabItem item : ( (CTabFolder) c ).getItems() )
        {
            pages.add( item.getText() );
        }
        System.out.println( "opened " + file.getName() + " with " + editor.getClass().getSimpleName() + " (registered as "
            + editor.getSite().getId() + "), pages " + pages + ", active page " + fe.getActivePage() );
        return fe;
    }

    public static Control form( FormEditor editor )
    {
        return ( (IFormPage) editor.getActivePageInstance() ).getPartControl();
    }

    public static String xml( FormEditor editor )
    {
        for( IEditorPart part : editor.findEditors( editor.getEditorInput() ) )
        {
            if( part instanceof ITextEditor )
            {
                final ITextEditor text = (ITextEditor) part;
                return text.getDocumentProvider().getDocument( text.getEditorInput() ).get();
            }
        }
        return null;
    }

    public static String line( String text, String containing )
    {
        for( String line : text.split( "\n" ) )
        {
            if( line.contains( containing ) )
            {
                return line.trim();
            }
        }
        return "(no line with " + containing + ")";
    }

    public static <T extends Control> List<T> widgets( Control root, Class<T> type )
    {
        final List<T> list = new ArrayList<T>();
        if( type.isInstance( root ) )
        {
            list.add( type.cast( root ) );
        }
        if( root instanceof Composite )
        {
            for( Control child : ( (Composite) root ).getChildren() )
            {
                list.addAll( widgets( child, type ) );
            }
        }
        return list;
    }

    public static Text field( Control root, String property )
    {
        for( Text text : widgets( root, Text.class ) )
        {
            if( property.equals( text.getData( "property" ) ) )
            {
                return text;
            }
        }
        throw new IllegalArgumentException( "no field " + property );
    }

    public static Button button( Control root, String property )
    {
        for( Button button : widgets( root, Button.class ) )
        {
            if( button.getData( "handler" ) instanceof SapphireActionHandler
                && ( (SapphireActionHandler) button.getData( "handler" ) ).property().name().equals( property ) )
            {
                return button;
            }
        }
        throw new IllegalArgumentException( "no action on " + property );
    }

    public static List<Link> assists( Control root, String property )
    {
        final List<Link> links = new ArrayList<Link>();
        for( Link link : widgets( root, Link.class ) )
        {
            if( property.equals( link.getParent().getData( "property" ) ) )
            {
                links.add( link );
            }
        }
        return links;
    }

    public static List<String> outline( Control root )
    {
        final List<String> paths = new ArrayList<String>();
        for( Tree tree : widgets( root, Tree.class ) )
        {
            collect( tree.getItems(), paths );
        }
        return paths;
    }

    private static void collect( TreeItem[] items, List<String> paths )
    {
        for( TreeItem item : items )
        {
            paths.add( ( (MasterDetailsEditorPagePart.Node) item.getData() ).path );
            collect( item.getItems(), paths );
        }
    }

    public static String selection( Control root )
    {
        final TreeItem[] selected = widgets( root, Tree.class ).get( 0 ).getSelection();
        return selected.length == 0 ? null : ( (MasterDetailsEditorPagePart.Node) selected[ 0 ].getData() ).path;
    }

    public static void select( Control root, String path )
    {
        final Tree tree = widgets( root, Tree.class ).get( 0 );
        final TreeItem item = find( tree.getItems(), path );
        tree.setSelection( item );
        final Event event = new Event();
        event.item = item;
        tree.notifyListeners( SWT.Selection, event );
        EclipseRuntime.pump();
    }

    private static TreeItem find( TreeItem[] items, String path )
    {
        for( TreeItem item : items )
        {
            final TreeItem found = path.equals( ( (MasterDetailsEditorPagePart.Node) item.getData() ).path ) ? item : find( item.getItems(), path );
            if( found != null )
            {
                return found;
            }
        }
        return null;
    }

    public static void type( Text text, String value )
    {
        text.setText( value );
        EclipseRuntime.pump();
    }

    public static void click( Button button )
    {
        button.notifyListeners( SWT.Selection, new Event() );
        EclipseRuntime.pump();
    }

    public static void follow( Link link )
    {
        final Event event = new Event();
        event.text = "action";
        link.notifyListeners( SWT.Selection, event );
        EclipseRuntime.pump();
    }

    public static String describe( List<Link> links )
    {
        final List<String> list = new ArrayList<String>();
        for( Link link : links )
        {
            list.add( link.getData( "section" ) + ": " + link.getText() );
        }
        return list.toString();
    }

    public static void onShell( String title, Consumer<Shell> action )
    {
        EclipseRuntime.display().timerExec( 100, new Runnable()
        {
            int tries;

            @Override
            public void run()
            {
                for( Shell shell : EclipseRuntime.display().getShells() )
                {
                    if( shell.isVisible() && title.equals( shell.getText() ) )
                    {
                        action.accept( shell );
                        return;
                    }
                }
                if( tries++ < 100 )
                {
                    EclipseRuntime.display().timerExec( 100, this );
                }
            }
        } );
    }

    public static void fill( Shell shell, String... values )
    {
        final List<Text> texts = widgets( shell, Text.class );
        for( int i = 0; i < values.length; i++ )
        {
            texts.get( i ).setText( values[ i ] );
        }
        EclipseRuntime.pump();
        press( shell, values == null ? "Cancel" : "OK" );
    }

    public static void press( Shell shell, String label )
    {
        for( Button b : widgets( shell, Button.class ) )
        {
            if( b.getText().replace( "&", "" ).equals( label ) )
            {
                b.notifyListeners( SWT.Selection, new Event() );
                return;
            }
        }
        throw new IllegalArgumentException( "no button " + label );
    }
}
