/*
 * A plain holder whose public fields can be set directly and read through getters. Only taskName
 * has a setter, and it is volatile, so a task name written by one thread is seen by readers on
 * another.
 */
package unnamed;

/**
 * The inside guide's settings as the server answers them: the app it leads to (packageName) and the guide's target,
 * the tasks' delay and conditions; taskName records the task that showed the guide.
 */
public class ConfigState {

    public String packageName;
    public String target;
    public int delaySeconds;
    public boolean enabled;
    public boolean valid;
    public boolean available;
    public volatile String taskName;

    public String getPackageName() {
        return packageName;
    }

    public String getTarget() {
        return target;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
