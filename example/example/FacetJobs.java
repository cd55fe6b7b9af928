/*
 * Drives the Coherence and GAR facet screens of a running workbench and records what each one
 * shows. Each public entry point hands one or two per-project helpers to EclipseRuntime.ui. Each
 * helper builds or opens a dialog without blocking and reads or changes its controls. Every
 * observation goes through put, which prints it and stores it in out. shot ends each helper: it
 * may save a screenshot and always closes the dialog, so any reading of the dialog has to come
 * before it. Helpers return "", so chaining them with + runs them in order inside one lambda.
 */
package example;

import java.io.File;
import java.util.*;
import java.util.List;

import oracle.eclipse.tools.coherence.facets.CoherenceFacet;
import oracle.eclipse.tools.coherence.facets.internal.CoherenceFacetInstallConfig;
import oracle.eclipse.tools.coherence.ui.facets.internal.*;
import oracle.eclipse.tools.coherence.ui.module.internal.GarDependencyPropertyPage;
import oracle.eclipse.tools.weblogic.facets.WlsGarFacet;

import org.eclipse.core.runtime.*;
import org.eclipse.jdt.core.*;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.*;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPage;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.wizard.*;
import org.eclipse.jst.j2ee.internal.ui.J2EEModuleDependenciesPropertyPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.wst.common.componentcore.internal.impl.TaskModel;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.*;
import org.eclipse.wst.common.componentcore.ui.propertypage.ModuleAssemblyRootPage;
import org.eclipse.wst.common.project.facet.core.*;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;

/** Jobs 2, 4, 5, 6, 7 (run on the UI thread): each prints, and keeps in out, what it shows. */
public final class FacetJobs {
    /**
     * Results keyed by label; a later put with the same key replaces the earlier value, and every
     * value is stored as String.valueOf of what was recorded.
     */
    static final Map<String, String> out = new HashMap<String, String>();

    public static void newGar(String[] a) throws Exception {
        EclipseRuntime.ui(() -> newGar("gar1", a));
    }

    public static void containerPage(String[] a) throws Exception {
        EclipseRuntime.ui(() -> containerPage("lib1", a));
    }

    public static void facetInstall(String[] a) throws Exception {
        // The first run installs Coherence on a plain Java project and the second on one that
        // already carries the default WebLogic GAR facet version, so the install page is shown in
        // both cases.
        EclipseRuntime.ui(() -> install("coh1", a) + install("cohGar1", a, WlsGarFacet.FACET.getDefaultVersion()));
    }

    public static void facetProperty(String[] a) throws Exception {
        EclipseRuntime.ui(() -> facetProperty("coh2", a));
    }

    public static void assembly(String[] a) throws Exception {
        // garB gets the GAR facet while javaB gets only what faceted always adds, so the two runs
        // may take different branches in assembly.
        EclipseRuntime.ui(() -> assembly("garB", a, WlsGarFacet.FACET.getDefaultVersion()) + assembly("javaB", a));
    }

    static String newGar(String name, String[] a) throws Exception {
        // The wizard is created from the newWizards extension with the GAR project wizard id and
        // driven directly, not through the New wizard selection page.
        var w = (Wizard) EclipseRuntime.create("org.eclipse.ui.newWizards", "id", "oracle.eclipse.tools.coherence.ui.garProjectWizard");
        var d = open(new WizardDialog(shell(), w));
        var p = d.getCurrentPage();
        // The first Text found under the first page receives the project name, which assumes the
        // name field comes first in that search order.
        controls(p.getControl(), Text.class).get(0).setText(name);
        // Title, page title, description, banner size and canFinish are read after the name is
        // typed, so canFinish reflects a named project.
        put("wizard", d.getShell().getText() + " / " + p.getTitle() + " / " + p.getDescription() + " / banner " + p.getImage().getBounds()
            + " / can finish " + w.canFinish());
        shot(d, a, "");
        // Finish is called on the wizard object itself after shot has closed the dialog, not
        // through the dialog's Finish button.
        w.performFinish();
        // The project the wizard made is looked up by name with no folder and wrapped as a faceted
        // project to list its facets.
        var fp = ProjectFacetsManager.create(EclipseRuntime.project(name, null));
        put(name + " facets", sorted(fp.getProjectFacets()));
        return put(name + " files", sorted(List.of(fp.getProject().getFolder("META-INF").members())));
    }

