package unnamed;

/** The tool module's default component, registered with {@link ComponentManager} at the end of the tool start. */
public class DefaultComponent {
}
