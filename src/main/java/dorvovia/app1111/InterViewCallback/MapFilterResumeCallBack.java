package dorvovia.app1111.InterViewCallback;

/**
 * Choice of a resume in the map filter, or a request to edit the one at position.
 */
public interface MapFilterResumeCallBack {

    void OnFilterResumeCallBack(String resumeGuid);

    void OnFilterResumeEditCallBack(int position);

}
