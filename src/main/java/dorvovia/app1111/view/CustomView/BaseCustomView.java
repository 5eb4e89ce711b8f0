/*
 * Declares an empty abstract base class with no members.
 */
package dorvovia.app1111.view.CustomView;

public abstract class BaseCustomView {
}
