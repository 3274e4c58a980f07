package android.support.v4.app;

/**
 * Stand-in for the old support library's Fragment type: ARouter's route compiler looks it up by this name (in a
 * Gradle build Jetifier rewrites the name to AndroidX's); nothing here extends it.
 */
public class Fragment {
}
