/*
 * Leans fully on BaseProcessor: the constructor passes the four tools straight to the superclass,
 * and process only runs the shared class check.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.AutoAdLoader;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

/**
 * SceneAdAnnotationProcessor's part for @AutoAdLoader: it checks that the annotation marks classes and notes each
 * ad loader it marks. No template of a source for this part is known, so it writes none.
 */
public class ComponentProcessor extends BaseProcessor {

    public ComponentProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        super(types, filer, elements, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        noteAnnotatedClasses(roundEnv, AutoAdLoader.class);
        // Always false, which under BaseProcessor's contract means no source was generated; an
        // ERROR from the check does not change this value.
        return false;
    }
}
