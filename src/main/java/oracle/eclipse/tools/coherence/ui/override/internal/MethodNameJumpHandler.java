/*
 * Lets a form property that holds a method name jump to that method's declaration in the Java
 * editor. getMethod reads the property text and takes the class name from the element's class
 * factory name when the element is an IInstanceBase. It resolves that type in the element's Java
 * project through getType and returns the first method whose simple name matches.
 * computeEnablementState enables the action only when this lookup succeeds, and run repeats the
 * lookup before opening the editor, so both use the model state at the moment of each call.
 */
package oracle.eclipse.tools.coherence.ui.override.internal;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.LoggingService;
import org.eclipse.sapphire.Sapphire;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.JumpActionHandler;

public class MethodNameJumpHandler extends JumpActionHandler {

    @Override
    protected boolean computeEnablementState() {
        // Both the base handler's checks and a successful method lookup are needed; any failed
        // lookup step yields null and so disables the action.
        if (super.computeEnablementState()) {
            IMethod method = getMethod();
            if (method != null) {
                return true;
            }
        }

        return false;
    }

    protected Object run(Presentation context) {

        try {
            // The method is resolved again instead of being cached, so if the property no longer
            // names a method when the action runs, nothing is opened.
            IMethod method = getMethod();
            if (method != null) {
                JavaUI.openInEditor(method);
            }
        }
        catch (CoreException e) {
            // A failure to open the editor is logged through Sapphire's logging service, and the
            // action still returns null.
            Sapphire.service(LoggingService.class).log(e);
        }

        return null;
    }

    private IMethod getMethod() {
        try {
            // The cast assumes the handler is attached to a value property.
            Value< ? > property = (Value< ? >) property();
            String methodName = property.text(true);
            if (methodName != null && methodName.length() > 0) {
                String typeName = this.getClassName();
                if(typeName != null)
                {
                    IProject project = property.element().adapt( IProject.class );
                    IType type = MethodNameJumpHandler.getType(typeName, project);
                    if (type != null) {
                        // Methods are matched by simple name only, so with overloads the first
                        // match in getMethods order is returned and parameters are not compared.
                        IMethod[] methods = type.getMethods();
    
                        for (IMethod method : methods) {
                            if (methodName.equals(method.getElementName())) {
                                return method;
                            }
                        }
                    }
                }

            }
        }
        catch (JavaModelException e) {
            // ignore
        }

        return null;
    }

    private String getClassName() {

        String className = null;
        Element elem = this.property().element();
        // Only IInstanceBase elements supply a class name; for any other element this returns null
        // and getMethod yields no method.
        if (elem instanceof IInstanceBase) {
            className = ((IInstanceBase)elem).getClassFactoryName().text(false);
        }
        return className;
    }

    private static IType getType(String fullyQualifiedType, IProject project) {
        assert (fullyQualifiedType != null) : "Fully qualified type should not be null.";
        
        // Blank names and names with a leading or trailing dot, such as ".Foo" or "com.acme.", are
        // rejected before the Java model is consulted.
        if (fullyQualifiedType.trim().length() == 0 || fullyQualifiedType.startsWith(".") || fullyQualifiedType.endsWith("."))
            return null;

        IJavaProject javaProject = JavaCore.create(project);
        if( javaProject == null || !javaProject.exists())
            return null;

        // Binary nested names become dotted ones before findType; for example "a.Outer$Inner"
        // becomes "a.Outer.Inner".
        final String name = fullyQualifiedType.replace('$', '.');
        IType type = null;
        try {
            type = javaProject.findType(name);
            // A type that findType returns but that does not exist or is anonymous is treated as
            // not found.
            if (type != null && (!type.exists() || type.isAnonymous())) {
                type = null;
            }
        }
        catch (JavaModelException e) {
            Sapphire.service(LoggingService.class).log(e);
        }

        return type;
    }
}
