/*
 * Drives three form editors on workspace files the way a user would, inside the running workbench.
 * Each public entry runs its job through EclipseRuntime.ui and prints the text the job builds. A
 * job writes an XML file into a project, opens it by its editor registration and then works the
 * rendered form: it selects outline nodes, types into fields and presses action buttons and assist
 * links. Controls are found by the "property", "handler" and "section" data the form puts on them.
 * Every step that changes the UI pumps events afterwards, so the next read sees the result.
 * dialog() has to be armed before the step that opens a modal dialog, because its timer answers
 * that dialog from inside the dialog's own event loop.
 */
package example;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.eclipse.core.resources.*;
import org.eclipse.jdt.core.*;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart.Node;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.*;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

/** Jobs 8, 9, 10: each editor opened from its registration on a workspace file, its assists used through the rendered form. */
public final class EditorJobs {
    public static void cacheConfig(String[] a) throws Exception {
        // Example.shotFile gives null without "--shot", in which case shot() below does nothing.
        print(() -> cacheConfig("cacheJob", Example.shotFile(a)));
    }

    public static void application(String[] a) throws Exception {
        print(() -> application("appJob", Example.shotFile(a)));
    }

    public static void override(String[] a) throws Exception {
        print(() -> override("overrideJob", Example.shotFile(a)));
    }

    /**
     * Prints the job's text without a newline; every job ends its own lines with "\n".
     */
    static void print(Callable<String> job) throws Exception {
        System.out.print(EclipseRuntime.ui(job));
    }

    static final String CACHE = "<?xml version=\"1.0\"?>\n<cache-config xmlns=\"http://xmlns.oracle.com/coherence/coherence-cache-config\">\n"
        + "<defaults><serializer><instance><class-name>com.tangosol.io.pof.ConfigurablePofContext</class-name></instance></serializer></defaults>\n"
        + "<caching-scheme-mapping><cache-mapping><cache-name>orders</cache-name><scheme-name>s2</scheme-name></cache-mapping></caching-scheme-mapping>\n"
        + "<caching-schemes><distributed-scheme><scheme-name>s1</scheme-name></distributed-scheme>"
        + "<local-scheme><scheme-name>s2</scheme-name></local-scheme></caching-schemes>\n</cache-config>\n";

    /**
     * Checks the outline and the scheme-name jump, then uses the serializer's param-type assist
     * through its dialog and saves. It then rewrites the file on disk with an extra near-scheme s4
     * and checks that the outline picks it up once the editor is activated again.
     */
    static String cacheConfig(String name, File shot) throws Exception {
        var file = file(EclipseRuntime.project(name, null), "coherence-cache-config.xml", CACHE);
        var e = open(file);
        var f = form(e);
        var out = opened(e) + "outline " + paths(f) + "\n";
        out += "scheme-name s2: " + jump(f, "Cache Mappings/orders", "SchemeName", "s3", "scheme-name s3") + "\n";
        select(f, "Defaults");
        out += "param-type assist " + assists(f, "Serializer");
        // Armed before follow(), which opens the "Parameter Type" dialog; the timer types
        // java.lang.String into it and presses OK.
        dialog("Parameter Type", "java.lang.String");
        follow(f, "Serializer", 0);
        out += ", after naming java.lang.String " + assists(f, "Serializer") + ", xml " + line(xml(e), "param-type") + "\n";
        shot(f, shot);
        e.doSave(null);
        Files.writeString(file.getLocation().toFile().toPath(), CACHE.replace("</caching-schemes>", "<near-scheme><scheme-name>s4</scheme-name></near-scheme></caching-schemes>"));
        file.getLocation().toFile().setLastModified(System.currentTimeMillis() + 2000); // a stamp the save did not leave
        // Depth zero refreshes just this file, so the workspace records the newer stamp written
        // above.
        file.refreshLocal(0, null);
        // Activating another part and then the editor again is what makes the editor look at the
        // file on disk.
        e.getSite().getPage().showView(IPageLayout.ID_PROJECT_EXPLORER);
        e.getSite().getPage().activate(e);
        // Waits at most 50 rounds of 100 ms, about five seconds, and stops early once any outline
        // path contains "s4".
        for (int i = 0; i < 50 && !paths(f).contains("s4"); i++) {
            Thread.sleep(100); // the text editor takes the new file in asynchronously
            EclipseRuntime.pump();
        }
        return out + "file changed on disk, editor activated: outline " + paths(f) + "\n";
    }

    static final String APP = "<?xml version=\"1.0\"?>\n<coherence-application xmlns=\"http://xmlns.oracle.com/coherence/coherence-application\">\n"
        + "<cache-configuration-ref>META-INF/coherence-cache-config.xml</cache-configuration-ref>\n"
        + "<pof-configuration-ref>META-INF/pof-config.xml</pof-configuration-ref>\n</coherence-application>\n";

