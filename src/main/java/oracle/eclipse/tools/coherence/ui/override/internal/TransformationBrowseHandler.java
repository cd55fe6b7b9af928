/*
 * Opens a dialog that edits the cluster encryption filter's transformation string as separate
 * algorithm, mode and padding fields. browse splits the current text on slashes into a temporary
 * ITransformation and shows it in a SapphireDialog defined by this class's sdef. On OK it joins
 * the three fields back together with slashes. The temporary element is disposed in the finally
 * block on every path.
 */
package oracle.eclipse.tools.coherence.ui.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IFilterClusterEncryption;
import oracle.eclipse.tools.coherence.descriptors.override.browse.ITransformation;

import org.eclipse.jface.window.Window;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.BrowseActionHandler;
import org.eclipse.sapphire.ui.forms.swt.SapphireDialog;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;

/**
 * Transformation dialog handler
 *
 */
public class TransformationBrowseHandler extends BrowseActionHandler {

    /* (non-Javadoc)
     * @see org.eclipse.sapphire.ui.forms.BrowseActionHandler#browse(org.eclipse.sapphire.ui.Presentation)
     */
    @Override
    public String browse(Presentation context) {
        // A fresh, detached element holds the fields while the dialog is open, so the filter
        // itself is changed only through the returned string.
        ITransformation transformation = ITransformation.TYPE.instantiate();

        try {
            IFilterClusterEncryption filter = (IFilterClusterEncryption) getModelElement();
            String tName = filter.getTransformation().text(false);

            if (tName != null && tName.length() > 0) {
                // if transformation is correctly formed algorithm/mode/padding
                // then break into components, else, just use the entire string
                // as the algorithm.

                final char slash = '/';
                // For example, "AES/CBC/PKCS5Padding" puts the first slash at 3, giving algorithm
                // "AES"; the second slash is at 7, giving mode "CBC" and padding "PKCS5Padding".
                int slashIdx = tName.indexOf(slash);

                // With no slash or a leading slash the whole text is the algorithm; with one
                // slash, such as "AES/CBC", only the algorithm "AES" is set.
                if (slashIdx > 0) {
                    transformation.setAlgorithm(tName.substring(0,slashIdx));
                    int slashIdx2 = tName.indexOf(slash,slashIdx+1);
                    if (slashIdx2 > slashIdx) {
                        transformation.setMode(tName.substring(slashIdx+1,slashIdx2));
                        transformation.setPadding(tName.substring(slashIdx2+1,tName.length()));
                    }
                } else {
                    transformation.setAlgorithm(tName);
                }
            }

            SapphireDialog dialog = new SapphireDialog(((SwtPresentation)context).shell(), transformation, DefinitionLoader.sdef(this.getClass()).dialog());
        if (dialog.open() == Window.OK) {

                String algorithm = transformation.getAlgorithm().text(false);
                String mode = transformation.getMode().text(false);
                String padding = transformation.getPadding().text(false);

                // A result is built only if at least one field is set; the three text() values are
                // then joined in algorithm/mode/padding order.
                if (algorithm != null || mode != null || padding != null) {
                    StringBuffer buf = new StringBuffer();
                    buf.append(transformation.getAlgorithm().text());
                    buf.append("/");
                    buf.append(transformation.getMode().text());
                    buf.append("/");
                    buf.append(transformation.getPadding().text());
                    return buf.toString();
                }
            }
            else {// User cancel the dialog.
                   // Cancel returns null, which differs from the empty string returned when OK is
                   // pressed with all three fields unset.
                   return null;
            }
        }
        finally {
            // Runs on every path, including a cast failure or an exception from the dialog.
            transformation.dispose();
        }

        // Reached only when OK was pressed with no field set.
        return "";

    }

}
