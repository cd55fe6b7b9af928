/* Stand-in for Eclipse Sapphire (an editor form page: plain property editors, or a master-details outline tree with details). */
package org.eclipse.sapphire.ui.forms.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.sapphire.ui.SapphirePart;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart.Node;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;

public class FormEditorPage extends FormPage
{
    private final Element element;
    private final PartDef def;
    private final SapphirePart part;
    private final List<Element> watched = new ArrayList<Element>();
    private Tree tree;
    private Composite details;
    private List<String> paths = new ArrayList<String>();
    private boolean queued;
    private final Listener listener = new Listener()
    {
        @Override
        public void handle( final Event event )
        {
            if( !FormEditorPage.this.queued && FormEditorPage.this.tree != null && !FormEditorPage.this.tree.isDisposed() )
            {
                FormEditorPage.this.queued = true;
                FormEditorPage.this.tree.getDisplay().asyncExec( FormEditorPage.this::refreshOutline );
            }
        }
    };

    public FormEditorPage( final SapphireEditor editor, final Element element, final PartDef def )
    {
        super( editor, def.attr( "id" ) == null ? "page" : def.attr( "id" ), def.attr( "label" ) == null ? "" : def.attr( "label" ) );
        this.element = element;
        this.def = def;
        this.part = "true".equals( def.attr( "outline" ) ) ? new MasterDetailsEditorPagePart( null, element, def ) : new SapphirePart( null, element );
    }

    public SapphirePart part()
    {
        return this.part;
    }

    @Override
    protected void createFormContent( final IManagedForm managedForm )
    {
        managedForm.getForm().setText( getTitle() );
        final Composite body = managedForm.getForm().getBody();
        body.setLayout( new FillLayout() );
        if( this.part instanceof MasterDetailsEditorPagePart )
        {
            final SashForm sash = new SashForm( body, SWT.HORIZONTAL );
            this.tree = new Tree( sash, SWT.BORDER | SWT.SINGLE );
            this.details = new Composite( sash, SWT.NONE );
            this.details.setLayout( new FillLayout() );
            sash.setWeights( 1, 2 );
            this.tree.addListener( SWT.Selection, e -> outline().setSelection( ( (Node) e.item.getData() ).path ) );
            outline().attach( this::showSelection );
            refreshOutline();
            this.tree.addListener( SWT.Dispose, e -> unwatch() );
        }
        else
        {
            new SapphireForm( body, this.element, this.def, this.part );
        }
    }

    private org.eclipse.sapphire.ui.forms.MasterDetailsContentOutline outline()
    {
        return ( (MasterDetailsEditorPagePart) this.part ).outline();
    }

    private void refreshOutline()
    {
        this.queued = false;
        if( this.tree.isDisposed() || this.element.disposed() )
        {
            return;
        }
        final List<Node> nodes = ( (MasterDetailsEditorPagePart) this.part ).nodes();
        final List<String> newPaths = new ArrayList<String>();
        unwatch();
        collect( nodes, newPaths );
        if( !newPaths.equals( this.paths ) )
        {
            this.paths = newPaths;
            this.tree.removeAll();
            fill( null, nodes );
            showSelection();
        }
        else
        {
            update( this.tree.getItems(), nodes );
        }
    }

    private void collect( final List<Node> nodes, final List<String> paths )
    {
        for( Node node : nodes )
        {
            paths.add( node.path );
            if( !this.watched.contains( node.element ) )
            {
                this.watched.add( node.element );
                node.element.attach( this.listener );
            }
            collect( node.children, paths );
        }
    }

    private void unwatch()
    {
        for( Element e : this.watched )
        {
            if( !e.disposed() )
            {
                e.detach( this.listener );
            }
        }
        this.watched.clear();
    }

    private void fill( final TreeItem parent, final List<Node> nodes )
    {
        for( Node node : nodes )
        {
            final TreeItem item = parent == null ? new TreeItem( this.tree, SWT.NONE ) : new TreeItem( parent, SWT.NONE );
            item.setText( node.label );
            item.setData( node );
            fill( item, node.children );
            item.setExpanded( true );
        }
    }

    private void update( final TreeItem[] items, final List<Node> nodes )
    {
        for( int i = 0; i < items.length; i++ )
        {
            items[ i ].setData( nodes.get( i ) );
            update( items[ i ].getItems(), nodes.get( i ).children );
        }
    }

    private TreeItem find( final TreeItem[] items, final String path )
    {
        for( TreeItem item : items )
        {
            if( ( (Node) item.getData() ).path.equals( path ) )
            {
                return item;
            }
            final TreeItem found = find( item.getItems(), path );
            if( found != null )
            {
                return found;
            }
        }
        return null;
    }

    private void showSelection()
    {
        final TreeItem item = find( this.tree.getItems(), outline().getSelection() );
        final Node node = item == null ? null : (Node) item.getData();
        if( item != null && ( this.tree.getSelectionCount() == 0 || this.tree.getSelection()[ 0 ] != item ) )
        {
            this.tree.setSelection( item );
        }
        final Object shown = this.details.getData( "node" );
        if( node == null || shown == null || shown != node.element || !this.details.getData( "path" ).equals( node.path ) )
        {
            for( org.eclipse.swt.widgets.Control c : this.details.getChildren() )
            {
                c.dispose();
            }
            if( node != null )
            {
                new SapphireForm( this.details, node.element, node.def, this.part );
            }
            this.details.setData( "node", node == null ? null : node.element );
            this.details.setData( "path", node == null ? null : node.path );
            this.details.layout( true, true );
        }
    }
}
