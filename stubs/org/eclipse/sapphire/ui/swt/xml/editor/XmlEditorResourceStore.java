/* Stand-in for Eclipse Sapphire (XML store over a structured text editor's document: form edits change the text and the reverse). */
package org.eclipse.sapphire.ui.swt.xml.editor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.regex.*;

import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.*;
import org.eclipse.jface.text.*;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public class XmlEditorResourceStore extends XmlResourceStore {
    private static final Pattern PROLOG = Pattern.compile("^(\\s*(<\\?.*?\\?>|<!--.*?-->|<!DOCTYPE[^>]*>))*\\s*", Pattern.DOTALL);

    private final SapphireEditor editor;
    private final IDocument document;
    private boolean syncing;

    public XmlEditorResourceStore(SapphireEditor editor, StructuredTextEditor sourceEditor) {
        this.editor = editor;
        this.document = sourceEditor.getDocumentProvider().getDocument(sourceEditor.getEditorInput());
        read();
        document.addDocumentListener(new IDocumentListener() {
            public void documentAboutToBeChanged(DocumentEvent event) {
            }

            public void documentChanged(DocumentEvent event) {
                // Each change to the source text parses the whole document again into a new DOM
                // before the model refreshes, whereas Sapphire's store works on the source
                // editor's own structured DOM model.
                if (!syncing && read() && editor.getModelElement() != null && !editor.getModelElement().disposed()) {
                    editor.getModelElement().refresh();
                }
            }
        });
    }

    // Source page edits: the new document, unless the text is not well-formed yet
    private boolean read() {
        try {
            setDomDocument(parse(new ByteArrayInputStream(document.get().getBytes(StandardCharsets.UTF_8))));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    // Form edits: the changed part of the serialized document replaces the text, keeping the prolog
    @Override
    public void domChanged() {
        final String old = document.get();
        String text = "";
        if (getDomDocument().getDocumentElement() != null) {
            final Matcher prolog = PROLOG.matcher(old);
            prolog.find();
            text = (old.trim().isEmpty() ? "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" : old.substring(0, prolog.end()))
                + serialize(getDomDocument().getDocumentElement()) + "\n";
        }
        int start = 0;
        int end = 0;
        while (start < old.length() && start < text.length() && old.charAt(start) == text.charAt(start)) {
            start++;
        }
        while (end < old.length() - start && end < text.length() - start && old.charAt(old.length() - 1 - end) == text.charAt(text.length() - 1 - end)) {
            end++;
        }
        syncing = true;
        try {
            document.replace(start, old.length() - start - end, text.substring(start, text.length() - end));
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        } finally {
            syncing = false;
        }
    }

    private static String serialize(org.w3c.dom.Element root) {
        try {
            final StringWriter out = new StringWriter();
            final Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(root), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <A> A adapt(Class<A> type) {
        final IFile file = editor.getEditorInput().getAdapter(IFile.class);
        return type == IProject.class ? type.cast(file.getProject()) : editor.getEditorInput().getAdapter(type);
    }
}
