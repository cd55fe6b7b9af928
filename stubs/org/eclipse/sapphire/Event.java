/* Stand-in for Eclipse Sapphire (Event). */
package org.eclipse.sapphire;

public class Event
{
}
