/* Stand-in for WTP's deployment assembly extension reader (org.eclipse.wst.common.componentcore.ui.internal.propertypage): page providers and reference types from the registry. */
package org.eclipse.wst.common.componentcore.ui.internal.propertypage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.ui.internal.taskwizard.WizardFragment;
import org.eclipse.wst.common.componentcore.ui.propertypage.IDependencyPageProvider;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

public final class DependencyPageExtensionManager
{
    private static final String BUNDLE = "org.eclipse.wst.common.componentcore.ui.";
    private static final DependencyPageExtensionManager MANAGER = new DependencyPageExtensionManager();

    public static DependencyPageExtensionManager getManager()
    {
        return MANAGER;
    }

    private static IConfigurationElement[] elements( final String point )
    {
        return Platform.getExtensionRegistry().getConfigurationElementsFor( BUNDLE + point );
    }

    public IDependencyPageProvider getProvider( final IFacetedProject project ) throws CoreException
    {
        for( IConfigurationElement element : elements( "moduleDependencyPropertyPage" ) )
        {
            final IDependencyPageProvider provider = (IDependencyPageProvider) element.createExecutableExtension( "class" );
            if( provider.canHandle( project ) )
            {
                return provider;
            }
        }
        return null;
    }

    public List<ReferenceExtension> getReferenceExtensions()
    {
        final List<ReferenceExtension> list = new ArrayList<ReferenceExtension>();
        for( IConfigurationElement element : elements( "referenceWizardFragment" ) )
        {
            list.add( new ReferenceExtension( element ) );
        }
        return list;
    }

    public ReferenceExtension findReferenceExtension( final String id )
    {
        for( ReferenceExtension extension : getReferenceExtensions() )
        {
            if( extension.getId().equals( id ) )
            {
                return extension;
            }
        }
        return null;
    }

    public static final class ReferenceExtension
    {
        private final IConfigurationElement element;

        ReferenceExtension( final IConfigurationElement element )
        {
            this.element = element;
        }

        public String getId()
        {
            return this.element.getAttribute( "id" );
        }

        public String getLabel()
        {
            return this.element.getAttribute( "label" );
        }

        public WizardFragment getFragment() throws CoreException
        {
            return (WizardFragment) this.element.createExecutableExtension( "class" );
        }
    }
}
