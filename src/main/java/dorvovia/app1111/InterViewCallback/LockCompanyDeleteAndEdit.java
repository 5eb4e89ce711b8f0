package dorvovia.app1111.InterViewCallback;

/**
 * Delete or edit one of the blocked companies.
 */
public interface LockCompanyDeleteAndEdit {

    void OnDelete(int position, String tradeName);

    void OnEdit(int position, String tradeName);

}
