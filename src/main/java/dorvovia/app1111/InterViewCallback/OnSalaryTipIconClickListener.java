package dorvovia.app1111.InterViewCallback;

/**
 * Click on the salary tip icon; salaryTipType says which tip to show.
 */
public interface OnSalaryTipIconClickListener {

    void onClick(int salaryTipType);

}
