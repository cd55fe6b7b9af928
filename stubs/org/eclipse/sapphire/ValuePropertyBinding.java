/* Stand-in for Eclipse Sapphire (ValuePropertyBinding). */
package org.eclipse.sapphire;

public abstract class ValuePropertyBinding extends PropertyBinding
{
    public abstract String read();

    public abstract void write( String value );
}
