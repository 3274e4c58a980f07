/*
 * An annotation processor that gathers the classes marked with SceneSdkDoLaunch2 in a round and
 * writes one generated Java source from them. init takes the filer, messager and element and type
 * utilities from the processing environment, and process relies on them being set first. For the
 * first valid class it climbs the superclass chain to find the base class, whose package and
 * simple name the generated class uses. The qualified names of all valid classes are collected in
 * order and placed into format templates from ResourceStrings, with the first class handled apart
 * from the rest. The text is then written through the Filer.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch2;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

import com.xmbranch.app.ResourceStrings;

public class SceneLaunchProcessor extends AbstractProcessor {

    /**
     * 用于写文件
     */
    private Filer filer;
    /**
     * 用于打印log
     */
    private Messager messager;
    /**
     * elements的处理工具类
     */
    private Elements elementUtils;
    /**
     * types的处理工具类
     */
    private Types typeUtils;

    /**
     * @param roundEnvironment 用来找到使用了SceneSdkDoLaunch2注解的类
     * @return 是否生成了文件
     */
    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        //查找到所有加了@SceneSdkDoLaunch2的类
        Set<? extends Element> elements = roundEnvironment.getElementsAnnotatedWith(SceneSdkDoLaunch2.class);

        // Returns false without writing anything when the round has no annotated elements.
        if (elements.size() <= 0) {
            return false;
        }


        List<String> launchClazz = new ArrayList<>();

        // An empty packageName means the base class has not been found yet, so only the first
        // valid class sets it.
        String packageName = "";
        String extendsClassName = "";

        for (Element element : elements) {
            //约定只能在class中使用这个注解，其他的类或方法上使用则报一个error
            if (element.getKind() != ElementKind.CLASS) {
                // A non-class element is reported as a compile error and skipped, and the
                // remaining elements are still processed.
                messager.printMessage(Diagnostic.Kind.ERROR,
                        String.format(ResourceStrings.getString(""), SceneSdkDoLaunch2.class.getSimpleName()));
                continue;
            }

            TypeElement typeElement = (TypeElement) element;

            //找到最小的扩展类，用于之后生成的类的继承
            if (packageName == null || packageName.equals("")) {
                TypeElement baseClazz = typeElement;

                // Climbs until asElement yields null or the qualified name equals the stop name
                // from ResourceStrings. At the top of any chain getSuperclass gives a NONE type,
                // whose asElement is null. Example: if Launch extends Mid extends Base and Base's
                // superclass matches the stop name, the generated class extends Base in Base's
                // package.
                while (baseClazz.getSuperclass() != null) {
                    TypeElement superclass = (TypeElement) typeUtils.asElement(baseClazz.getSuperclass());
                    if (superclass == null || ResourceStrings.getString("").equals(superclass.getQualifiedName().toString())) {
                        break;
                    }
                    baseClazz = superclass;
                }
                PackageElement packageOfElement = elementUtils.getPackageOf(baseClazz);
                packageName = packageOfElement.toString();
                extendsClassName = baseClazz.getSimpleName().toString();
            }

            launchClazz.add(typeElement.getQualifiedName().toString());
        }
        // This is empty here only when every annotated element was rejected as a non-class.
        if (launchClazz.isEmpty()) {
            return false;
        }

        //需要生成的类的名字
        String targetClassName = ResourceStrings.getString("");

        StringBuilder sbContent = new StringBuilder();

        sbContent.append(ResourceStrings.getString(""));
        sbContent.append(ResourceStrings.getString(""));

        sbContent.append(String.format(ResourceStrings.getString(""), packageName, extendsClassName));

        sbContent.append(String.format(ResourceStrings.getString(""), targetClassName));

        sbContent.append(String.format(ResourceStrings.getString(""), extendsClassName));
        sbContent.append(ResourceStrings.getString(""));
        sbContent.append(ResourceStrings.getString(""));
        sbContent.append(ResourceStrings.getString(""));
        sbContent.append(ResourceStrings.getString(""));

        // The first class goes through its own template ahead of the templates that use
        // extendsClassName; only the classes from index 1 on go through the loop below.
        sbContent.append(String.format(ResourceStrings.getString(""), launchClazz.get(0)));

        sbContent.append(String.format(ResourceStrings.getString(""), extendsClassName));

        sbContent.append(String.format(ResourceStrings.getString(""), extendsClassName));

        //append the remaining annotated classes
        for (int i = 1; i < launchClazz.size(); i++) {
            sbContent.append(String.format(ResourceStrings.getString(""), launchClazz.get(i)));
            sbContent.append(ResourceStrings.getString(""));
            sbContent.append(ResourceStrings.getString(""));
        }

        sbContent.append(ResourceStrings.getString("")).append(ResourceStrings.getString(""));


        // 生成文档,将生成的内容写入文件中
        try {
            messager.printMessage(Diagnostic.Kind.NOTE, ResourceStrings.getString(""));
            // The file name is a prefix from ResourceStrings joined with targetClassName. The
            // Filer refuses a name already created in this run, and that error ends up in the
            // catch.
            Writer writer = filer.createSourceFile(ResourceStrings.getString("") + targetClassName).openWriter();
            writer.write(sbContent.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, ResourceStrings.getString(""));
            return true;
        } catch (Exception e) {
            // Any exception becomes a compile error carrying its message, and false is returned.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
    }


    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> annotations = new HashSet<>();
        // Claims only SceneSdkDoLaunch2, by its canonical name.
        annotations.add(SceneSdkDoLaunch2.class.getCanonicalName());
        return annotations;
    }
    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }


    @Override
    public synchronized void init(ProcessingEnvironment processingEnvironment) {
        super.init(processingEnvironment);
        typeUtils = processingEnv.getTypeUtils();
        elementUtils = processingEnv.getElementUtils();
        filer = processingEnv.getFiler();
        messager = processingEnv.getMessager();
    }
}