    static String containerPage(String name, String[] a) throws Exception {
        // Builds a classpath container wizard from the GAR application library container page
        // extension for a fresh Java 1.6 project, with an empty list of existing entries.
        var d = open(new WizardDialog(shell(), new ClasspathContainerWizard(new ClasspathContainerDescriptor(EclipseRuntime
            .extension("org.eclipse.jdt.ui.classpathContainerPage", "id", "oracle.eclipse.tools.coherence.GAR_APP_LIBRARY_CONTAINER")),
            JavaCore.create(faceted(name, a).getProject()), new IClasspathEntry[0])));
        var p = (IClasspathContainerPage) d.getCurrentPage();
        // The page's top-level control is cast to a Label, so this relies on the page showing only
        // one explanatory label.
        put("explanation", ((Label) p.getControl()).getText());
        put("finish() and getSelection()", p.finish() + " " + p.getSelection());
        return shot(d, a, "");
    }

    static String install(String name, String[] a, IProjectFacetVersion... facets) throws Exception {
        var fp = faceted(name, a, facets);
        // Starts from the facets the project already has and adds the default Coherence version,
        // so the page sees the same selection that a real facet wizard would pass it.
        var selected = new HashSet<IProjectFacetVersion>(fp.getProjectFacets());
        selected.add(CoherenceFacet.FACET.getDefaultVersion());
        // Finds the wizardPages extension element whose class attribute names the install page;
        // its parent element carries the action id used next.
        var e = EclipseRuntime.extension("org.eclipse.wst.common.project.facet.ui.wizardPages", "class",
            CoherenceFacetInstallPage.class.getName());
        var p = (CoherenceFacetInstallPage) e.createExecutableExtension("class");
        // The action definition creates the configuration object that the page edits and that
        // installProjectFacet later consumes, so page and install share this one instance.
        var c = (CoherenceFacetInstallConfig) ProjectFacetsManager.getActionDefinition(
            ((IConfigurationElement) e.getParent()).getAttribute("action")).createConfigObject();
        // The lambda serves as the page's wizard context, answering with the selected set built
        // above.
        p.setWizardContext(() -> selected);
        p.setConfig(c);
        // A throwaway wizard holds only this page; its performFinish does nothing because the
        // install is done explicitly below.
        var d = open(new WizardDialog(shell(), new Wizard() {
            { addPage(p); }

            public boolean performFinish() {
                return true;
            }
        }));
        var boxes = controls(p.getControl(), Button.class);
        put(name + " boxes", boxes.size() + " checked " + boxes.stream().allMatch(Button::getSelection));
        // Only when exactly three check boxes appear, the second is unticked; SWT's setSelection
        // sends no event, so Selection is fired by hand to let the page's listener update c.
        if (boxes.size() == 3) {
            boxes.get(1).setSelection(false);
            boxes.get(1).notifyListeners(SWT.Selection, new Event());
        }
        // The three flags are read from c after the optional untick, so they show what the page
        // wrote into the configuration.
        put(name + " flags", c.isSet("PROP_CREATE_OPERATIONAL_CONFIG") + " " + c.isSet("PROP_CREATE_CACHE_CONFIG") + " "
            + c.isSet("PROP_CREATE_POF_CONFIG"));
        // The project name prefixes the screenshot file so the two install runs do not overwrite
        // each other.
        shot(d, a, name);
        // Installs Coherence using the configuration the page edited, then lists what appeared
        // under src.
        fp.installProjectFacet(CoherenceFacet.FACET.getDefaultVersion(), c, null);
        return put(name + " src", sorted(List.of(fp.getProject().getFolder("src").members())));
    }

    static String facetProperty(String name, String[] a) throws Exception {
        // Opens the project's property dialog filtered to the Coherence facet property page and
        // records the facet version that page reports.
        var d = properties(faceted(name, a, CoherenceFacet.FACET.getDefaultVersion()), "oracle.eclipse.tools.coherence.ui.facetPropertyPage");
        put("installed", ((CoherenceFacetPropertyPage) d.getSelectedPage()).getProjectFacetVersion());
        return shot(d, a, "");
    }

