/*
 * Model of the service guardian's failure policy element: whatever IInstanceBase declares, plus
 * one string naming the method that creates the policy.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;

/** The service guardian's "service-failure-policy", made by a class factory method. */
public interface IServiceFailurePolicy extends IInstanceBase
{
    ElementType TYPE = new ElementType( IServiceFailurePolicy.class );

    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, "MethodName" );

    Value<String> getMethodName();
}
