/*
 * Drives the export wizard for the archive the way a user would and reports what it shows and
 * writes. The wizard comes from its export registration with a chosen selection and is opened in a
 * non-blocking dialog. The native GTK file dialog is answered from timers through SWT's internal
 * GTK bindings, then Finish is pressed and the written zip is listed. A second wizard, given a
 * project that does not exist, shows the error path.
 */
package example;

import java.io.File;
import java.util.*;
import java.util.zip.ZipFile;

import oracle.eclipse.tools.coherence.ui.internal.wizard.GarExportWizard;
import oracle.eclipse.tools.weblogic.facets.WlsGarFacet;

import org.eclipse.core.resources.*;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.internal.Converter;
import org.eclipse.swt.internal.gtk.*;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/** Job 3 (wizard side): the export wizard from its registration, its browse dialog and Finish. */
public final class ExportJobs {
    public static void exportGar(String[] a) throws Exception {
        System.out.print(EclipseRuntime.ui(() -> exportGar("garA", new File(System.getProperty("java.io.tmpdir"), "garOut"), Example.shotFile(a))));
    }

    static String exportGar(String name, File dir, File shot) throws Exception {
        // The project gets a Java source, a full build, an application descriptor and a library
        // jar, so the export has content to archive.
        var p = FacetJobs.faceted(name, new String[0], WlsGarFacet.FACET.getDefaultVersion()).getProject();
        EditorJobs.file(p, "src/p/A.java", "package p; class A {}");
        p.build(IncrementalProjectBuilder.FULL_BUILD, null);
        EditorJobs.file(p, "META-INF/coherence-application.xml", "<coherence-application/>");
        EditorJobs.file(p, "lib/x.jar", "jar");
        // Three wizards show which project is preset for the faceted project, for a plain project
        // and for an empty selection.
        var out = "preset: " + name + " -> " + wizard(p).element().getProject().content() + ", plain project -> "
            + wizard(EclipseRuntime.project(name + "Plain", null)).element().getProject().content() + ", no selection -> "
            + wizard(null).element().getProject().content() + "\n";
        var w = wizard(p);
        var d = new WizardDialog(EclipseRuntime.window().getShell(), w);
        // Not blocking, so open() returns and this thread can drive the dialog while it is shown.
        d.setBlockOnOpen(false);
        d.open();
        d.getShell().setBounds(d.getShell().getDisplay().getBounds());
        // GTK's open dialog shows a preset file name only when the file exists: one here and in the working directory
        var gar = new File(dir, name + ".gar");
        var here = new File(name + ".gar");
        dir.mkdirs();
        gar.createNewFile();
        here.createNewFile();
        if (shot != null) {
            EclipseRuntime.shot(d.getShell(), shot);
        }
        var seen = fileDialog(gar.getPath(), d.getShell(), shot == null ? null : new File(shot.getPath().replace(".png", "-browse.png")));
        EditorJobs.click(EditorJobs.button(d.getShell(), "Destination"));
        // Removed once the first browse is done, so the second browse sees the file only in the
        // output folder.
        here.delete();
        out += "browse dialog: file " + seen[0] + ", filter " + seen[1] + "; " + gar + " chosen -> destination " + w.element().getDestination().text() + "\n";
        seen = fileDialog(gar.getPath(), d.getShell(), null);
        EditorJobs.click(EditorJobs.button(d.getShell(), "Destination"));
        out += "browse again: file " + seen[0] + ", filter " + seen[1] + "\n";
        EditorJobs.press(d.getShell(), "Finish");
        // Opens the archive Finish wrote and lists every entry name.
        try (var zip = new ZipFile(new File(dir, name + ".gar"))) {
            out += "archive " + zip.getName() + ": " + Collections.list(zip.entries()) + "\n";
        }
        var bad = wizard(p);
        var d2 = new WizardDialog(EclipseRuntime.window().getShell(), bad);
        d2.setBlockOnOpen(false);
        d2.open();
        // The model is set directly rather than through the form; the output then shows the page's
        // error message and whether nope.gar was written.
        bad.element().setProject("nope");
        bad.element().getDestination().write(dir.getPath() + "/nope.gar");
        EditorJobs.press(d2.getShell(), "Finish");
        out += "finish with project nope: error \"" + d2.getCurrentPage().getErrorMessage() + "\", written " + new File(dir, "nope.gar").exists() + "\n";
        d2.close();
        return out;
    }

    static GarExportWizard wizard(IProject selected) throws Exception {
        // Instantiated from the export wizard registration, as the workbench's export menu would
        // do, and then initialised with the selection.
        var w = (GarExportWizard) EclipseRuntime.create("org.eclipse.ui.exportWizards", "id", "oracle.eclipse.tools.coherence.ui.garExportWizard");
        w.init(PlatformUI.getWorkbench(), selected == null ? StructuredSelection.EMPTY : new StructuredSelection(selected));
        return w;
    }

    /** Answers the next native file dialog: notes its file and filter, takes a shot of the shell, selects the path and accepts. */
    static String[] fileDialog(String path, Shell shell, File shot) {
        // Returned at once and filled later by the timer: index 0 is the file name the dialog
        // shows and index 1 its filter name, both null until then.
        var seen = new String[2];
        var display = EclipseRuntime.display();
        display.timerExec(500, new Runnable() {
            public void run() {
                // Scans the GTK top-level windows every 200 ms until a visible file chooser
                // appears, with no limit.
                for (long l = GTK.gtk_window_list_toplevels(); l != 0; l = OS.g_list_next(l)) {
                    long w = OS.g_list_data(l);
                    if ("GtkFileChooserDialog".equals(str(OS.G_OBJECT_TYPE_NAME(w))) && GTK.gtk_widget_get_visible(w)) {
                        // The 2000 ms wait lets the dialog fill in its preset name and filter
                        // before they are read.
                        display.timerExec(2000, () -> {
                            long filter = GTK.gtk_file_chooser_get_filter(w);
                            seen[0] = str(GTK3.gtk_file_chooser_get_filename(w));
                            seen[1] = str(filter == 0 ? 0 : GTK.gtk_file_filter_get_name(filter));
                            if (shot != null) {
                                EclipseRuntime.shot(shell, shot);
                            }
                            // Converted to a NUL-terminated multibyte string and copied into
                            // GTK-allocated memory, since the chooser takes a C string pointer.
                            var b = Converter.wcsToMbcs(path, true);
                            long ptr = OS.g_malloc(b.length);
                            org.eclipse.swt.internal.C.memmove(ptr, b, b.length);
                            GTK3.gtk_file_chooser_set_filename(w, ptr);
                            // Emits the chooser's response signal a second later so the set file
                            // name has landed, which closes the dialog with that file.
                            display.timerExec(1000, () -> OS.g_signal_emit_by_name(w, Converter.wcsToMbcs("response", true), -3));
                        });
                        return;
                    }
                }
                display.timerExec(200, this);
            }
        });
        return seen;
    }

    /**
     * A zero pointer gives null, as for a dialog with no filter.
     */
    static String str(long p) {
        return p == 0 ? null : Converter.cCharPtrToJavaString(p, false);
    }
}
