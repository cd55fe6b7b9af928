/* Stand-in for Eclipse Sapphire (renders a definition's property editors: label, text field, action buttons, assist links, aux text). */
package org.eclipse.sapphire.ui.forms.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.SapphirePart;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContribution;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistSection;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;

public class SapphireForm extends Composite
{
    private final SapphirePart part;
    private final List<Editor> editors = new ArrayList<Editor>();
    private final List<Element> watched = new ArrayList<Element>();
    private final Listener listener = new Listener()
    {
        @Override
        public void handle( final Event event )
        {
            queueRefresh();
        }
    };
    private boolean queued;

    public SapphireForm( final Composite parent, final Element element, final PartDef def )
    {
        this( parent, element, def, null );
    }

    public SapphireForm( final Composite parent, final Element element, final PartDef def, final SapphirePart parentPart )
    {
        super( parent, SWT.NONE );
        this.part = new SapphirePart( parentPart, element );
        setLayout( new GridLayout( 3, false ) );
        watch( element );
        watch( element.root() );
        render( def, element );
        refresh();
        this.part.validation();
        addListener( SWT.Dispose, e -> disposeParts() );
    }

    public SapphirePart part()
    {
        return this.part;
    }

    private void watch( final Element element )
    {
        if( !this.watched.contains( element ) )
        {
            this.watched.add( element );
            element.attach( this.listener );
        }
    }

    private void render( final PartDef def, final Element element )
    {
        for( PartDef child : def.children( null ) )
        {
            if( child.tag().equals( "property" ) )
            {
                this.editors.add( new Editor( new PropertyEditorPart( this.part, element, child ), child ) );
                watch( element );
            }
            else if( child.tag().equals( "section" ) )
            {
                final Label title = new Label( this, SWT.NONE );
                title.setText( child.attr( "label" ) == null ? "" : child.attr( "label" ) );
                title.setFont( org.eclipse.jface.resource.JFaceResources.getBannerFont() );
                title.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false, 3, 1 ) );
                render( child, child.element( element ) );
            }
        }
    }

    public void queueRefresh()
    {
        if( !this.queued && !isDisposed() )
        {
            this.queued = true;
            getDisplay().asyncExec( () ->
            {
                this.queued = false;
                if( !isDisposed() )
                {
                    refresh();
                }
            } );
        }
    }

    public void refresh()
    {
        for( Editor editor : this.editors )
        {
            editor.refresh();
        }
        this.part.refreshValidation();
        layout( true, true );
        Composite top = this;
        while( top.getParent() != null && !( top.getParent() instanceof org.eclipse.swt.widgets.Shell ) )
        {
            top = top.getParent();
        }
        top.layout( true, true );
    }

    private void disposeParts()
    {
        for( Element element : this.watched )
        {
            if( !element.disposed() )
            {
                element.detach( this.listener );
            }
        }
        for( Editor editor : this.editors )
        {
            editor.part.dispose();
        }
    }

    private final class Editor
    {
        final PropertyEditorPart part;
        Control field;
        final List<Button> buttons = new ArrayList<Button>();
        Label aux;
        Composite assist;
        boolean updating;

        Editor( final PropertyEditorPart part, final PartDef def )
        {
            this.part = part;
            final PropertyDef property = part.property().definition();
            final Label label = new Label( SapphireForm.this, SWT.NONE );
            label.setText( ( def.attr( "label" ) != null ? def.attr( "label" ) : property.getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false ) ) + ":" );
            if( property instanceof ValueProperty )
            {
                final Text text = new Text( SapphireForm.this, SWT.BORDER | ( part.isReadOnly() ? SWT.READ_ONLY : 0 ) );
                text.addModifyListener( e ->
                {
                    if( !this.updating )
                    {
                        final Value<?> value = (Value<?>) part.property();
                        if( text.getText().length() == 0 )
                        {
                            value.clear();
                        }
                        else
                        {
                            value.write( text.getText() );
                        }
                    }
                } );
                this.field = text;
            }
            else
            {
                this.field = new org.eclipse.swt.widgets.List( SapphireForm.this, SWT.BORDER | SWT.V_SCROLL );
            }
            this.field.setData( "property", property.name() );
            this.field.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
            final Composite side = new Composite( SapphireForm.this, SWT.NONE );
            side.setLayout( new RowLayout() );
            for( SapphireActionHandler handler : part.handlers() )
            {
                final Button button = new Button( side, SWT.PUSH );
                button.setText( handler.getLabel() == null ? handler.getClass().getSimpleName() : handler.getLabel() );
                button.setData( "handler", handler );
                button.addListener( SWT.Selection, e ->
                {
                    handler.execute( new SwtPresentation( part, getShell() ) );
                    queueRefresh();
                } );
                this.buttons.add( button );
            }
            this.aux = new Label( side, SWT.NONE );
            if( !part.contributors().isEmpty() )
            {
                new Label( SapphireForm.this, SWT.NONE );
                this.assist = new Composite( SapphireForm.this, SWT.NONE );
                this.assist.setLayout( new RowLayout( SWT.VERTICAL ) );
                this.assist.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false, 2, 1 ) );
                this.assist.setData( "property", property.name() );
                part.contributors().forEach( c -> c.onBroadcast( SapphireForm.this::queueRefresh ) );
            }
        }

        void refresh()
        {
            this.updating = true;
            try
            {
                if( this.field instanceof Text )
                {
                    final Value<?> value = (Value<?>) this.part.property();
                    final String text = value.text( false ) == null ? "" : value.text( false );
                    final Text t = (Text) this.field;
                    if( !t.getText().equals( text ) )
                    {
                        t.setText( text );
                    }
                    t.setMessage( value.getDefaultText() == null ? "" : value.getDefaultText() );
                }
                else
                {
                    final org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List) this.field;
                    list.removeAll();
                    for( Object item : (ElementList<?>) this.part.property() )
                    {
                        list.add( itemText( (Element) item ) );
                    }
                }
            }
            finally
            {
                this.updating = false;
            }
            for( Button button : this.buttons )
            {
                final SapphireActionHandler handler = (SapphireActionHandler) button.getData( "handler" );
                handler.refreshEnablementState();
                button.setEnabled( handler.isEnabled() );
            }
            this.aux.setText( this.part.auxText() );
            if( this.assist != null )
            {
                for( Control c : this.assist.getChildren() )
                {
                    c.dispose();
                }
                for( PropertyEditorAssistSection section : this.part.assist( getShell() ).getSections() )
                {
                    for( PropertyEditorAssistContribution contribution : section.getContributions() )
                    {
                        final Link link = new Link( this.assist, SWT.NONE );
                        link.setText( contribution.text().replaceAll( "</?p>", "" ).replace( " nowrap=\"true\"", "" ) );
                        link.setData( "section", section.id() );
                        link.addListener( SWT.Selection, e ->
                        {
                            final Runnable action = contribution.link( e.text );
                            if( action != null )
                            {
                                action.run();
                            }
                            queueRefresh();
                        } );
                    }
                }
            }
        }

        private String itemText( final Element item )
        {
            for( PropertyDef p : item.type().properties() )
            {
                if( p instanceof ValueProperty )
                {
                    final String text = item.property( (ValueProperty) p ).text();
                    if( text != null )
                    {
                        return text;
                    }
                }
            }
            return item.type().getSimpleName();
        }
    }
}
