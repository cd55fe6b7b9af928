/*
 * Validation service that parses a value's text as a long and compares it with bounds taken from
 * its @Service parameters. When a bound is broken, it returns an error status that names the
 * property label and that bound.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/** Checks that a number value lies within the "min" and "max" parameters of its @Service. */
public class SizeValidator extends ValidationService
{
    @Override
    protected Status compute()
    {
        // When the value has no text, both checks below are skipped and the result is OK.
        final Value<?> value = context( Value.class );
        final String text = value.text( false );
        final String min = param( "min" );
        final String max = param( "max" );
        // A bound that is not a number also throws NumberFormatException, so the catch below turns
        // it into OK as well.
        try
        {
            // The 0 is only a placeholder, because both checks also require text. Example with min
            // "1" and max "65535": "0" gives tooSmall, "70000" gives tooLarge and "8088" passes.
            final long size = text == null ? 0 : Long.parseLong( text );
            final String label = value.definition().getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false );
            if( text != null && min != null && size < Long.parseLong( min ) )
            {
                return Status.createErrorStatus( NLS.bind( Resources.tooSmall, label, min ) );
            }
            if( text != null && max != null && size > Long.parseLong( max ) )
            {
                return Status.createErrorStatus( NLS.bind( Resources.tooLarge, label, max ) );
            }
        }
        catch( final NumberFormatException e )
        {
            // not a number: the value's type check reports it
        }
        return Status.createOkStatus();
    }

    /**
     * NLS loads these message strings from the bundle named after SizeValidator, using the field
     * names as keys.
     */
    private static final class Resources extends NLS
    {
        public static String tooSmall;
        public static String tooLarge;

        static
        {
            initializeMessages( SizeValidator.class.getName(), Resources.class );
        }
    }
}
