package dorvovia.app1111.DataEnum;

/**
 * Where a school is (educationDistrict): in Taiwan or abroad.
 */
public enum EducationDistrictCode {
    /** 國內 */
    DOMESTIC(1),
    /** 國外 */
    OVERSEAS(2);

    private final int code;

    EducationDistrictCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
