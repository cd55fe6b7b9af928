/*
 * Runs the editor jobs and the GAR export wizard on the UI thread and checks the text report each
 * job returns. The checks match fixed phrases in that report: page lists, assist actions, jump
 * targets, dialog results and the XML that results. The Eclipse runtime is started once, and each
 * job runs inside EclipseRuntime.ui, which hands back the job's string for the assertions. The
 * last test builds a form by hand to reach assist rules that the scripted jobs do not cover.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import oracle.eclipse.tools.coherence.descriptors.application.*;

import org.eclipse.sapphire.modeling.xml.*;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireForm;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.*;

/** Jobs 8, 9, 10 and the export wizard of job 3 as the example runs them, and the assist rules they do not reach. */
class EditorJobsTest {
    /**
     * Runs once before any test, because every job needs the started runtime.
     */
    @BeforeAll
    static void start() throws Exception {
        EclipseRuntime.start();
    }

    @Test
    void cacheConfigEditorJumpsAndNamesParamType() throws Exception {
        var out = EclipseRuntime.ui(() -> EditorJobs.cacheConfig("tCache", null));
        assertTrue(out.contains("pages [Cache Configuration, Source], first shown Cache Configuration"), out);
        // The report must show the jump from s2 as enabled and landing on Caching Schemes/s2,
        // while the jump from s3 is disabled.
        assertTrue(out.contains("s2: jump enabled true, selects Caching Schemes/s2; scheme-name s3: jump enabled false"), out);
        // After the parameter type is named java.lang.String, the assist becomes an info message,
        // and the next check confirms the XML gained the matching param-type element.
        assertTrue(out.contains("[actions: Add parameter type], after naming java.lang.String [info: Parameter type \"java.lang.String\".]"), out);
        assertTrue(out.contains("<param-type>java.lang.String</param-type>"), out);
        // endsWith pins the final report line, which closes with the list of schemes.
        assertTrue(out.endsWith("Caching Schemes/s2, Caching Schemes/s4]\n"), out);
    }

    @Test
    void applicationEditorAddsAndClearsOverrideProperty() throws Exception {
        var out = EclipseRuntime.ui(() -> EditorJobs.application("tApp", null));
        assertTrue(out.contains("pages [General, Source], first shown General"), out);
        // Both actions are offered before anything is set. Once the override property is added,
        // Clear is replaced by Restore default value, and Clear removes the whole
        // cache-configuration-ref element.
        assertTrue(out.contains("assists [actions: Add override property, actions: Clear]"), out);
        assertTrue(out.contains("<cache-configuration-ref override-property=\"cache-config/app\">"), out);
        assertTrue(out.contains("[actions: Add override property, actions: Restore default value]"), out);
        assertTrue(out.contains("after Clear: assists [], xml (no cache-configuration-ref)"), out);
    }

    @Test
    void overrideEditorAssists() throws Exception {
        var out = EclipseRuntime.ui(() -> EditorJobs.override("tOverride", null));
        assertTrue(out.contains("/src/p/Factory.java chosen: p/Factory.java"), out);
        assertTrue(out.contains("ssl1: jump enabled true, selects Cluster/Socket Providers/ssl1; nope: jump enabled false"), out);
        assertTrue(out.contains("jump enabled true, opens Factory.java at create; destroy: jump enabled false"), out);
        // A full three-part transformation splits into its three dialog fields. For AES/CBC only
        // the first field is filled, and OK yields AES/ECB/PKCS5Padding, while Cancel leaves
        // AES/CBC as it was.
        assertTrue(out.contains("AES/CBC/PKCS5Padding: dialog [AES, CBC, PKCS5Padding], OK -> AES/CBC/PKCS5Padding"), out);
        assertTrue(out.contains("AES/CBC: dialog [AES, , ], OK -> AES/ECB/PKCS5Padding"), out);
        assertTrue(out.contains("AES/CBC: dialog [AES, , ], Cancel -> AES/CBC"), out);
        // 7574 lies inside 1 to 65535, so only the range info appears, and an unset port shows no
        // assists at all.
        assertTrue(out.contains("port 7574 assists [info: The value must be between 1 and 65535.], unset []"), out);
        assertTrue(out.contains("[actions: Restore default socket addresses], after restore: [], xml (no socket-address)"), out);
    }

    @Test
    void exportWizardPresetsBrowsesAndWrites() throws Exception {
        var dir = new File(System.getProperty("java.io.tmpdir"), "tGarOut");
        var out = EclipseRuntime.ui(() -> ExportJobs.exportGar("tGar", dir, null));
        assertTrue(out.contains("preset: tGar -> tGar, plain project -> null, no selection -> null"), out);
        // The expected paths join dir and the file name with a slash.
        assertTrue(out.contains("tGar.gar, filter *.gar; " + dir + "/tGar.gar chosen -> destination " + dir + "/tGar.gar"), out);
        assertTrue(out.contains("browse again: file " + dir + "/tGar.gar, filter *.gar"), out);
        assertTrue(out.contains("tGar.gar: [p/A.class, META-INF/coherence-application.xml, lib/x.jar]"), out);
        // A project that does not exist yields the does-not-exist error, and the report's last
        // line, written false, shows that no archive was produced.
        assertTrue(out.contains("finish with project nope: error \"Project \"nope\" does not exist.\"") && out.endsWith("written false\n"), out);
    }

    @Test
    void sourcePathWithoutSourceFolderIsWorkspaceRelative() throws Exception {
        var out = EclipseRuntime.ui(() -> {
            // The override file is created in a project made with a null second argument, and
            // browsing starts from the file's location on disk.
            var file = EditorJobs.file(EclipseRuntime.project("tNoSrc", null), "tangosol-coherence-override.xml", EditorJobs.OVERRIDE);
            return EditorJobs.browse(EditorJobs.form(EditorJobs.open(file)), file.getLocation().toString());
        });
        // The chosen path is prefixed with the project name, tNoSrc, and not with a source folder.
        assertTrue(out.endsWith("chosen: tNoSrc/tangosol-coherence-override.xml\n"), out);
    }

    @Test
    void resetSkipsReadOnlyAndClearsWithoutCompanion() throws Exception {
        EclipseRuntime.ui(() -> {
            // The model is built straight from the text of EditorJobs.APP, with no workspace file
            // or editor behind it.
            var app = ICoherenceApplication.TYPE.instantiate(new RootXmlResource(new XmlResourceStore(new java.io.ByteArrayInputStream(EditorJobs.APP.getBytes()))));
            var shell = new Shell();
            // The form definition is loaded relative to this test class.
            var sdef = DefinitionLoader.sdef(EditorJobsTest.class);
            var form = new SapphireForm(shell, app, sdef.form());
            // With that application XML, the CacheConfigurationRef field offers no assists.
            assertEquals("[]", EditorJobs.assists(form, "CacheConfigurationRef"));
            IOverrideProperty named = IOverrideProperty.TYPE.instantiate();
            named.setName("x");
            // Follows assist 0 on the Name field of the noCompanion page. Afterwards the name
            // reads back as null, so that action cleared the value.
            EditorJobs.follow(new SapphireForm(shell, named, sdef.page("noCompanion")), "Name", 0);
            assertNull(named.getName().text(false));
            shell.dispose();
            // The ui helper expects a result, so the block returns null.
            return null;
        });
    }
}
