/*
 * Receives status reports tagged with one of four severity levels, from none to high.
 */
package unnamed;

public interface StatusListener {
    
    int LEVEL_NONE = 0;
    int LEVEL_LOW = 1;
    int LEVEL_MID = 2;
    int LEVEL_HIGH = 3;
    
    void report(String affectState, int value, int level, String message, String extras);
    
}
