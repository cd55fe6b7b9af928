/*
 * Runs the facet jobs, most of them on the UI thread, and reads their results from the shared map
 * FacetJobs.out, keyed by project name plus a label. Runs that pass the GAR facet's default
 * version cover the GAR branch of the install and assembly pages; the others cover the plain
 * branch.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import oracle.eclipse.tools.weblogic.facets.WlsGarFacet;

import org.junit.jupiter.api.*;

/** Jobs 2, 4, 5, 6, 7 as the example runs them, and the GAR and plain branches of the install and assembly pages. */
class FacetJobsTest {
    /**
     * An empty argument array, passed to every job.
     */
    static final String[] ARGS = {};
    /**
     * The map FacetJobs.out referred to when this class was initialised; every assertion reads job
     * results from it.
     */
    static final Map<String, String> OUT = FacetJobs.out;

    @BeforeAll
    static void start() throws Exception {
        EclipseRuntime.start();
    }

    @Test
    void newGarWizardMakesGarJavaProject() throws Exception {
        EclipseRuntime.ui(() -> FacetJobs.newGar("tGar", ARGS));
        // The new GAR project carries both the Java and the GAR facet, and the only file listed is
        // the descriptor written on install.
        assertEquals("[Java 1.6, Oracle Coherence GAR 12.1.2]", OUT.get("tGar facets"));
        assertEquals("[L/tGar/META-INF/coherence-application.xml]", OUT.get("tGar files"));
    }

    @Test
    void containerPageOnlyExplains() throws Exception {
        // Called directly, not through EclipseRuntime.ui like the project jobs.
        FacetJobs.containerPage(ARGS);
        assertTrue(OUT.get("explanation").contains("JAR files from /lib directory"));
        // finish returns false and the selection is null, so the page only explains and adds
        // nothing.
        assertEquals("false null", OUT.get("finish() and getSelection()"));
    }

    @Test
    void installCreatesCheckedFilesOnly() throws Exception {
        EclipseRuntime.ui(() -> FacetJobs.install("tCoh", ARGS));
        // Three boxes are shown, all checked. The flags come out true false true, and src gains
        // just pof-config.xml and tangosol-coherence-override.xml.
        assertEquals("3 checked true", OUT.get("tCoh boxes"));
        assertEquals("true false true", OUT.get("tCoh flags"));
        assertEquals("[L/tCoh/src/pof-config.xml, L/tCoh/src/tangosol-coherence-override.xml]", OUT.get("tCoh src"));
    }

    @Test
    void installOnGarOffersNoOperationalOverride() throws Exception {
        EclipseRuntime.ui(() -> FacetJobs.install("tCohGar", ARGS, WlsGarFacet.FACET.getDefaultVersion()));
        // With the GAR facet installed there are only two boxes and the first flag is false, so
        // the operational override is not offered.
        assertEquals("2 checked true", OUT.get("tCohGar boxes"));
        assertEquals("false true true", OUT.get("tCohGar flags"));
    }

    @Test
    void propertyPageShowsInstalledVersion() throws Exception {
        FacetJobs.facetProperty(ARGS);
        assertEquals("Oracle Coherence 12.1.2", OUT.get("installed"));
    }

    @Test
    void garAssemblyUsesLib() throws Exception {
        EclipseRuntime.ui(() -> FacetJobs.assembly("tGarB", ARGS, WlsGarFacet.FACET.getDefaultVersion()));
        // The GAR branch hides the advanced section, sets lib on both wizard fragments and saves
        // the dependency at /lib.
        assertEquals("false", OUT.get("tGarB advanced section"));
        assertEquals("[CustomAddJavaBuildPathEntriesWizardFragment lib, CustomGarProjectReferenceWizardFragment lib]",
            OUT.get("tGarB reference types"));
        assertEquals("[org.eclipse.jst.component.dependency=/lib]", OUT.get("tGarB saved"));
    }

    @Test
    void plainJavaAssemblySavesNothing() throws Exception {
        EclipseRuntime.ui(() -> FacetJobs.assembly("tJavaB", ARGS));
        // A plain Java project gets no page and saves nothing.
        assertEquals("null", OUT.get("tJavaB page"));
        assertEquals("[]", OUT.get("tJavaB saved"));
    }
}
