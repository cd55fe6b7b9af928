/* Stand-in for Eclipse Sapphire (XML store over a structured text editor's document: form edits change the text and the reverse). */
package org.eclipse.sapphire.ui.swt.xml.editor;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public class XmlEditorResourceStore extends XmlResourceStore
{
    private static final Pattern PROLOG = Pattern.compile( "^(\\s*(<\\?.*?\\?>|<!--.*?-->|<!DOCTYPE[^>]*>))*\\s*", Pattern.DOTALL );

    private final SapphireEditor editor;
    private final IDocument document;
    private boolean syncing;

    public XmlEditorResourceStore( final SapphireEditor editor, final StructuredTextEditor sourceEditor )
    {
        this.editor = editor;
        this.document = sourceEditor.getDocumentProvider().getDocument( sourceEditor.getEditorInput() );
        read();
        this.document.addDocumentListener( new IDocumentListener()
        {
            public void documentAboutToBeChanged( final DocumentEvent event )
            {
            }

            public void documentChanged( final DocumentEvent event )
            {
                if( !XmlEditorResourceStore.this.syncing && read() )
                {
                    final Element model = editor.getModelElement();
                    if( model != null && !model.disposed() )
                    {
                        model.refresh();
                    }
                }
            }
        } );
    }

    private boolean read()
    {
        try
        {
            setDomDocument( parse( new ByteArrayInputStream( this.document.get().getBytes( StandardCharsets.UTF_8 ) ) ) );
            return true;
        }
        catch( IllegalArgumentException e )
        {
            return false;
        }
    }

    @Override
    public void domChanged()
    {
        final String old = this.document.get();
        final Matcher prolog = PROLOG.matcher( old );
        String text = "";
        if( getDomDocument().getDocumentElement() != null )
        {
            final String head = old.trim().startsWith( "<" ) && prolog.find() ? old.substring( 0, prolog.end() ) : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
            text = head + serialize( getDomDocument().getDocumentElement() ) + ( old.endsWith( "\n" ) || old.trim().isEmpty() ? "\n" : "" );
        }
        int start = 0;
        while( start < old.length() && start < text.length() && old.charAt( start ) == text.charAt( start ) )
        {
            start++;
        }
        int end = 0;
        while( end < old.length() - start && end < text.length() - start && old.charAt( old.length() - 1 - end ) == text.charAt( text.length() - 1 - end ) )
        {
            end++;
        }
        if( start == old.length() && start == text.length() )
        {
            return;
        }
        this.syncing = true;
        try
        {
            this.document.replace( start, old.length() - start - end, text.substring( start, text.length() - end ) );
        }
        catch( BadLocationException e )
        {
            throw new IllegalStateException( e );
        }
        finally
        {
            this.syncing = false;
        }
    }

    private static String serialize( final org.w3c.dom.Element root )
    {
        try
        {
            final StringWriter out = new StringWriter();
            final javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes" );
            t.transform( new DOMSource( root ), new StreamResult( out ) );
            return out.toString();
        }
        catch( Exception e )
        {
            throw new IllegalStateException( e );
        }
    }

    @Override
    public void save()
    {
        domChanged();
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public <A> A adapt( final Class<A> adapterType )
    {
        final IFile file = this.editor.getEditorInput().getAdapter( IFile.class );
        if( adapterType == IFile.class )
        {
            return (A) file;
        }
        if( adapterType == org.eclipse.core.resources.IProject.class )
        {
            return file == null ? null : (A) file.getProject();
        }
        return this.editor.getEditorInput().getAdapter( adapterType );
    }
}
