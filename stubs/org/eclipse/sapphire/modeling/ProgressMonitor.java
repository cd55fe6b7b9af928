/* Stand-in for Eclipse Sapphire (progress monitor): passed to an operation's execute; nothing reports progress here. */
package org.eclipse.sapphire.modeling;

public class ProgressMonitor
{
}
