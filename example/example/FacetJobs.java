package example;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import oracle.eclipse.tools.coherence.facets.CoherenceFacet;
import oracle.eclipse.tools.coherence.facets.internal.CoherenceFacetInstallConfig;
import oracle.eclipse.tools.coherence.ui.classpath.internal.GarAppLibraryContainerPage;
import oracle.eclipse.tools.coherence.ui.facets.internal.CoherenceFacetInstallPage;
import oracle.eclipse.tools.coherence.ui.facets.internal.CoherenceFacetPropertyPage;
import oracle.eclipse.tools.coherence.ui.module.internal.GarDependencyPropertyPage;
import oracle.eclipse.tools.weblogic.facets.WlsGarFacet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.ClasspathContainerDescriptor;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.ClasspathContainerWizard;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPage;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.wst.common.componentcore.internal.impl.TaskModel;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.DependencyPageExtensionManager.ReferenceExtension;
import org.eclipse.wst.common.componentcore.ui.internal.taskwizard.WizardFragment;
import org.eclipse.wst.common.componentcore.ui.propertypage.ModuleAssemblyRootPage;
import org.eclipse.wst.common.project.facet.core.IActionDefinition;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** Jobs 2, 4, 5, 6, 7: new GAR project, container page, facet install and property pages, deployment assembly. */
public final class FacetJobs
{
    static final String ASSEMBLY_PAGE = "org.eclipse.wst.common.componentcore.ui.propertypage.ModuleAssemblyRootPage";

    public static void newGar( String[] args ) throws Exception
    {
        print( newGar( "gar1", Example.shotFile( args ) ) );
    }

    public static void containerPage( String[] args ) throws Exception
    {
        print( containerPage( "lib1", folder( args ), Example.shotFile( args ) ) );
    }

    public static void facetInstall( String[] args ) throws Exception
    {
        print( facetInstall( "coh1", folder( args ), false, Example.shotFile( args ) ) );
        print( facetInstall( "cohGar1", folder( args ), true, shot( args, "-gar" ) ) );
    }

    public static void facetProperty( String[] args ) throws Exception
    {
        print( facetProperty( "coh2", folder( args ), Example.shotFile( args ) ) );
    }

    public static void assembly( String[] args ) throws Exception
    {
        print( assembly( "garB", folder( args ), true, Example.shotFile( args ) ) );
        print( assembly( "javaB", folder( args ), false, shot( args, "-java" ) ) );
    }

    /** Job 2: the new GAR project wizard from its newWizards registration; Finish with the name and no runtime. */
    static Map<String, Object> newGar( String name, File shot ) throws Exception
    {
        return EclipseRuntime.ui( () ->
        {
            final Map<String, Object> r = new LinkedHashMap<String, Object>();
            final INewWizard wizard = (INewWizard) EclipseRuntime.create( "org.eclipse.ui.newWizards", "id",
                                                                          "oracle.eclipse.tools.coherence.ui.garProjectWizard" );
            wizard.init( PlatformUI.getWorkbench(), StructuredSelection.EMPTY );
            final WizardDialog dialog = new WizardDialog( EclipseRuntime.window().getShell(), wizard );
            dialog.setBlockOnOpen( false );
            dialog.open();
            final IWizardPage page = dialog.getCurrentPage();
            controls( page.getControl(), Text.class ).get( 0 ).setText( name );
            r.put( "window title", dialog.getShell().getText() );
            r.put( "page title", page.getTitle() );
            r.put( "page description", page.getDescription() );
            r.put( "banner", page.getImage() == null ? null : page.getImage().getBounds() );
            r.put( "can finish", wizard.canFinish() );
            shot( dialog.getShell(), shot );
            press( dialog.getShell(), IDialogConstants.FINISH_LABEL );
            final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
            r.put( "project facets", facets( ProjectFacetsManager.create( project ) ) );
            r.put( "files", files( project ) );
            return r;
        } );
    }