    /**
     * Exercises the cache configuration reference assists: naming an override property through its
     * dialog, then the second assist link, reported as Clear. The POF reference is read only to
     * show its assists when a default exists.
     */
    static String application(String name, File shot) throws Exception {
        var e = open(file(EclipseRuntime.project(name, null), "META-INF/coherence-application.xml", APP));
        var f = form(e);
        var out = opened(e) + "cache configuration assists " + assists(f, "CacheConfigurationRef");
        dialog("Override Property", "cache-config/app");
        follow(f, "CacheConfigurationRef", 0);
        out += "; named cache-config/app: " + assists(f, "CacheConfigurationRef") + ", xml " + line(xml(e), "cache-configuration-ref") + "\n";
        shot(f, shot);
        out += "POF configuration (has a default) assists " + assists(f, "PofConfigurationRef") + "\n";
        follow(f, "CacheConfigurationRef", 1);
        return out + "after Clear: assists " + assists(f, "CacheConfigurationRef") + ", xml " + line(xml(e), "cache-configuration-ref") + "\n";
    }

    static final String OVERRIDE = "<?xml version=\"1.0\"?>\n<coherence xmlns=\"http://xmlns.oracle.com/coherence/coherence-operational-config\">\n"
        + "<cluster-config><unicast-listener><socket-provider>ssl1</socket-provider><well-known-addresses>\n"
        + "<socket-address id=\"1\"><address>127.0.0.1</address><port>7574</port></socket-address>\n</well-known-addresses></unicast-listener>\n"
        + "<socket-providers><socket-provider id=\"ssl1\"><ssl/></socket-provider><socket-provider id=\"plain\"><tcp/></socket-provider></socket-providers>\n"
        + "<filters><filter><filter-name>symmetric-encryption</filter-name><init-params><init-param><param-value>AES/CBC/PKCS5Padding</param-value>"
        + "</init-param></init-params></filter></filters>\n<service-guardian><service-failure-policy><class-factory-name>p.Factory</class-factory-name>"
        + "<method-name>create</method-name></service-failure-policy></service-guardian></cluster-config>\n</coherence>\n";

    /**
     * Works the operational override editor on a faceted project that has a Java class p.Factory.
     * The job covers the cache factory browse, a jump on Cluster's Name, the method-name jump into
     * the Java editor and three transformation dialog answers. It ends with unsetting a port and
     * the restore assist on well known addresses.
     */
    static String override(String name, File shot) throws Exception {
        var p = FacetJobs.faceted(name, new String[0]).getProject();
        var java = file(p, "src/p/Factory.java", "package p;\npublic class Factory {\n    public static Object create() {\n        return null;\n    }\n}\n");
        var e = open(file(p, "tangosol-coherence-override.xml", OVERRIDE));
        var f = form(e);
        // The Factory.java location is what browse() answers the native file dialog with.
        var out = opened(e) + "outline " + paths(f) + "\n" + browse(f, java.getLocation().toString());
        out += "socket provider ssl1: " + jump(f, "Cluster", "Name", "nope", "nope") + "\n";
        select(f, "Cluster/Service Failure Policy");
        out += "method create of p.Factory: jump enabled " + button(f, "MethodName").isEnabled();
        click(button(f, "MethodName"));
        // The method-name jump opens the Java editor, which is now the page's active editor; its
        // selection text shows where the jump landed.
        var editor = (ITextEditor) e.getSite().getPage().getActiveEditor();
        out += ", opens " + editor.getTitle() + " at " + ((ITextSelection) editor.getSelectionProvider().getSelection()).getText();
        // Gives focus back to the form editor, since the jump left the Java editor active.
        e.getSite().getPage().activate(e);
        type(f, "MethodName", "destroy");
        out += "; destroy: jump enabled " + button(f, "MethodName").isEnabled() + "\n";
        select(f, "Cluster/Encryption Filter");
        // Each pair is the text typed and the dialog answer; "OK" and "Cancel" type nothing into
        // the dialog, they only decide which button dialog() presses.
        for (String[] t : new String[][] { { "AES/CBC/PKCS5Padding", "OK" }, { "AES/CBC", "OK" }, { "AES/CBC", "Cancel" } }) {
            type(f, "Transformation", t[0]);
            var seen = dialog("Transformation", t[1]);
            click(button(f, "Transformation"));
            out += "transformation " + t[0] + ": dialog " + seen + ", " + t[1] + " -> " + field(f, "Transformation").getText() + "\n";
        }
        select(f, "Cluster/Well Known Addresses/127.0.0.1");
        out += "port 7574 assists " + assists(f, "Port");
        // An empty text removes the value, so the second assists list shows the unset state.
        type(f, "Port", "");
        out += ", unset " + assists(f, "Port") + "\n";
        select(f, "Cluster");
        type(f, "Name", "ssl1");
        shot(f, shot);
        out += "well known addresses assists " + assists(f, "WellKnownAddresses");
        follow(f, "WellKnownAddresses", 0);
        return out + ", after restore: " + assists(f, "WellKnownAddresses") + ", xml " + line(xml(e), "socket-address") + "\n";
    }

