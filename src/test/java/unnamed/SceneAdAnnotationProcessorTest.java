/*
 * Runs the system javac in processing-only mode over a small source, with target/classes on the
 * class path so that the processors registered there are found. compile() writes the source, sends
 * the generated sources to a fresh temp folder and returns that folder. Compiler diagnostics
 * collect in the shared errors stream, which the tests search for failures. Each test exercises
 * one processor: ad loaders grouped by source, a duplicate source and type pair, and the launch
 * processor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.tools.ToolProvider;

@RunWith(RobolectricTestRunner.class)
public class SceneAdAnnotationProcessorTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Receives javac's diagnostic output; JUnit builds a new test instance for each test, so no
     * output carries over between tests.
     */
    private final ByteArrayOutputStream errors = new ByteArrayOutputStream();

    /** javac with the app's classes, whose registration brings in the processors. */
    private File compile(String source) throws Exception {
        File generated = folder.newFolder();
        File file = folder.newFile("Loaders.java");
        // The import is prepended so the test sources can use the annotations by their simple
        // names.
        Files.write(file.toPath(), ("import com.obraren.sceneadsdk.processor.annotation.*;\n" + source).getBytes());
        // -proc:only runs the processors without writing class files, and -s sets where the
        // sources they generate are written.
        ToolProvider.getSystemJavaCompiler().run(null, null, errors, "-proc:only", "-classpath", "target/classes",
                "-s", generated.getPath(), file.getPath());
        return generated;
    }

    @Test
    public void adLoadersGiveOneGeneratedSourcePerAdSource() throws Exception {
        File generated = compile("@AutoComponentAdLoader(adSource = \"CSJ\", adType = 20) class Banner {}\n"
                + "@AutoComponentAdLoader(adSource = \"CSJ\", adType = 26) class Video {}\n"
                + "@AutoComponentAdLoader(adSource = \"Sigmob\", adType = 1) class Reward {}\n"
                + "@AutoAdLoader @SceneSdkDoLaunch class Other {}\n");
        // the template and the file-name parts are hidden strings: what stays is the source's name
        String[] files = generated.list();
        // File.list gives no guaranteed order, so the names are sorted before the comparison.
        Arrays.sort(files);
        // Two of the loaders share a source, so three loaders give two files; the class with the
        // other two annotations adds no file to this folder.
        assertEquals(Arrays.asList("csjCSJ.java", "sigmobSigmob.java"), Arrays.asList(files));
        assertEquals("csj", new String(Files.readAllBytes(new File(generated, "csjCSJ.java").toPath())));
    }

    @Test
    public void aSecondLoaderOfTheSameSourceAndTypeStopsTheBuild() throws Exception {
        compile("@AutoComponentAdLoader(adSource = \"CSJ\", adType = 20) class A {}\n"
                + "@AutoComponentAdLoader(adSource = \"CSJ\", adType = 20) class B {}\n");
        // The processor's exception is reported by javac in its diagnostics, so the test searches
        // the text for the exception's class name instead of checking an exit code.
        assertTrue(errors.toString().contains("java.lang.IllegalArgumentException"));
    }

    @Test
    public void launchClassesRunSceneLaunchProcessor() throws Exception {
        // the name of the base class where its search stops is hidden: the search stops at Object; the generated
        // source's name is hidden too (empty), which the filer refuses
        compile("@SceneSdkDoLaunch2 class Launcher {}\n");
        assertTrue(errors.toString().contains("error: Illegal name"));
    }
}
