/*
 * Empty subclass of BaseHelper that adds no members of its own.
 */
package unnamed;

public class InteractionAdWorkerStub extends BaseHelper {

}
