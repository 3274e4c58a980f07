/*
 * Scans each round for classes marked with AutoComponentAdLoader, groups them by adSource and then
 * by adType, and writes one generated Java source file per ad source through the Filer. process
 * builds that grouping plus a set of every annotated qualified class name, then calls
 * generateSourceFile once per source, which assembles the text in a StringBuilder and reports
 * progress and failures through the Messager. The class-name set is shared by every generated
 * file, while each file gets only its own source's type entries.
 */
package unnamed;

import com.xmbranch.app.ResourceStrings;
import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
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
import javax.tools.JavaFileObject;

public class AdLoaderProcessor extends BaseProcessor{

    public AdLoaderProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        super(types, filer, elements, messager);
    }

    /**
     * Returns true only when the file was created and written; adTypesAndNames maps each ad type
     * to the simple class name of its loader.
     */
    private boolean generateSourceFile(String adSource,
                                       Map<Integer, String> adTypesAndNames,
                                       Set<String> classNames) {
        // The class name is adSource placed between two fixed pieces, and the package takes the
        // lower-cased adSource the same way, so sources differing only in letter case land in the
        // same package.
        String generatedClassName = ResourceStrings.decode("") + adSource + ResourceStrings.decode("");
        StringBuilder builderSource = new StringBuilder();
        String packageName = ResourceStrings.decode("") + adSource.toLowerCase() + ResourceStrings.decode("");

        builderSource.append(ResourceStrings.decode(""));

        builderSource.append(packageName);
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));

        // Every annotated class from every ad source is written here, not just the ones for
        // adSource.
        for (String className : classNames) {
            builderSource.append(String.format(ResourceStrings.decode(""), className));
        }

        builderSource.append(String.format(ResourceStrings.decode(""), generatedClassName));

        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));

        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));

        messager.printMessage(Diagnostic.Kind.NOTE,
                ResourceStrings.decode("") + adSource);
        builderSource.append(String.format(ResourceStrings.decode(""), adSource));
        builderSource.append(ResourceStrings.decode(""));
        // Entries follow HashMap iteration order, not the order the annotations were found, so
        // block order in the output is not tied to source order.
        for (Map.Entry<Integer, String> entry : adTypesAndNames.entrySet()) {
            int key = entry.getKey();
            String nameWithCreator = entry.getValue();

            // Each block writes the ad type number and then the loader's simple name, for example
            // 3 followed by Foo.
            builderSource.append(String.format(ResourceStrings.decode(""), key));
            builderSource.append(String.format(ResourceStrings.decode(""), nameWithCreator));
            builderSource.append(ResourceStrings.decode(""));
            builderSource.append(ResourceStrings.decode(""));
        }
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));
        builderSource.append(ResourceStrings.decode(""));

        try {
            messager.printMessage(Diagnostic.Kind.NOTE, ResourceStrings.decode("") + generatedClassName + ResourceStrings.decode(""));
            // The Filer refuses a name already created in this compilation, and that failure lands
            // in the catch below.
            JavaFileObject source = filer.createSourceFile(packageName + ResourceStrings.decode("") + generatedClassName);

            Writer writer = source.openWriter();
            writer.write(builderSource.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE,
                    ResourceStrings.decode("") + generatedClassName + ResourceStrings.decode(""));
            return true;
        } catch (Exception e) {
            // Any failure becomes a compile error carrying only the exception message, and the
            // method falls through to return false.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
        }
        return false;
    }


    @Override
    public boolean process(Set<? extends TypeElement> annotations,
                           RoundEnvironment roundEnv) {
        Set<? extends Element> routeElements = roundEnv
                .getElementsAnnotatedWith(AutoComponentAdLoader.class);
        // Returning false leaves the annotations unclaimed when nothing in this round carries
        // them.
        if (routeElements.isEmpty()) {
            return false;
        }
        boolean process = false;

        Map<String, Map<Integer, String>> source2TypesAndCreators = new HashMap<>();
        Set<String> classNames = new HashSet<>();
        for (Element routeElement : routeElements) {
            // Non-class elements are reported as errors and skipped, so they add nothing to the
            // names or the grouping.
            if (routeElement.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR,
                        String.format(ResourceStrings.decode(""), AutoComponentAdLoader.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) routeElement;
            classNames.add(typeElement.getQualifiedName().toString());
            AutoComponentAdLoader annotation = routeElement.getAnnotation(AutoComponentAdLoader.class);
            String source = annotation.adSource();
            int adType = annotation.adType();
            // The inner map for a source is created on first use, so later classes with the same
            // source join it.
            Map<Integer, String> typesAndCreators = source2TypesAndCreators.get(source);
            if (typesAndCreators == null) {
                typesAndCreators = new HashMap<>();
                source2TypesAndCreators.put(source, typesAndCreators);
            }
            // A second class with the same source and type throws at once and aborts the round;
            // two classes marked A/1 fail here, while A/1 and A/2 share one map and one file.
            if (typesAndCreators.containsKey(adType)) {
                throw new IllegalArgumentException(
                        String.format(ResourceStrings.decode(""),
                                AutoComponentAdLoader.class.getSimpleName(),
                                source, adType));
            }
            // Only the simple name is kept per type; the qualified name already went into
            // classNames.
            typesAndCreators.put(adType, typeElement.getSimpleName().toString());
        }

        for (Map.Entry<String, Map<Integer, String>> entry : source2TypesAndCreators.entrySet()) {
            // The non-short-circuit |= runs generateSourceFile for every source even after an
            // earlier success; the round returns true if any one file was written.
            process |= generateSourceFile(entry.getKey(), entry.getValue(), classNames);
        }
        return process;
    }
}
