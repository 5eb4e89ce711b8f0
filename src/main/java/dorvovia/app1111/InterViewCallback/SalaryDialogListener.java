package dorvovia.app1111.InterViewCallback;

/**
 * Hands back the salary text chosen in the salary dialog.
 */
public interface SalaryDialogListener {

    void salaryDialogListener(String text);

}
