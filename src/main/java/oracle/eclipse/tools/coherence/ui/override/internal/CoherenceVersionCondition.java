/*
 * Sapphire UI condition that shows or hides parts depending on the Coherence version set in the
 * override document. It keeps the expression string passed to init, and on each evaluate it
 * compares that expression against the Version property of the nearest enclosing
 * ICoherenceOverride. Declaring "/Version" as a dependency makes the framework re-evaluate it when
 * the version changes.
 */
package oracle.eclipse.tools.coherence.ui.override.internal;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.coherence.override.CoherenceVersionEx;
import oracle.eclipse.tools.coherence.override.CoherenceVersionExpr;
import oracle.eclipse.tools.coherence.override.ICoherenceOverride;

import org.eclipse.sapphire.ui.SapphireCondition;
import org.eclipse.sapphire.ui.SapphirePartContext;

public class CoherenceVersionCondition extends SapphireCondition {

	private String parameter = null;

	@Override
	public void init(SapphirePartContext context, String parameter) {
		super.init(context, parameter);
		// Kept for evaluate, which parses it again into a CoherenceVersionExpr on every call.
		this.parameter = parameter;
	}

	@Override
	public boolean evaluate() {
		// Walks up from the part's model element to the override root, so the condition works at
		// any depth in the tree.
		final ICoherenceOverride override = 
				(ICoherenceOverride) context.getModelElement()
				.findNearestParticle(ICoherenceOverride.class);

		final CoherenceVersionEx version = (CoherenceVersionEx) override
				.getVersion().getContent();
		final CoherenceVersionExpr expr = new CoherenceVersionExpr(parameter);

		return expr.check(version);
	}

	@Override
	public List<String> getDependencies() {
		// The leading slash addresses the Version property from the model root, not relative to
		// the current element.
		return Collections.singletonList("/Version");
	}

}
