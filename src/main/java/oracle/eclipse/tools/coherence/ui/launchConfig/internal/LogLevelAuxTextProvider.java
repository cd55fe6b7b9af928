/*
 * Maps a log level property's integer value to a localized label shown beside the property.
 * getAuxText reads the value, treats a missing value as -1, and clamps it to the range -1 to 9. It
 * then uses the level plus one as an index into an eleven-entry array. The array is filled from
 * the string fields of the nested Resources class, which loads them when first used.
 */
package oracle.eclipse.tools.coherence.ui.launchConfig.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.ui.assist.AuxTextProvider;

/*******************************************************************************
 * An aux text provider for the log level property.
 ******************************************************************************/

public final class LogLevelAuxTextProvider extends AuxTextProvider
{
    @Override
    public String getAuxText( final Element modelElement, final PropertyDef property )
    {
        final Value<?> logLevelValue = modelElement.property( (ValueProperty) property );
        // Passing true includes the property's default value, so the result is null only when
        // there is neither an explicit value nor a default.
        final Integer logLevelValueInteger = (Integer) logLevelValue.content( true );
        int logLevel = ( logLevelValueInteger == null ? -1 : logLevelValueInteger );

        // Clamping keeps the index below within 0 to 10: a level of 12 becomes 9 and reads index
        // 10, and -5 becomes -1 and reads index 0.
        if( logLevel < -1 )
        {
            logLevel = -1;
        }
        else if( logLevel > 9 )
        {
            logLevel = 9;
        }

        // The offset of one puts level -1 at index 0.
        return AUX_TEXT_RESOURCES[ logLevel + 1 ];
    }

    /**
     * Entries must stay in level order from -1 to 9, because getAuxText indexes by level plus one.
     */
    private final String[] AUX_TEXT_RESOURCES =
    { //
        Resources.textNeg1, //
        Resources.text0, //
        Resources.text1, //
        Resources.text2, //
        Resources.text3, //
        Resources.text4, //
        Resources.text5, //
        Resources.text6, //
        Resources.text7, //
        Resources.text8, //
        Resources.text9 //
    };

    /**************************************************************************
     * Localizable strings for this class.
     **************************************************************************/

    private static final class Resources extends NLS
    {
        static
        {
            initializeMessages( LogLevelAuxTextProvider.class.getName(), Resources.class );
        }

        public static String textNeg1;
        public static String text0;
        public static String text1;
        public static String text2;
        public static String text3;
        public static String text4;
        public static String text5;
        public static String text6;
        public static String text7;
        public static String text8;
        public static String text9;
    }

}
