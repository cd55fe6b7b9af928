/* Stand-in for Eclipse Sapphire (fired by a part when its validation result changes). */
package org.eclipse.sapphire.ui;

import org.eclipse.sapphire.Event;

public final class PartValidationEvent extends Event {
}
