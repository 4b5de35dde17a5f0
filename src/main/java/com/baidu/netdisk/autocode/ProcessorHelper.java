/*
 * Shared helpers for annotation processors. Annotation reading runs findAnnotation, then
 * getTypeValue or getTypeListValue, then getElementValueEntry, which merges explicit and default
 * member values. Class-valued members pass through TypeValueVisitor, TypeToElementVisitor and
 * TypeElementVisitor to become TypeElements. The visitors hold no mutable state and are shared
 * through static INSTANCE fields. The remaining methods convert name cases, copy a method's
 * parameters, annotations, thrown and return types into JavaPoet specs, and write a TypeSpec
 * through the Filer into the package of a given element.
 */
package com.baidu.netdisk.autocode;

import com.squareup.javapoet.AnnotationSpec;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.ErrorType;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.type.TypeVariable;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.SimpleAnnotationValueVisitor6;
import javax.lang.model.util.SimpleElementVisitor6;
import javax.lang.model.util.SimpleTypeVisitor6;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class ProcessorHelper {
    /**
     * Declared, error and type-variable mirrors map to their elements; primitives, arrays,
     * wildcards and other kinds fall to defaultAction and throw.
     */
    public static final class TypeToElementVisitor extends SimpleTypeVisitor6<Element, Void> {
        public static final TypeToElementVisitor INSTANCE = new TypeToElementVisitor();

        public static TypeToElementVisitor getInstance() {
            return INSTANCE;
        }

        @Override
        public Element defaultAction(TypeMirror e, Void p) {
            throw new IllegalArgumentException(e + " cannot be converted to an Element");
        }

        public Element visitDeclared(DeclaredType t, Void p) {
            return t.asElement();
        }

        /**
         * An error type, as for a class that does not resolve yet, still yields its element
         * instead of throwing here.
         */
        public Element visitError(ErrorType t, Void p) {
            return t.asElement();
        }

        public Element visitTypeVariable(TypeVariable t, Void p) {
            return t.asElement();
        }
    }

    /**
     * Passes a TypeElement through unchanged; any other element kind throws with the label "type
     * element" in the message.
     */
    public static final class TypeElementVisitor extends LabeledElementVisitor<TypeElement> {
        public static final TypeElementVisitor INSTANCE = new TypeElementVisitor();

        public static TypeElementVisitor getInstance() {
            return INSTANCE;
        }

        public TypeElementVisitor() {
            super("type element");
        }

        @Override
        public TypeElement visitType(TypeElement element, Void v) {
            return element;
        }
    }

    /**
     * Resolves a Class-valued annotation member to its TypeElement; values that are not types get
     * the superclass default, which is null for the no-argument constructor.
     */
    public static class TypeValueVisitor extends SimpleAnnotationValueVisitor6<TypeElement, Void> {
        public static final TypeValueVisitor INSTANCE = new TypeValueVisitor();

        public static TypeValueVisitor getInstance() {
            return INSTANCE;
        }

        @Override
        public TypeElement visitType(TypeMirror t, Void p) {
            // A type variable's element is not a TypeElement, so the second visit throws
            // IllegalArgumentException for it.
            return t.accept(TypeToElementVisitor.getInstance(), null)
                    .accept(TypeElementVisitor.getInstance(), null);
        }
    }

    /**
     * For Class[] members each entry is resolved in order; a value that is not an array yields
     * null.
     */
    public static class TypeListValueVisitor
            extends SimpleAnnotationValueVisitor6<List<TypeElement>, Void> {
        public static final TypeListValueVisitor INSTANCE = new TypeListValueVisitor();

        public static TypeListValueVisitor getInstance() {
            return INSTANCE;
        }

        @Override
        public List<TypeElement> visitArray(List<? extends AnnotationValue> values, Void p) {
            List<TypeElement> typeElements = new ArrayList<>();
            for (AnnotationValue value : values) {
                // A fresh visitor per entry behaves like the singleton because the visitor keeps
                // no state; entries that are not class literals add null.
                typeElements.add(new TypeValueVisitor().visit(value));
            }
            return typeElements;
        }
    }

    public abstract static class LabeledElementVisitor<T> extends SimpleElementVisitor6<T, Void> {
        public String label;

        public LabeledElementVisitor(String label) {
            this.label = label;
        }

        /**
         * Final, so every subclass reports unhandled element kinds the same way.
         */
        public final T defaultAction(Element e, Void v) {
            throw new IllegalArgumentException(e + " does not represent a " + label);
        }
    }

    /**
     * Rules are checked in order: strings shorter than 2, all-uppercase strings and strings
     * already containing an underscore come back unchanged; otherwise an underscore goes before
     * each uppercase letter after the first character and case is kept, so "userId" becomes
     * "user_Id".
     */
    public static String toSnakeCase(String s) {
        if (s.length() < 2) {
            return s;
        }
        if (s.toUpperCase().equals(s)) {
            return s;
        }
        if (s.contains("_")) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s);
        // Counts underscores already inserted, because indexes come from s while sb grows, e.g.
        // "aBcD": insert at 1 gives "a_BcD", then insert at 3+1 gives "a_Bc_D".
        int offset = 0;
        for (int i = 0; i < s.length(); i++) {
            if (Character.isUpperCase(s.charAt(i)) && i > 0) {
                sb.insert(i + offset, "_");
                offset ++;
            }
        }

        return sb.toString();
    }

    /**
     * The separator goes only between elements, so an empty array gives "" and one element gives
     * no separator; null entries are appended as "null".
     */
    public static String join(String separator, Object[] data) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object o : data) {
            if (first) {
                first = false;
            } else {
                sb.append(separator);
            }
            sb.append(o);
        }
        return sb.toString();
    }

    /**
     * Derives the package from the element, then writes the generated type as package plus
     * capitalize(name); elements of any other kind, or a variable whose ancestor walk ends without
     * a match, return without writing anything or reporting.
     */
    public static void writeSourceFile(ProcessingEnvironment processingEnv,
            Element element, String name, TypeSpec typeSpec) {
        String packageName = "";
        if (element instanceof TypeElement) {
            final ClassName className = ClassName.get((TypeElement) element);
            packageName = className.packageName();
        } else if (element instanceof VariableElement) {
            // Walks up until the current element's enclosing element is a type; for a method
            // parameter it stops at the method, whose enclosing class supplies the package.
            // Reaching null means no such ancestor was found.
            while ((element = element.getEnclosingElement()) != null
                    && !(element.getEnclosingElement() instanceof TypeElement)) {
                // Empty body; the stepping happens in the loop condition.
                continue;
            }
            if (element == null) {
                return;
            } else {
                TypeElement classElement = (TypeElement) element.getEnclosingElement();
                final ClassName className = ClassName.get(classElement);
                packageName = className.packageName();
            }
        } else if (element instanceof PackageElement) {
            packageName = ((PackageElement) element).getQualifiedName().toString();
        } else {
            //Not support.
            return;
        }

        //Generate javafile
        JavaFile javaFile = JavaFile.builder(packageName, typeSpec).build();

        //Create source file.
        Writer writer = null;
        try {
            // The file is named package plus capitalized name, so name must be non-empty. Filer
            // refuses a name already created, and that FilerException is an IOException, so it is
            // reported as a compile error and no file appears.
            JavaFileObject jfo = processingEnv.getFiler().createSourceFile(packageName + "." + capitalize(name));
            writer = jfo.openWriter();
            writer.write(javaFile.toString());
            writer.flush();
        } catch (IOException e) {
            // The error is attached to element, which for a variable has been reassigned to the
            // ancestor found above.
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                    "Unable to write source file " + packageName + "." + capitalize(name) + ": " + e, element);
        } finally {
            // Closing in finally releases the writer even when writing fails; a failed close is
            // only printed and not reported through the Messager.
            try {
                if (writer != null) writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the declared order of the throws clause; a method without one yields an empty list.
     */
    public static Iterable<TypeName> getThrownTypes(ExecutableElement executableElement) {
        List<? extends TypeMirror> tms = executableElement.getThrownTypes();
        List<TypeName> result = new ArrayList<>(tms.size());
        for (TypeMirror tm : tms) {
            result.add(TypeName.get(tm));
        }
        return result;
    }

    /**
     * Copies every parameter in order with its type, name, modifiers and annotations, minus
     * annotations whose type is in ignoreTypes.
     */
    public static Iterable<ParameterSpec> getParameters(ExecutableElement executableElement, TypeName... ignoreTypes) {
        List<ParameterSpec> parameters = new ArrayList<>();
        for (VariableElement variableElement : executableElement.getParameters()) {
            parameters.add(getParameter(variableElement, ignoreTypes));
        }
        return parameters;
    }

    public static ParameterSpec getParameter(VariableElement variableElement, TypeName... ignoreTypes) {
        return ParameterSpec.builder(
                TypeName.get(variableElement.asType()),
                variableElement.getSimpleName().toString())
                .addModifiers(variableElement.getModifiers())
                .addAnnotations(getAnnotations(variableElement, ignoreTypes))
                .build();
    }

    /**
     * Calling with no ignore types passes an empty array, not null; a match needs TypeName
     * equality with the annotation's exact type.
     */
    public static Iterable<AnnotationSpec> getAnnotations(Element element, TypeName... ignoreTypes) {
        List<? extends AnnotationMirror> annotationMirrors = element.getAnnotationMirrors();
        List<AnnotationSpec> annotations = new ArrayList<>(annotationMirrors.size());
        List<TypeName> ignoredTypeNames = ignoreTypes == null ? null : Arrays.asList(ignoreTypes);
        for (AnnotationMirror annotationMirror : annotationMirrors) {
            if (ignoredTypeNames != null && ignoredTypeNames.contains(TypeName
                    .get(annotationMirror.getAnnotationType()))) {
                continue;
            }
            // AnnotationSpec.get copies the annotation's explicitly set members.
            annotations.add(AnnotationSpec.get(annotationMirror));
        }
        return annotations;
    }

    public static TypeName getReturnType(ExecutableElement executableElement) {
        return TypeName.get(executableElement.getReturnType());
    }

    /**
     * An empty string makes charAt(0) throw StringIndexOutOfBoundsException; "userName" becomes
     * "UserName" and "Url" is returned as is.
     */
    public static String capitalize(String string) {
        return Character.isUpperCase(string.charAt(0)) ? string :
                Character.toUpperCase(string.charAt(0)) + string.substring(1);
    }

    /**
     * Lowercases first, so "USER_NAME" splits to "user" and "name" and joins to "UserName". split
     * drops trailing empty parts, but a leading or doubled underscore, or an empty input, leaves
     * an empty part that makes capitalize throw.
     */
    public static String toCamelCase(String s) {
        String[] parts = s.toLowerCase().split("_");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = capitalize(parts[i]);
        }
        return join("", parts);
    }

    /**
     * Matches on the qualified name of the annotation type, so the annotation class's canonical
     * name must be used; returns the first match, or null when the element lacks it.
     */
    public static AnnotationMirror findAnnotation(Element element,
            Class<? extends Annotation> annotationClass) {
        String annotationClassName = annotationClass.getCanonicalName();
        for (AnnotationMirror annotationMirror : element.getAnnotationMirrors()) {
            Element annotationElement = annotationMirror.getAnnotationType().asElement();
            if (asTypeElement(annotationElement).getQualifiedName().contentEquals(
                    annotationClassName)) {
                return annotationMirror;
            }
        }
        return null;
    }

    /**
     * Returns null when the annotation has no member with that name, or when that member has
     * neither an explicit value nor a default.
     */
    public static Map.Entry<ExecutableElement, AnnotationValue> getElementValueEntry(
            AnnotationMirror annotationMirror, final String attribute) {
        Map<ExecutableElement, AnnotationValue> elementValues = getElementValuesWithDefaults(
                annotationMirror);
        for (Map.Entry<ExecutableElement, AnnotationValue> entry : elementValues.entrySet()) {
            if (entry.getKey().getSimpleName().contentEquals(attribute)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Explicit values take precedence over defaults; members with neither are left out. The result
     * is a HashMap, so iteration order is not the declaration order.
     */
    public static Map<ExecutableElement, AnnotationValue> getElementValuesWithDefaults(
            AnnotationMirror annotationMirror) {
        Map<ExecutableElement, AnnotationValue> result = new HashMap<>();
        Map<? extends ExecutableElement, ? extends AnnotationValue> values =
                annotationMirror.getElementValues();
        List<ExecutableElement> defaultValues = ElementFilter.methodsIn(
                annotationMirror.getAnnotationType().asElement().getEnclosedElements());

        for (ExecutableElement defaults : defaultValues) {
            if (values.containsKey(defaults)) {
                result.put(defaults, values.get(defaults));
            } else if (defaults.getDefaultValue() != null) {
                result.put(defaults, defaults.getDefaultValue());
            }
        }

        return result;
    }

    /**
     * Throws IllegalArgumentException when the element is not a type.
     */
    public static TypeElement asTypeElement(Element element) {
        return element.accept(TypeElementVisitor.getInstance(), null);
    }

    /**
     * When getElementValueEntry returns null, the getValue call throws NullPointerException.
     */
    public static List<TypeElement> getTypeListValue(AnnotationMirror annotationMirror, String name) {
        AnnotationValue annotationValue = getElementValueEntry(annotationMirror, name).getValue();

        List<TypeElement> typeListValue = TypeListValueVisitor.getInstance()
                .visit(annotationValue);
        return typeListValue;
    }

    /**
     * Fails with NullPointerException like getTypeListValue for a missing member, and returns null
     * when the value is not a type.
     */
    public static TypeElement getTypeValue(AnnotationMirror annotationMirror, String name) {
        return TypeValueVisitor.getInstance().visit(getElementValueEntry(annotationMirror, name).getValue());
    }
}
