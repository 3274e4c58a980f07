/*
 * Bundles the four tools of an annotation processing environment for the parts of a processor.
 * Each part implements process for one round, and noteAnnotatedClasses gives every part the same
 * check of where its annotation is used.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

/** One annotation's part of SceneAdAnnotationProcessor, with the tools of its processing environment. */
public abstract class BaseProcessor {

    protected final Types types;
    protected final Filer filer;
    protected final Elements elements;
    protected final Messager messager;

    protected BaseProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        this.types = types;
        this.filer = filer;
        this.elements = elements;
        this.messager = messager;
    }

    /** Handles the round's elements of this part's annotation; true if it generated a source. */
    public abstract boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv);

    /** Notes each class of the round that carries the annotation; the annotation on anything else is an error. */
    protected void noteAnnotatedClasses(RoundEnvironment roundEnv, Class<? extends Annotation> annotation) {
        // Walks every element of this round that carries the annotation. Only ElementKind.CLASS
        // passes, so interfaces, enums, methods or fields carrying it are reported as errors.
        for (Element element : roundEnv.getElementsAnnotatedWith(annotation)) {
            boolean isClass = element.getKind() == ElementKind.CLASS;
            // An ERROR fails the compilation but does not stop the loop, so every misplaced use is
            // reported in the same round. Each message is attached to its element so that it
            // points at the source.
            messager.printMessage(isClass ? Diagnostic.Kind.NOTE : Diagnostic.Kind.ERROR,
                    "@" + annotation.getSimpleName() + (isClass ? " marks " : " is only for classes, not ") + element,
                    element);
        }
    }
}
