/*
 * Holds the algorithm, mode and padding of a cipher transformation as separate strings, each with
 * a default that applies while it is unset.
 */
package oracle.eclipse.tools.coherence.descriptors.override.browse;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;

/** The parts of a cipher transformation, edited in the transformation dialog. */
public interface ITransformation extends Element
{
    ElementType TYPE = new ElementType( ITransformation.class );

    /**
     * With all three parts unset, they read DES, ECB and PKCS5Padding.
     */
    @DefaultValue( text = "DES" )
    ValueProperty PROP_ALGORITHM = new ValueProperty( TYPE, "Algorithm" );

    Value<String> getAlgorithm();

    void setAlgorithm( String value );

    @DefaultValue( text = "ECB" )
    ValueProperty PROP_MODE = new ValueProperty( TYPE, "Mode" );

    Value<String> getMode();

    void setMode( String value );

    @DefaultValue( text = "PKCS5Padding" )
    ValueProperty PROP_PADDING = new ValueProperty( TYPE, "Padding" );

    Value<String> getPadding();

    void setPadding( String value );
}