    /** Job 4: the container page from its classpathContainerPage registration, in JDT's container wizard. */
    static Map<String, Object> containerPage( String name, File folder, File shot ) throws Exception
    {
        final IFacetedProject project = faceted( name, folder, JavaFacet.VERSION_1_6 );
        return EclipseRuntime.ui( () ->
        {
            final Map<String, Object> r = new LinkedHashMap<String, Object>();
            final IConfigurationElement element = EclipseRuntime.extension( "org.eclipse.jdt.ui.classpathContainerPage", "class",
                                                                            GarAppLibraryContainerPage.class.getName() );
            final IJavaProject javaProject = JavaCore.create( project.getProject() );
            final WizardDialog dialog = new WizardDialog( EclipseRuntime.window().getShell(), new ClasspathContainerWizard(
                new ClasspathContainerDescriptor( element ), javaProject, javaProject.getRawClasspath() ) );
            dialog.setBlockOnOpen( false );
            dialog.open();
            final IClasspathContainerPage page = (IClasspathContainerPage) dialog.getCurrentPage();
            r.put( "page", page.getClass().getSimpleName() );
            r.put( "explanation", ( (Label) page.getControl() ).getText() );
            shot( dialog.getShell(), shot );
            r.put( "finish()", page.finish() );
            r.put( "getSelection()", page.getSelection() );
            dialog.close();
            return r;
        } );
    }

    /** Job 5: the install page from its wizardPages registration with the facet action's config; Finish installs. */
    static Map<String, Object> facetInstall( String name, File folder, boolean gar, File shot ) throws Exception
    {
        final IFacetedProject project = gar ? faceted( name, folder, JavaFacet.VERSION_1_6, WlsGarFacet.FACET.getDefaultVersion() )
            : faceted( name, folder, JavaFacet.VERSION_1_6 );
        return EclipseRuntime.ui( () ->
        {
            final Map<String, Object> r = new LinkedHashMap<String, Object>();
            final String pointId = "org.eclipse.wst.common.project.facet.ui.wizardPages";
            final IConfigurationElement element = EclipseRuntime.extension( pointId, "class", CoherenceFacetInstallPage.class.getName() );
            final CoherenceFacetInstallPage page = (CoherenceFacetInstallPage) element.createExecutableExtension( "class" );
            final IActionDefinition action = ProjectFacetsManager.getActionDefinition(
                ( (IConfigurationElement) element.getParent() ).getAttribute( "action" ) );
            final CoherenceFacetInstallConfig config = (CoherenceFacetInstallConfig) action.createConfigObject();
            final IProjectFacetVersion coherence = CoherenceFacet.FACET.getDefaultVersion();
            final Set<IProjectFacetVersion> selected = new HashSet<IProjectFacetVersion>( project.getProjectFacets() );
            selected.add( coherence );
            page.setWizardContext( () -> selected );
            page.setConfig( config );
            final WizardDialog dialog = new WizardDialog( EclipseRuntime.window().getShell(), new Wizard()
            {
                @Override
                public void addPages()
                {
                    addPage( page );
                }

                @Override
                public boolean performFinish()
                {
                    try
                    {
                        project.installProjectFacet( coherence, config, null );
                        return true;
                    }
                    catch( Exception e )
                    {
                        page.setErrorMessage( e.getMessage() );
                        return false;
                    }
                }
            } );
            dialog.setBlockOnOpen( false );
            dialog.open();
            final List<Button> boxes = new ArrayList<Button>();
            for( Button b : controls( page.getControl(), Button.class ) )
            {
                if( ( b.getStyle() & SWT.CHECK ) != 0 )
                {
                    boxes.add( b );
                }
            }
            final List<String> boxTexts = new ArrayList<String>();
            for( Button b : boxes )
            {
                boxTexts.add( b.getText() + "=" + b.getSelection() );
            }
            r.put( "check boxes", boxTexts );
            if( !gar )
            {
                boxes.get( 1 ).setSelection( false );
                boxes.get( 1 ).notifyListeners( SWT.Selection, new Event() );
            }
            r.put( "operational flag", config.isSet( CoherenceFacetInstallConfig.PROP_CREATE_OPERATIONAL_CONFIG ) );
            r.put( "cache flag", config.isSet( CoherenceFacetInstallConfig.PROP_CREATE_CACHE_CONFIG ) );
            r.put( "pof flag", config.isSet( CoherenceFacetInstallConfig.PROP_CREATE_POF_CONFIG ) );
            shot( dialog.getShell(), shot );
            press( dialog.getShell(), IDialogConstants.FINISH_LABEL );
            r.put( "installed", project.getInstalledVersion( CoherenceFacet.FACET ) );
            r.put( "src files", files( project.getProject().getFolder( "src" ) ) );
            return r;
        } );
    }

