package dorvovia.app1111.DataEnum;

/**
 * Items of the company page's more-menu; the code travels through the bottom sheet's result.
 */
public enum CompanyDetailMoreType {
    /** 分享 */
    SHARE(0),
    /** 檢舉 */
    REPORT(1);

    private final int code;

    CompanyDetailMoreType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null for an unknown code.
     */
    public static CompanyDetailMoreType fromCode(int code) {
        for (CompanyDetailMoreType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
