package dorvovia.app1111.DataEnum;

/**
 * Job role (role number) chosen in the resume guide. Roles without an own constant map to Other.
 */
public enum JobType {
    /** 全職 */
    FullTime(1),
    /** 兼職 */
    PartTime(2),
    /** 高階 */
    HighLevel(16),
    /** 其他 */
    Other(0);

    private final int no;

    JobType(int no) {
        this.no = no;
    }

    public int getNo() {
        return no;
    }

    public static JobType fromInt(int no) {
        for (JobType type : values()) {
            if (type.no == no) {
                return type;
            }
        }
        return Other;
    }
}
