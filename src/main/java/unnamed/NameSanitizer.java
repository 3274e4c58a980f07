/*
 * Each disallowed character becomes one '_' and a '-' is appended, so "io pool#1" gives
 * "io_pool_1-".
 */
package unnamed;

/** Makes a thread-name prefix of a pool's name: characters other than letters, digits, '.', '_' and '-' become '_'. */
public final class NameSanitizer {

    private NameSanitizer() {
    }

    public static String sanitize(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_") + "-";
    }
}
