package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;

/** An element that names a class factory whose method makes the instance. */
public interface IInstanceBase extends Element
{
    ElementType TYPE = new ElementType( IInstanceBase.class );

    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, "ClassFactoryName" );

    Value<String> getClassFactoryName();
}