    /** Job 6: the facet property page from its propertyPages registration, on a project with the Coherence facet. */
    static Map<String, Object> facetProperty( String name, File folder, File shot ) throws Exception
    {
        final IFacetedProject project = faceted( name, folder, JavaFacet.VERSION_1_6, CoherenceFacet.FACET.getDefaultVersion() );
        return EclipseRuntime.ui( () ->
        {
            final Map<String, Object> r = new LinkedHashMap<String, Object>();
            final String id = "oracle.eclipse.tools.coherence.ui.facetPropertyPage";
            final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn( EclipseRuntime.window().getShell(),
                                                                                    project.getProject(), id, new String[] { id }, null );
            dialog.setBlockOnOpen( false );
            dialog.open();
            final CoherenceFacetPropertyPage page = (CoherenceFacetPropertyPage) dialog.getSelectedPage();
            r.put( "project", name );
            r.put( "getProjectFacetVersion()", page.getProjectFacetVersion() );
            r.put( "page shows", ( (Label) page.getControl() ).getText() );
            shot( dialog.getShell(), shot );
            dialog.close();
            return r;
        } );
    }

    /** Job 7: the deployment assembly root page asks the registered providers; fragments and OK of the page made. */
    static Map<String, Object> assembly( String name, File folder, boolean gar, File shot ) throws Exception
    {
        final IFacetedProject project = gar ? faceted( name, folder, JavaFacet.VERSION_1_6, WlsGarFacet.FACET.getDefaultVersion() )
            : faceted( name, folder, JavaFacet.VERSION_1_6 );
        addLibraries( project.getProject() );
        return EclipseRuntime.ui( () ->
        {
            final Map<String, Object> r = new LinkedHashMap<String, Object>();
            final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn( EclipseRuntime.window().getShell(),
                                                                                    project.getProject(), ASSEMBLY_PAGE, new String[] { ASSEMBLY_PAGE }, null );
            dialog.setBlockOnOpen( false );
            dialog.open();
            final ModuleAssemblyRootPage root = (ModuleAssemblyRootPage) dialog.getSelectedPage();
            shot( dialog.getShell(), shot );
            GarDependencyPropertyPage page = (GarDependencyPropertyPage) root.getDependenciesControl();
            r.put( "provider page", page == null ? null : page.getClass().getSimpleName() );
            if( page == null )
            {
                // No provider takes a plain project: the GAR page made directly shows what it would save there.
                page = new GarDependencyPropertyPage( project.getProject(), root );
                page.createContents( new Composite( (Composite) root.getControl(), SWT.NONE ) );
            }
            else
            {
                r.put( "title", root.getTitle() );
                r.put( "description", root.getDescription() );
            }
            boolean advanced = false;
            for( Group g : controls( dialog.getShell(), Group.class ) )
            {
                advanced |= "Advanced".equals( g.getText() );
            }
            r.put( "advanced section", advanced );
            for( ReferenceExtension type : page.getReferenceTypes() )
            {
                final WizardFragment fragment = type.getFragment();
                fragment.setTaskModel( new TaskModel() );
                fragment.performFinish( null );
                r.put( "reference type " + type.getLabel(), fragment.getClass().getSimpleName()
                    + " -> default.library.location=" + fragment.getTaskModel().getObject( "default.library.location" ) );
            }
            page.performOk();
            r.put( "saved entries", deployPaths( project.getProject() ) );
            dialog.close();
            return r;
        } );
    }

