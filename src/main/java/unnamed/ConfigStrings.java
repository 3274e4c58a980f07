/*
 * Holds twenty-nine public static String settings. All are empty except configString04 and
 * configString11. The fields are neither final nor private, so any code in the program can read or
 * reassign them at run time, and every reader sees the latest assignment.
 */
package unnamed;

public class ConfigStrings {

    /**
     * There are no accessors or checks. Readers must handle the empty-string defaults themselves,
     * and nothing here restores a value once another class has changed it.
     */
    public static String configString01 = "";
    public static String configString02 = "";
    public static String configString03 = "";
    public static String configString04 = "ss";
    public static String configString05 = "";
    public static String configString06 = "";
    public static String configString07 = "";
    public static String configString08 = "";
    public static String configString09 = "";
    public static String configString10 = "";
    public static String configString11 = "ll";
    public static String configString12 = "";
    public static String configString13 = "";
    public static String configString14 = "";
    public static String configString15 = "";
    public static String configString16 = "";
    public static String configString17 = "";
    public static String configString18 = "";
    public static String configString19 = "";
    public static String configString20 = "";
    public static String configString21 = "";
    public static String configString22 = "";
    public static String configString23 = "";
    public static String configString24 = "";
    public static String configString25 = "";
    public static String configString26 = "";
    public static String configString27 = "";
    public static String configString28 = "";
    public static String configString29 = "";
}
