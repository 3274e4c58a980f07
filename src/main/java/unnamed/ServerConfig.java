/*
 * Global mutable static settings: a server host string and an enable flag.
 */
package unnamed;

public class ServerConfig {

    public static String serverHost = "10.237.14.141";
    public static boolean enabled = false;
}
