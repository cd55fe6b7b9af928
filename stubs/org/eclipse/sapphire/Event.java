/* Stand-in for Eclipse Sapphire (event): base of the events listeners receive. */
package org.eclipse.sapphire;

public class Event
{
}
