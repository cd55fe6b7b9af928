/*
 * Adds a note to a property editor's assist popup that states the size limits declared for a value
 * property. contribute goes on only for a value property whose text is not null.
 * findSizeValidatorService then looks for a @Service annotation, either alone or inside @Services,
 * whose implementation class name equals SIZE_VALIDATOR. That annotation's "min" and "max" params
 * select one of three localized messages from Resources, and the message goes into the "info"
 * section.
 */
package oracle.eclipse.tools.coherence.ui.override.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContext;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContribution;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContributor;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistSection;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;

public class SizeLimitContributor extends PropertyEditorAssistContributor 
{

    /**
     * This name is compared with each service annotation's impl class name, so it must match that
     * class's fully qualified name exactly.
     */
    private static final String SIZE_VALIDATOR = "oracle.eclipse.tools.coherence.descriptors.internal.SizeValidator";

    public void contribute( final PropertyEditorAssistContext context )
    {
        final Element element = context.getPart().getLocalModelElement();
        final PropertyDef property = ( (PropertyEditorPart) context.getPart() ).property().definition();
        
        // Properties that are not value properties get no note, and neither does a value property
        // whose text is null.
        if (property instanceof ValueProperty) {
            ValueProperty prop = (ValueProperty) property ;
            Value<?> v = element.property(prop);
            String value = v.text(false);
            if (value == null) {
                return;
            }
        }
        else {
            return;
        }
        Service sizeValidatorService = findSizeValidatorService(property);
        
        if (sizeValidatorService == null) {
            return;
        }

        String min = null, max = null;
        // Params with other names are ignored; if a name repeats, the last value wins.
        for (Service.Param param : sizeValidatorService.params()) {
            if (param.name().equals("min")) {
                min = param.value();
            }
            else if (param.name().equals("max")) {
                max = param.value();
            }
        }
        String msg = null;
        // With min "1" and max "10" the between message gets both values; with only min "1" the
        // minimum message is used; when both are empty or absent msg stays null and nothing is
        // added.
        if (min != null && min.length() > 0 && max != null &&
                max.length() > 0) {
           msg = NLS.bind(Resources.between,min,max);
        }
        else if (min != null && min.length() > 0) {
           msg = NLS.bind(Resources.minimum,min);
        }
        else if (max != null && max.length() > 0) {
           msg = NLS.bind(Resources.maximum,max);
        }
        
        if(msg != null) {
            final PropertyEditorAssistContribution.Factory contribution = PropertyEditorAssistContribution.factory();
            // Assist text is read as markup, so the message is wrapped in a paragraph element.
            contribution.text("<p>" + msg + "</p>");
            final PropertyEditorAssistSection section = context.getSection( "info" );
            section.addContribution( contribution.create() );
        }  
    }
    
    private Service findSizeValidatorService(PropertyDef property) {
        // A lone @Service is checked first; if it names another validator, the search goes on
        // through @Services and returns the first matching entry.
        Service validatorService = property.getAnnotation(Service.class);
        
        if (validatorService != null && SIZE_VALIDATOR.equals(validatorService.impl().getName())) {
            return validatorService;
        }
        
        Services validatorServices = property.getAnnotation(Services.class);
        
        if(validatorServices != null)
        {
            for ( Service service : validatorServices.value() )
            {
                if (SIZE_VALIDATOR.equals(service.impl().getName())) {
                    return service;
                }
            }
        }
        return null;
        
    }
    
    /**
     * NLS fills the three public static fields from a message bundle named after
     * SizeLimitContributor when the class is first loaded.
     */
    private static final class Resources extends NLS {

        static {
            initializeMessages( SizeLimitContributor.class.getName(), Resources.class );
        }

        public static String between;
        public static String minimum;
        public static String maximum;
    }

}
