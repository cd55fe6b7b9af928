/* Stand-in for Eclipse Sapphire (an editor form page: property editors, or a master-details outline tree with the selected node's details). */
package org.eclipse.sapphire.ui.forms.swt;

import java.util.*;
import java.util.List;

import org.eclipse.sapphire.*;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.ui.*;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart.Node;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;

public class FormEditorPage extends FormPage {
    private final Element element;
    private final PartDef def;
    private MasterDetailsEditorPagePart master;
    private final List<Element> watched = new ArrayList<Element>();
    private final List<String> paths = new ArrayList<String>();
    private Tree tree;
    private Composite details;
    private final Listener listener = new Listener() {
        @Override
        public void handle(Event event) {
            tree.getDisplay().asyncExec(FormEditorPage.this::refreshOutline);
        }
    };

    public FormEditorPage(SapphireEditor editor, Element element, PartDef def) {
        super(editor, def.attr("id", "page"), def.attr("label", ""));
        this.element = element;
        this.def = def;
    }

    @Override
    protected void createFormContent(IManagedForm managedForm) {
        managedForm.getForm().setText(getTitle());
        final Composite body = managedForm.getForm().getBody();
        body.setLayout(new FillLayout());
        if (!"true".equals(def.attr("outline"))) {
            new SapphireForm(body, element, def, new SapphirePart(null, element));
            return;
        }
        master = new MasterDetailsEditorPagePart(element, def);
        final SashForm sash = new SashForm(body, SWT.HORIZONTAL);
        tree = new Tree(sash, SWT.BORDER | SWT.SINGLE);
        details = new Composite(sash, SWT.NONE);
        details.setLayout(new FillLayout());
        sash.setWeights(1, 2);
        tree.addListener(SWT.Selection, e -> master.outline().setSelection(((Node) e.item.getData()).path));
        tree.addListener(SWT.Dispose, e -> unwatch());
        master.outline().attach(this::showSelection);
        refreshOutline();
    }

    private void unwatch() {
        for (Element e : watched) {
            if (!e.disposed()) {
                e.detach(listener);
            }
        }
        watched.clear();
    }

    private void refreshOutline() {
        if (tree.isDisposed() || element.disposed()) {
            return;
        }
        unwatch();
        final List<Node> nodes = master.nodes();
        final List<String> old = new ArrayList<String>(paths);
        paths.clear();
        collect(nodes);
        if (!paths.equals(old)) {
            tree.removeAll();
            fill(null, "", nodes);
            showSelection();
        }
    }

    private void collect(List<Node> nodes) {
        for (Node node : nodes) {
            paths.add(node.path);
            watched.add(node.element);
            node.element.attach(listener);
            collect(node.children);
        }
    }

    private void fill(TreeItem parent, String prefix, List<Node> nodes) {
        for (Node node : nodes) {
            final TreeItem item = parent == null ? new TreeItem(tree, SWT.NONE) : new TreeItem(parent, SWT.NONE);
            item.setText(node.path.substring(prefix.length()));
            item.setData(node);
            fill(item, node.path + "/", node.children);
            item.setExpanded(true);
        }
    }

    private TreeItem find(TreeItem[] items, String path) {
        for (TreeItem item : items) {
            final TreeItem found = ((Node) item.getData()).path.equals(path) ? item : find(item.getItems(), path);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void showSelection() {
        final TreeItem item = find(tree.getItems(), master.outline().getSelection());
        for (Control c : details.getChildren()) {
            c.dispose();
        }
        if (item != null) {
            tree.setSelection(item);
            final Node node = (Node) item.getData();
            new SapphireForm(details, node.element, node.def, master);
        }
        details.layout(true, true);
    }
}
