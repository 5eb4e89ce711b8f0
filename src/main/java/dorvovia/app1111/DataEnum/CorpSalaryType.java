package dorvovia.app1111.DataEnum;

/**
 * Salary type of a work experience (corp_salary_type).
 */
public enum CorpSalaryType {
    /** 月薪 */
    MONTHLY(1),
    /** 時薪 */
    HOURLY(2),
    /** 日薪 */
    DAILY(4),
    /** 年薪+紅利/股息 */
    YEARLY(8),
    /** 面議 */
    NEGOTIABLE(16);

    private final int no;

    CorpSalaryType(int no) {
        this.no = no;
    }

    public int getNo() {
        return no;
    }

    /**
     * Returns null when the number is not a known salary type.
     */
    public static CorpSalaryType fromNo(int no) {
        for (CorpSalaryType type : values()) {
            if (type.no == no) {
                return type;
            }
        }
        return null;
    }
}
