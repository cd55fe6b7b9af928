/* Stand-in for Eclipse Sapphire (value binding): reads and writes the text of a value property. */
package org.eclipse.sapphire;

public abstract class ValuePropertyBinding extends PropertyBinding
{
    /** The stored text, null when none. */
    public abstract String read();

    /** Stores the text; null removes it. */
    public abstract void write( String value );
}
