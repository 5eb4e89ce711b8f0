/*
 * Empty abstract class with no members; only subclasses can be instantiated.
 */
package dorvovia.app1111.core_lib.utils;

public abstract class BaseUtils2 {
}
