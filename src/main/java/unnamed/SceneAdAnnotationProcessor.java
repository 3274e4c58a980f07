/*
 * Compile-time annotation processor for SceneSdkDoLaunch, AutoAdLoader and AutoComponentAdLoader.
 * init captures the environment's type, element, filer and messager utilities. Each processing
 * round then hands these utilities to three sub-processors in turn.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.AutoAdLoader;
import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;
import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

public class SceneAdAnnotationProcessor extends AbstractProcessor {

    /**
     * These four fields are set in init, which the compiler calls before process, so process
     * relies on that call order.
     */
    private Types typeUtils;
    private Elements elementUtils;
    private Filer filer;
    private Messager messager;

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        typeUtils = processingEnv.getTypeUtils();
        elementUtils = processingEnv.getElementUtils();
        filer = processingEnv.getFiler();
        messager = processingEnv.getMessager();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // New sub-processors are built every round, so none of them carries state between rounds.
        // They run in a fixed order (component, launch, ad loader) on the same annotations and
        // round.
        ComponentProcessor componentProcessor = new ComponentProcessor(typeUtils, filer, elementUtils, messager);
        componentProcessor.process(annotations, roundEnv);

        LaunchProcessor launchProcessor = new LaunchProcessor(typeUtils, filer, elementUtils, messager);
        launchProcessor.process(annotations, roundEnv);

        AdLoaderProcessor componentAdLoaderProcessor = new AdLoaderProcessor(typeUtils, filer, elementUtils, messager);
        componentAdLoaderProcessor.process(annotations, roundEnv);

        // Returning true claims the supported annotation types, so later processors are not asked
        // about them.
        return true;
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        HashSet<String> unionSet = new HashSet<>();
        unionSet.add(SceneSdkDoLaunch.class.getCanonicalName());
        unionSet.add(AutoAdLoader.class.getCanonicalName());
        unionSet.add(AutoComponentAdLoader.class.getCanonicalName());
        return unionSet;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // latestSupported lets the processor declare whatever source level the running compiler
        // supports.
        return SourceVersion.latestSupported();
    }
}