    /** A workspace project from the folder, made faceted with these facets through the facet framework. */
    static IFacetedProject faceted( String name, File folder, IProjectFacetVersion... facets ) throws Exception
    {
        return EclipseRuntime.ui( () ->
        {
            final IFacetedProject project = ProjectFacetsManager.create( EclipseRuntime.project( name, folder ), true, null );
            final Set<Action> actions = new HashSet<Action>();
            for( IProjectFacetVersion fv : facets )
            {
                actions.add( new Action( Action.Type.INSTALL, fv, null ) );
            }
            project.modify( actions, null );
            return project;
        } );
    }

    /** Puts the jars of the project's lib folder (one made when there is none) on its build path. */
    static void addLibraries( IProject project ) throws Exception
    {
        final IFolder lib = project.getFolder( "lib" );
        if( !lib.exists() )
        {
            new File( lib.getLocation().toFile(), "" ).mkdirs();
            new JarOutputStream( new FileOutputStream( new File( lib.getLocation().toFile(), "util.jar" ) ), new Manifest() ).close();
            lib.refreshLocal( IResource.DEPTH_INFINITE, null );
        }
        final IJavaProject javaProject = JavaCore.create( project );
        final List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>( List.of( javaProject.getRawClasspath() ) );
        for( IResource jar : lib.members() )
        {
            entries.add( JavaCore.newLibraryEntry( jar.getFullPath(), null, null ) );
        }
        javaProject.setRawClasspath( entries.toArray( new IClasspathEntry[ 0 ] ), null );
    }

    static List<String> deployPaths( IProject project ) throws Exception
    {
        final List<String> saved = new ArrayList<String>();
        for( IClasspathEntry entry : JavaCore.create( project ).getRawClasspath() )
        {
            for( IClasspathAttribute a : entry.getExtraAttributes() )
            {
                saved.add( entry.getPath() + " " + a.getName() + "=" + a.getValue() );
            }
        }
        return saved;
    }

    static Set<String> facets( IFacetedProject project )
    {
        final Set<String> set = new TreeSet<String>();
        for( IProjectFacetVersion fv : project.getProjectFacets() )
        {
            set.add( fv.getProjectFacet().getId() + " " + fv.getVersionString() );
        }
        return set;
    }

    static Set<String> files( IContainer container ) throws Exception
    {
        final Set<String> set = new TreeSet<String>();
        container.accept( resource ->
        {
            if( resource.getType() == IResource.FILE )
            {
                set.add( resource.getProjectRelativePath().toString() );
            }
            return true;
        } );
        return set;
    }

    static <T extends Control> List<T> controls( Control control, Class<T> type )
    {
        final List<T> list = new ArrayList<T>();
        if( type.isInstance( control ) )
        {
            list.add( type.cast( control ) );
        }
        if( control instanceof Composite )
        {
            for( Control child : ( (Composite) control ).getChildren() )
            {
                list.addAll( controls( child, type ) );
            }
        }
        return list;
    }

    static void press( Control root, String text )
    {
        for( Button b : controls( root, Button.class ) )
        {
            if( text.equals( b.getText() ) )
            {
                b.notifyListeners( SWT.Selection, new Event() );
                return;
            }
        }
        throw new IllegalStateException( "no button " + text );
    }

    static void shot( Control control, File png )
    {
        if( png != null )
        {
            EclipseRuntime.shot( control, png );
        }
    }

    private static File shot( String[] args, String suffix )
    {
        final File f = Example.shotFile( args );
        return f == null ? null : new File( f.getPath().replaceFirst( "(\\.png)?$", suffix + ".png" ) );
    }

    private static File folder( String[] args )
    {
        return args.length > 0 && !args[ 0 ].equals( "--shot" ) ? new File( args[ 0 ] ) : null;
    }

    private static void print( Map<String, Object> result )
    {
        for( Map.Entry<String, Object> e : result.entrySet() )
        {
            System.out.println( e.getKey() + ": " + e.getValue() );
        }
        System.out.println();
    }
}
