/*
 * Sapphire browse action that opens an SWT file dialog to choose the GAR export destination and
 * returns the chosen absolute path. init fixes where the extension filter comes from: first a
 * comma-separated "extensions" parameter on the handler definition, then the property's
 * FileExtensionsService, then an empty list. browse seeds the dialog from the export operation's
 * project name and the property's current path, and then applies that filter.
 */
package oracle.eclipse.tools.coherence.ui.internal.wizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.coherence.descriptors.operations.IGarExportWizardOp;

import org.eclipse.sapphire.ImageData;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.services.FileExtensionsService;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireAction;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;
import org.eclipse.sapphire.ui.forms.BrowseActionHandler;
import org.eclipse.sapphire.ui.forms.swt.AbsoluteFilePathBrowseActionHandler;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Browse handler that picks an absolute destination file for the GAR export.
 *
 */
public class AbsoluteDestinationBrowseHandler extends BrowseActionHandler
{
    /**
     * Set only when the definition has no "extensions" parameter; when it is non-null, browse asks
     * it for the extensions on each call.
     */
    private FileExtensionsService fileExtensionService;
    /**
     * Parsed static list. It stays null when a FileExtensionsService is found, so browse must read
     * the service in that case.
     */
    private List<String> staticFileExtensionsList;

    /*
     * (non-Javadoc)
     * @see org.eclipse.sapphire.ui.def.ActionHandler#init(org.eclipse.sapphire.ui.Action,
     * org.eclipse.sapphire.ui.def.ActionHandlerDef)
     */
    @Override
    public void init( SapphireAction action, ActionHandlerDef def )
    {
        super.init( action, def );

        // Add an icon
        ImageData img =
                ImageData.readFromClassLoader( AbsoluteFilePathBrowseActionHandler.class, "File.png" ).required();
        addImage( img );

        // Add a descriptive label
        Property property = property();
        String label = property.definition().getLabel( true, CapitalizationType.FIRST_WORD_ONLY, false );
        setLabel( label );

        // Initialize file extension if any
        String staticFileExtensions = def.getParam( "extensions" );
        if( null != staticFileExtensions )
        {
            this.staticFileExtensionsList = new ArrayList<String>();
            // Pieces are trimmed and empty ones dropped; for example "gar, jar,," yields [gar,
            // jar].
            for( String extension : staticFileExtensions.split( "," ) )
            {
                extension = extension.trim();
                if( extension.length() > 0 )
                {
                    staticFileExtensionsList.add( extension );
                }
            }
        }
        else
        {
            this.fileExtensionService = property.service( FileExtensionsService.class );
            if( null == fileExtensionService )
            {
                // With neither a parameter nor a service, an empty list is used, so browse skips
                // the filter instead of reading a null list.
                this.staticFileExtensionsList = Collections.emptyList();
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.sapphire.ui.forms.BrowseActionHandler#browse(org.eclipse.sapphire.ui.Presentation)
     */
    protected String browse( Presentation context )
    {
        Value<?> value = property();

        // Pick up the file name using a dialog

        final FileDialog dlg = new FileDialog( ( (SwtPresentation) context ).shell() );
        dlg.setText(value.definition().getLabel(true, CapitalizationType.FIRST_WORD_ONLY, false));

        final Path path = (Path) value.content();

        // The enclosing export operation supplies the project name used for the default file name.
        IGarExportWizardOp op = this.getModelElement().nearest( IGarExportWizardOp.class );

        final String name = op.getProject().content();
        if (name != null)
        {
            // The default file name is the project name plus ".gar"; for example, project demo
            // gives demo.gar.
            dlg.setFileName( name + ".gar" );
        }

        // An existing path with two or more segments replaces the project-based default. For
        // example, /out/demo-1.gar sets folder /out and name demo-1.gar. A single-segment path is
        // ignored.
        if (path != null && path.segmentCount() > 1)
        {
            dlg.setFilterPath(path.removeLastSegments(1).toOSString());
            dlg.setFileName(path.lastSegment());
        }

        final List<String> extensions;
        if( null == fileExtensionService )
        {
            extensions = this.staticFileExtensionsList;
        }
        else
        {
            extensions = fileExtensionService.extensions();
        }
        if( !extensions.isEmpty() )
        {
            final StringBuilder buf = new StringBuilder();
            for( String extension : extensions )
            {
                if( buf.length() > 0 )
                {
                    buf.append( ';' );
                }
                // Builds one pattern such as *.gar;*.jar from [gar, jar], so all extensions appear
                // together as a single filter entry in the dialog.
                buf.append('*').append('.').append( extension );
            }
            dlg.setFilterExtensions(new String[]{ buf.toString() });
        }

        // Returns the chosen absolute path, or null if the user cancels.
        return dlg.open();
    }

}
