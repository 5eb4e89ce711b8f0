package dorvovia.app1111.DataEnum;

/**
 * Role of a work experience (corp_role); the number is also the key of its duty list.
 */
public enum CorpRole {
    /** 全職 */
    FULL_TIME(1),
    /** 兼職/工讀 */
    PART_TIME(2),
    /** 接案 */
    FREELANCER(4),
    /** 實習 */
    INTERNSHIP(8),
    /** 高階 */
    SENIOR_LEVEL(16);

    private final int no;

    CorpRole(int no) {
        this.no = no;
    }

    public int getNo() {
        return no;
    }

    /**
     * Returns null when the number is not a known role.
     */
    public static CorpRole fromNo(int no) {
        for (CorpRole role : values()) {
            if (role.no == no) {
                return role;
            }
        }
        return null;
    }
}
