/*
 * The state that the guide's tasks share: settings, plus an active flag they can clear.
 */
package unnamed;

/** The source of the inside guide's tasks: its settings, and whether the guide may still be shown. */
interface HandlerContext {

    ConfigState getConfig();

    boolean isActive();

    void setActive(boolean active);
}
