/* Stand-in for Eclipse Sapphire (the presentation an action runs in). */
package org.eclipse.sapphire.ui;

public abstract class Presentation {
}
