/* Stand-in for Eclipse Sapphire (ProgressMonitor). */
package org.eclipse.sapphire.modeling;

public class ProgressMonitor
{
}
