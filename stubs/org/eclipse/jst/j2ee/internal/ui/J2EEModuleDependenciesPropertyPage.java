/* Stand-in for WTP's Java EE deployment assembly page body (org.eclipse.jst.j2ee.internal.ui): library entries, reference types, advanced section; OK saves the entries' deploy path. */
package org.eclipse.jst.j2ee.internal.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.componentcore.internal.impl.TaskModel;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.DependencyPageExtensionManager;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.DependencyPageExtensionManager.ReferenceExtension;
import org.eclipse.wst.common.componentcore.ui.propertypage.IModuleDependenciesControl;
import org.eclipse.wst.common.componentcore.ui.propertypage.ModuleAssemblyRootPage;

public class J2EEModuleDependenciesPropertyPage implements IModuleDependenciesControl
{
    public static final String DEPLOY_PATH = "org.eclipse.jst.component.dependency";

    protected final IProject project;
    protected final ModuleAssemblyRootPage rootPage;
    private final TaskModel taskModel = new TaskModel();
    private List<ReferenceExtension> referenceTypes;

    public J2EEModuleDependenciesPropertyPage( final IProject project, final ModuleAssemblyRootPage rootPage )
    {
        this.project = project;
        this.rootPage = rootPage;
    }

    protected String getModuleAssemblyRootPageDescription()
    {
        return "Deployment assembly of " + this.project.getName();
    }

    protected IJavaEEDeploymentAssemblySectionBuilder getAdvancedSectionBuilder()
    {
        return parent ->
        {
            final Group group = new Group( parent, SWT.NONE );
            group.setText( "Advanced" );
            group.setLayout( new GridLayout() );
            new Label( group, SWT.NONE ).setText( "Project: " + this.project.getFullPath() );
        };
    }

    protected boolean shouldSaveClasspathEntires()
    {
        return true;
    }

    protected void setCustomReferenceWizardProperties( final TaskModel taskModel )
    {
    }

    protected void filterReferenceTypes( final List<ReferenceExtension> refExtensions )
    {
    }

    /** The reference types the page offers, after filterReferenceTypes. */
    public List<ReferenceExtension> getReferenceTypes()
    {
        return this.referenceTypes;
    }

    private String deployPath()
    {
        final Object location = this.taskModel.getObject( "default.library.location" );
        return location == null ? "/" : "/" + location;
    }

    public Control createContents( final Composite parent )
    {
        this.rootPage.setDescription( getModuleAssemblyRootPageDescription() );
        setCustomReferenceWizardProperties( this.taskModel );
        this.referenceTypes = new ArrayList<ReferenceExtension>( DependencyPageExtensionManager.getManager().getReferenceExtensions() );
        filterReferenceTypes( this.referenceTypes );
        final Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayout( new GridLayout() );
        final StringBuilder text = new StringBuilder( "Entries:" );
        try
        {
            for( IClasspathEntry entry : JavaCore.create( this.project ).getRawClasspath() )
            {
                if( entry.getEntryKind() == IClasspathEntry.CPE_LIBRARY )
                {
                    text.append( "\n  " ).append( entry.getPath() ).append( " -> " ).append( deployPath() );
                }
            }
        }
        catch( JavaModelException e )
        {
            this.rootPage.setErrorMessage( e.getMessage() );
        }
        text.append( "\nReference types:" );
        for( ReferenceExtension type : this.referenceTypes )
        {
            text.append( "\n  " ).append( type.getLabel() );
        }
        new Label( composite, SWT.NONE ).setText( text.toString() );
        final IJavaEEDeploymentAssemblySectionBuilder advanced = getAdvancedSectionBuilder();
        if( advanced != null )
        {
            advanced.buildSection( composite );
        }
        return composite;
    }

    public boolean performOk()
    {
        if( !shouldSaveClasspathEntires() )
        {
            return true;
        }
        try
        {
            final IJavaProject javaProject = JavaCore.create( this.project );
            final IClasspathEntry[] entries = javaProject.getRawClasspath();
            for( int i = 0; i < entries.length; i++ )
            {
                final IClasspathEntry e = entries[ i ];
                if( e.getEntryKind() == IClasspathEntry.CPE_LIBRARY )
                {
                    final List<IClasspathAttribute> attributes = new ArrayList<IClasspathAttribute>();
                    for( IClasspathAttribute a : e.getExtraAttributes() )
                    {
                        if( !DEPLOY_PATH.equals( a.getName() ) )
                        {
                            attributes.add( a );
                        }
                    }
                    attributes.add( JavaCore.newClasspathAttribute( DEPLOY_PATH, deployPath() ) );
                    entries[ i ] = JavaCore.newLibraryEntry( e.getPath(), e.getSourceAttachmentPath(), e.getSourceAttachmentRootPath(),
                                                             e.getAccessRules(), attributes.toArray( new IClasspathAttribute[ 0 ] ), e.isExported() );
                }
            }
            javaProject.setRawClasspath( entries, null );
            return true;
        }
        catch( JavaModelException e )
        {
            this.rootPage.setErrorMessage( e.getMessage() );
            return false;
        }
    }
}
