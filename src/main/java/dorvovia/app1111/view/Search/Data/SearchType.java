/*
 * Holds the integer codes that tag search categories, salary kinds, resume fields and hot-keyword
 * lists. The codes fall into separate ranges: small numbers for search filters, 50–55 for
 * hot-keyword lists, 100–104 for salary kinds and 1001 upward for minor and resume fields.
 * KeywordAdapter compares its layout type against three of the hot-keyword codes.
 */
package dorvovia.app1111.view.Search.Data;

public class SearchType {
    public static final int WORKPOSITION = 1; //工作地點
    public static final int AREAPOSITION = 2; //區域
    public static final int WORKTRADE = 3; //工作產業
    public static final int WORKTIME = 4; //日/夜/輪
    public static final int MRTPOSITION = 5; //MRT位置
    public static final int TRAINPOSITION = 6; //台鐵位於
    public static final int BUSINPOSITION = 7; //Bus位於
    public static final int SCHOOLPOSITION = 8; //學校位於
    /**
     * There is no code 9, and the filter codes are not declared in numeric order (13 comes before
     * 12 below).
     */
    public static final int EXCLUDETRADE = 10; //排除工作產業
    public static final int MAJOR = 11; //主修
    public static final int SALARY_MONTH = 100; //月薪資
    public static final int SALARY_DAY = 101; //日薪資
    public static final int SALARY_HOUR = 102; //時薪資
    public static final int SALARY_YEAR = 103; //年薪資
    public static final int SALARY_NO_MATTER = 104; //薪資不拘
    /**
     * MINOR sits in the 1001+ range with the resume codes rather than next to MAJOR (11).
     */
    public static final int MINOR = 1001; //輔系
    public static final int CERTIFY = 13; //證照技能
    public static final int COMPSKILL = 12; //電腦技能
    public static final int WORKABILITY = 14; //工作能力
    public static final int RESUME_CONTACTADDRESS = 1002; //聯絡地址
    public static final int RESUME_SCHOOL = 1003; //學歷
    public static final int RESUME_SCHOOL_ElLEMENTARY = 1004; //學歷-國小
    public static final int RESUME_SCHOOL_HIGHSCHOOL = 1005; //學歷-高中高職
    /**
     * KeywordAdapter starts from -1, which matches none of these codes, so an adapter that is
     * never given a type falls to its default layout.
     */
    public static final int CHOSE = 0;
    public static final int HOTKET_MAIN = 50; //熱搜主列表
    public static final int HOTKET_JOB = 51; //熱搜工作列表
    public static final int HOTKET_WORK = 52; //每月工作列表
    public static final int HOTKET_COMPANY = 53; //熱搜公司列表
    public static final int HOTKET_PAIR = 54; //銜接媒合熱搜字
    public static final int HOTKET_MAP = 55; //上地圖熱搜字

}
