/* Stand-in for Eclipse Sapphire (CapitalizationType). */
package org.eclipse.sapphire.modeling;

public enum CapitalizationType
{
    /**
     * Sapphire also has TITLE_STYLE, absent here.
     */
    NO_CAPS, FIRST_WORD_ONLY;

    public String changeTo( String text )
    {
        return this == NO_CAPS || text.isEmpty() ? text : Character.toUpperCase( text.charAt( 0 ) ) + text.substring( 1 );
    }
}