    static String assembly(String name, String[] a, IProjectFacetVersion... facets) throws Exception {
        var fp = faceted(name, a, facets);
        var jp = JavaCore.create(fp.getProject());
        // Appends a library entry for /name/lib/util.jar; the last line reads raw classpath entry
        // 2, which is this library only when exactly two entries came before it.
        var cp = new ArrayList<IClasspathEntry>(List.of(jp.getRawClasspath()));
        cp.add(JavaCore.newLibraryEntry(new Path("/" + name + "/lib/util.jar"), null, null));
        jp.setRawClasspath(cp.toArray(new IClasspathEntry[0]), null);
        // Opens the property dialog on the module assembly root page, whose getPage gives the
        // dependency page that applies to this project, or null.
        var d = properties(fp, "org.eclipse.wst.common.componentcore.ui.propertypage.ModuleAssemblyRootPage");
        var root = (ModuleAssemblyRootPage) d.getSelectedPage();
        J2EEModuleDependenciesPropertyPage p = root.getPage();
        put(name + " page", p == null ? null : p.getClass().getSimpleName() + " / " + root.getTitle() + " / " + root.getDescription());
        if (p == null) {
            // no provider takes a plain Java project: the GAR page made on it directly shows it saves nothing there
            (p = new GarDependencyPropertyPage(fp.getProject(), root)).createContents(new Shell());
        } else {
            // Looks for a label reading exactly "Advanced" anywhere in the dialog shell.
            put(name + " advanced section", controls(d.getShell(), Label.class).stream().anyMatch(l -> l.getText().equals("Advanced")));
            var refs = new ArrayList<String>();
            // Runs each reference type's wizard fragment against a fresh TaskModel and reads
            // default.library.location, showing where each kind of reference would place libraries
            // by default.
            for (DependencyPageExtensionManager.ReferenceExtension r : p.getReferenceTypes()) {
                var f = r.getFragment();
                f.setTaskModel(new TaskModel());
                f.performFinish(null);
                refs.add(f.getClass().getSimpleName() + " " + f.getTaskModel().getObject("default.library.location"));
            }
            put(name + " reference types", sorted(refs));
        }
        shot(d, a, name);
        // performOk runs after shot has closed the dialog, and then the saved extra attributes of
        // the library entry are read back.
        p.performOk();
        return put(name + " saved", List.of(jp.getRawClasspath()[2].getExtraAttributes()));
    }

    /** A project from the folder in the arguments, with Java 1.6 and these facets installed by the facet framework. */
    static IFacetedProject faceted(String name, String[] a, IProjectFacetVersion... facets) throws Exception {
        // The first argument is the project folder unless it is missing or is "--shot"; in those
        // cases a null folder is passed.
        var folder = a.length > 0 && !a[0].equals("--shot") ? new File(a[0]) : null;
        var fp = ProjectFacetsManager.create(EclipseRuntime.project(name, folder), true, null);
        var actions = new HashSet<Action>();
        for (IProjectFacetVersion fv : facets) {
            // Each given facet version becomes an INSTALL action with no configuration; Java 1.6
            // is always added, and all actions go to the framework in one modify call.
            actions.add(new Action(Action.Type.INSTALL, fv, null));
        }
        actions.add(new Action(Action.Type.INSTALL, org.eclipse.jst.common.project.facet.core.JavaFacet.VERSION_1_6, null));
        fp.modify(actions, null);
        return fp;
    }

    /**
     * The dialog opens with only the requested page in its filter, and without blocking, so the
     * caller can drive it.
     */
    static PreferenceDialog properties(IFacetedProject fp, String id) {
        return open(org.eclipse.ui.dialogs.PreferencesUtil.createPropertyDialogOn(shell(), fp.getProject(), id, new String[] { id }, null));
    }

    static <T extends Dialog> T open(T d) {
        // This must come before open; otherwise open would run the event loop until the dialog
        // closes and the caller could not reach it.
        d.setBlockOnOpen(false);
        d.open();
        return d;
    }

    static Shell shell() {
        return EclipseRuntime.window().getShell();
    }

    static <T> List<T> controls(Control c, Class<T> type) {
        // Keeps only descendants of the given type and casts them, in the order EditorJobs.all
        // returns them.
        return EditorJobs.all(c, type::isInstance).stream().map(type::cast).toList();
    }

    static String sorted(Collection<?> c) {
        // Values are compared as strings, sorted and deduplicated, e.g. [b, a, a] becomes "[a,
        // b]", so output does not depend on collection order.
        return new TreeSet<Object>(c.stream().map(String::valueOf).toList()).toString();
    }

    static String put(String key, Object value) {
        System.out.println(key + ": " + value);
        out.put(key, String.valueOf(value));
        // Returns "" so that results can be joined with + inside a lambda and returned by the
        // helpers.
        return "";
    }

    static String shot(Dialog d, String[] a, String tag) {
        // A null file from Example.shotFile means no screenshot; otherwise, e.g., tag "coh1" and
        // shot.png give coh1shot.png in the same folder, and the dialog is closed either way.
        var f = Example.shotFile(a);
        if (f != null) {
            EclipseRuntime.shot(d.getShell(), new File(f.getParentFile(), tag + f.getName()));
        }
        d.close();
        return "";
    }
}