    /** On the outline node: the jump of the property as the file has it, then with the value bad. */
    static String jump(Control f, String node, String property, String bad, String badLabel) {
        // Reselected after the click, because the jump may move the outline selection to another
        // node.
        select(f, node);
        var out = "jump enabled " + button(f, property).isEnabled();
        click(button(f, property));
        out += ", selects " + selection(f);
        select(f, node);
        type(f, property, bad);
        return out + "; " + badLabel + ": jump enabled " + button(f, property).isEnabled();
    }

    /**
     * Selects the "Cache Factory" node, arms the native file dialog with the given path and clicks
     * the CacheConfig browse button; the field text is whatever the form took from the dialog.
     */
    static String browse(Control f, String chosen) {
        select(f, "Cache Factory");
        ExportJobs.fileDialog(chosen, null, null);
        click(button(f, "CacheConfig"));
        return "source path browse, " + chosen + " chosen: " + field(f, "CacheConfig").getText() + "\n";
    }

    // ---- helpers, also used by the tests ----

    static IFile file(IProject project, String path, String text) throws Exception {
        // Creates missing parent folders, then replaces the contents of an existing file or
        // creates it; both use force, and the bytes use the platform default charset.
        var file = project.getFile(path);
        mkdirs(file.getParent());
        if (file.exists()) {
            file.setContents(new ByteArrayInputStream(text.getBytes()), true, false, null);
        } else {
            file.create(new ByteArrayInputStream(text.getBytes()), true, null);
        }
        return file;
    }

    /**
     * Recursion stops at the first existing folder or at a non-folder container such as the
     * project, so ancestors are created outermost first.
     */
    static void mkdirs(IContainer c) throws Exception {
        if (c instanceof IFolder && !c.exists()) {
            mkdirs(c.getParent());
            ((IFolder) c).create(true, true, null);
        }
    }

    /**
     * IDE.openEditor chooses the editor from the file's registration; the cast throws
     * ClassCastException if something other than a FormEditor opens.
     */
    static FormEditor open(IFile file) throws Exception {
        var e = (FormEditor) IDE.openEditor(EclipseRuntime.window().getActivePage(), file);
        EclipseRuntime.pump();
        return e;
    }

    static String opened(FormEditor e) {
        // The active page's control sits directly in the multi-page editor's tab folder, so the
        // tab texts are the page names and the selected index is the page shown first.
        var tabs = (CTabFolder) form(e).getParent();
        var pages = new ArrayList<String>();
        Arrays.stream(tabs.getItems()).forEach(i -> pages.add(i.getText()));
        return e.getEditorInput().getName() + " opens in " + e.getClass().getSimpleName() + " (" + e.getSite().getId() + "), pages " + pages
            + ", first shown " + pages.get(tabs.getSelectionIndex()) + "\n";
    }

    /**
     * The control of whichever page is active at call time, normally the form page right after
     * open().
     */
    static Control form(FormEditor e) {
        return e.getActivePageInstance().getPartControl();
    }

    static String xml(FormEditor e) {
        // Takes the first nested editor for the same input that is a text editor and returns its
        // live document, unsaved edits included; get() throws if none exists.
        var text = (ITextEditor) Arrays.stream(e.findEditors(e.getEditorInput())).filter(p -> p instanceof ITextEditor).findFirst().get();
        return text.getDocumentProvider().getDocument(text.getEditorInput()).get();
    }

    /**
     * First line containing the fragment, e.g. line(text, "param-type") returns the whole
     * param-type line, or "(no param-type)" when none matches.
     */
    static String line(String text, String part) {
        return Arrays.stream(text.split("\n")).filter(l -> l.contains(part)).findFirst().orElse("(no " + part + ")");
    }

    static void shot(Control c, File png) {
        if (png != null) {
            EclipseRuntime.shot(c, png);
        }
    }

    /**
     * Preorder depth-first walk, the root before its children; non-composites have no children.
     */
    static List<Control> all(Control root, Predicate<Control> p) {
        var list = new ArrayList<Control>();
        if (p.test(root)) {
            list.add(root);
        }
        for (var child : root instanceof Composite ? ((Composite) root).getChildren() : new Control[0]) {
            list.addAll(all(child, p));
        }
        return list;
    }

