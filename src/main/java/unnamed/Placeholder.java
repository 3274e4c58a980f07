/*
 * Package-private empty class with no fields, methods or behavior.
 */
package unnamed;

class Placeholder {
}
