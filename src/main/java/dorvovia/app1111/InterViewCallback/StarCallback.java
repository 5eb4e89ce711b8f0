package dorvovia.app1111.InterViewCallback;

/**
 * Answer of one question of the test.
 */
public interface StarCallback {

    void AnswerCallback(int sn, int sc, int on);

}
