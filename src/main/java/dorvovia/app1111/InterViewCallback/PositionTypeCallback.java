/*
 * Declares three callbacks, each receiving only an int index value.
 */
package dorvovia.app1111.InterViewCallback;

public interface PositionTypeCallback {

    void PositionTypeItem(int Index);
    void PositionTimeItem(int Index);
    void PositionDelete(int Index);

}