    /**
     * First Text in preorder tagged with the property; get(0) throws IndexOutOfBoundsException
     * when the form shows no such field.
     */
    public static Text field(Control root, String property) {
        return (Text) all(root, c -> c instanceof Text && property.equals(c.getData("property"))).get(0);
    }

    /**
     * The pump lets the change reach the model and the rest of the form before the next read.
     */
    static void type(Control root, String property, String text) {
        field(root, property).setText(text);
        EclipseRuntime.pump();
    }

    static Button button(Control root, String property) {
        // The property match reads the SapphireActionHandler stored on the control, so any control
        // with "handler" data must hold that type or the cast throws.
        return (Button) all(root, c -> c.getData("handler") != null && ((SapphireActionHandler) c.getData("handler")).property().name().equals(property)).get(0);
    }

    static void click(Button b) {
        // Sends the selection event straight to the button's listeners instead of simulating a
        // mouse click.
        b.notifyListeners(SWT.Selection, new Event());
        EclipseRuntime.pump();
    }

    static List<Control> links(Control root, String property) {
        // Assist links are matched by the "property" data on their parent, not on the link itself.
        return all(root, c -> c instanceof Link && property.equals(c.getParent().getData("property")));
    }

    static String assists(Control root, String property) {
        var list = new ArrayList<String>();
        // Markup is stripped from the link text, so "Set <a href=\"x\">value</a>" reads "Set
        // value"; each entry is prefixed with the link's "section" data.
        links(root, property).forEach(l -> list.add(l.getData("section") + ": " + ((Link) l).getText().replaceAll("<[^>]+>", "")));
        return list.toString();
    }

    static void follow(Control root, String property, int index) {
        var event = new Event();
        // Link selection listeners read the href from event.text, so this behaves like a click on
        // an anchor whose href is "action".
        event.text = "action";
        // index counts links in preorder, so 0 is the first link shown for the property.
        links(root, property).get(index).notifyListeners(SWT.Selection, event);
        EclipseRuntime.pump();
    }

    static Tree tree(Control root) {
        return (Tree) all(root, c -> c instanceof Tree).get(0);
    }

    /**
     * The first Tree in the form is the outline; its node paths come back in preorder.
     */
    static List<String> paths(Control root) {
        var paths = new ArrayList<String>();
        collect(tree(root).getItems(), paths, null, null);
        return paths;
    }

    /**
     * Always walks the whole tree and adds every path, while passing the match down and back up.
     * found stays as it came in unless an item's path equals find, so the last match in preorder
     * is returned, and null if none matches.
     */
    static TreeItem collect(TreeItem[] items, List<String> paths, String find, TreeItem found) {
        for (var item : items) {
            var path = ((Node) item.getData()).path;
            paths.add(path);
            found = path.equals(find) ? item : collect(item.getItems(), paths, find, found);
        }
        return found;
    }

    static String selection(Control root) {
        // Throws ArrayIndexOutOfBoundsException when nothing is selected in the outline.
        return ((Node) tree(root).getSelection()[0].getData()).path;
    }

    static void select(Control root, String path) {
        var event = new Event();
        // Only a selection event carrying the item is sent; an unknown path sends a null item.
        event.item = collect(tree(root).getItems(), new ArrayList<String>(), path, null);
        tree(root).notifyListeners(SWT.Selection, event);
        EclipseRuntime.pump();
    }

    /** When the dialog titled so opens: notes its fields, types the value into the first unless it is OK or Cancel, presses OK or Cancel. */
    static List<String> dialog(String title, String value) {
        // Returned at once and filled later, when the timer finds the dialog; read it only after
        // the step that opened the dialog has returned.
        var seen = new ArrayList<String>();
        var display = EclipseRuntime.display();
        display.timerExec(100, new Runnable() {
            public void run() {
                var shell = Arrays.stream(display.getShells()).filter(s -> s.isVisible() && title.equals(s.getText())).findFirst();
                if (shell.isEmpty()) {
                    // Keeps polling every 100 ms until a visible shell with that exact title
                    // appears, with no limit.
                    display.timerExec(100, this);
                    return;
                }
                all(shell.get(), c -> c instanceof Text).forEach(t -> seen.add(((Text) t).getText()));
                if (!value.equals("OK") && !value.equals("Cancel")) {
                    ((Text) all(shell.get(), c -> c instanceof Text).get(0)).setText(value);
                }
                press(shell.get(), value.equals("Cancel") ? "Cancel" : "OK");
            }
        });
        return seen;
    }

    static void press(Control shell, String label) {
        // Mnemonic ampersands are removed and a prefix match is used, so "&OK" matches "OK"; the
        // first button in preorder wins.
        all(shell, c -> c instanceof Button && ((Button) c).getText().replace("&", "").startsWith(label)).get(0).notifyListeners(SWT.Selection, new Event());
        EclipseRuntime.pump();
    }
}
