/* Stand-in for Eclipse Sapphire (capitalization type): how a label's words are capitalized. */
package org.eclipse.sapphire.modeling;

public enum CapitalizationType
{
    NO_CAPS, FIRST_WORD_ONLY, TITLE_STYLE;

    public String changeTo( final String text )
    {
        if( this == NO_CAPS || text.isEmpty() )
        {
            return text;
        }
        final StringBuilder buf = new StringBuilder( text );
        for( int i = 0; i < buf.length(); i++ )
        {
            if( i == 0 || ( this == TITLE_STYLE && buf.charAt( i - 1 ) == ' ' ) )
            {
                buf.setCharAt( i, Character.toUpperCase( buf.charAt( i ) ) );
            }
        }
        return buf.toString();
    }
}
