/*
 * A Gson-mapped, Serializable record of corp_ values. Every field's @SerializedName equals its own
 * name, so JSON keys and Java field names match one for one. Each field has a bare getter and
 * setter with no validation or conversion. Most int fields travel with a String sibling ending in
 * N (corp_city with corp_cityN, corp_role with corp_roleN and so on). The two are read and written
 * independently, and nothing here keeps them consistent. Date-like values are plain Strings, and
 * the salary figures are separate int fields.
 */
package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WorkDetailInfo implements Serializable {

    /**
     * Paired with corp_cityN below. If the JSON lacks this key, the field keeps the Java default
     * 0, because Gson assigns only the keys it finds.
     */
    @SerializedName("corp_city")
    private int corp_city;
    @SerializedName("corp_cityN")
    private String corp_cityN;
    @SerializedName("corp_descript")
    private String corp_descript;
    @SerializedName("corp_duty")
    private String corp_duty;
    @SerializedName("corp_dutyN")
    private String corp_dutyN;
    /**
     * Starts as the empty string because Gson builds the object through the implicit no-argument
     * constructor. This default survives when the JSON has no corp_edate key, but an explicit JSON
     * null still overwrites it with null.
     */
    @SerializedName("corp_edate")
    private String corp_edate = "";
    @SerializedName("corp_hidden")
    private int corp_hidden;
    @SerializedName("corp_hiddenN")
    private String corp_hiddenN;
    /**
     * corp_month is a String, unlike the int corp_salary_months further down. They are separate
     * keys, and nothing here derives one from the other.
     */
    @SerializedName("corp_month")
    private String corp_month;
    @SerializedName("corp_onjob")
    private int corp_onjob;
    @SerializedName("corp_onjobN")
    private String corp_onjobN;
    @SerializedName("corp_organ")
    private String corp_organ;
    @SerializedName("corp_position")
    private String corp_position;
    @SerializedName("corp_role")
    private int corp_role;
    /**
     * Uses the same empty-string default as corp_edate, so reading getCorp_roleN after parsing
     * JSON without this key gives "" rather than null. N fields with no initializer, such as
     * corp_cityN, stay null in that case.
     */
    @SerializedName("corp_roleN")
    private String corp_roleN = "";
    /**
     * The salary values are six int fields: corp_salary, corp_salary_bonus, corp_salary_hidden,
     * corp_salary_months, corp_salary_type and corp_salary_year. Each is stored as received, and
     * this class computes no total or conversion from them.
     */
    @SerializedName("corp_salary")
    private int corp_salary;
    @SerializedName("corp_salary_bonus")
    private int corp_salary_bonus;
    @SerializedName("corp_salary_hidden")
    private int corp_salary_hidden;
    /**
     * The only String among the salary fields, paired with the int corp_salary_hidden above.
     */
    @SerializedName("corp_salary_hiddenN")
    private String corp_salary_hiddenN;
    @SerializedName("corp_salary_months")
    private int corp_salary_months;
    @SerializedName("corp_salary_type")
    private int corp_salary_type;
    @SerializedName("corp_salary_year")
    private int corp_salary_year;
    @SerializedName("corp_scale")
    private int corp_scale;
    @SerializedName("corp_scaleN")
    private String corp_scaleN;
    /**
     * The start-date counterpart of corp_edate, with the same empty-string default. Both stay raw
     * Strings, so no date format is checked or parsed here.
     */
    @SerializedName("corp_sdate")
    private String corp_sdate = "";
    @SerializedName("corp_staff")
    private int corp_staff;
    @SerializedName("corp_staffN")
    private String corp_staffN;
    @SerializedName("corp_trade")
    private int corp_trade;
    /**
     * Has the empty-string default like corp_roleN. Of the N fields, only corp_roleN and
     * corp_tradeN are non-null after parsing JSON that lacks them.
     */
    @SerializedName("corp_tradeN")
    private String corp_tradeN = "";

    public int getCorp_city() {
        return corp_city;
    }

    public void setCorp_city(int corp_city) {
        this.corp_city = corp_city;
    }

    public String getCorp_cityN() {
        return corp_cityN;
    }

    public void setCorp_cityN(String corp_cityN) {
        this.corp_cityN = corp_cityN;
    }

    public String getCorp_descript() {
        return corp_descript;
    }

    public void setCorp_descript(String corp_descript) {
        this.corp_descript = corp_descript;
    }

    public String getCorp_duty() {
        return corp_duty;
    }

    public void setCorp_duty(String corp_duty) {
        this.corp_duty = corp_duty;
    }

    public String getCorp_dutyN() {
        return corp_dutyN;
    }

    public void setCorp_dutyN(String corp_dutyN) {
        this.corp_dutyN = corp_dutyN;
    }

    public String getCorp_edate() {
        return corp_edate;
    }

    /**
     * Stores null as given, so a caller can replace the empty-string default set on the field.
     */
    public void setCorp_edate(String corp_edate) {
        this.corp_edate = corp_edate;
    }

    public int getCorp_hidden() {
        return corp_hidden;
    }

    public void setCorp_hidden(int corp_hidden) {
        this.corp_hidden = corp_hidden;
    }

    public String getCorp_hiddenN() {
        return corp_hiddenN;
    }

    public void setCorp_hiddenN(String corp_hiddenN) {
        this.corp_hiddenN = corp_hiddenN;
    }

    public String getCorp_month() {
        return corp_month;
    }

    public void setCorp_month(String corp_month) {
        this.corp_month = corp_month;
    }

    public int getCorp_onjob() {
        return corp_onjob;
    }

    public void setCorp_onjob(int corp_onjob) {
        this.corp_onjob = corp_onjob;
    }

    public String getCorp_onjobN() {
        return corp_onjobN;
    }

    public void setCorp_onjobN(String corp_onjobN) {
        this.corp_onjobN = corp_onjobN;
    }

    public String getCorp_organ() {
        return corp_organ;
    }

    public void setCorp_organ(String corp_organ) {
        this.corp_organ = corp_organ;
    }

    public String getCorp_position() {
        return corp_position;
    }

    public void setCorp_position(String corp_position) {
        this.corp_position = corp_position;
    }

    public int getCorp_role() {
        return corp_role;
    }

    public void setCorp_role(int corp_role) {
        this.corp_role = corp_role;
    }

    public String getCorp_roleN() {
        return corp_roleN;
    }

    public void setCorp_roleN(String corp_roleN) {
        this.corp_roleN = corp_roleN;
    }

    public int getCorp_salary() {
        return corp_salary;
    }

    public void setCorp_salary(int corp_salary) {
        this.corp_salary = corp_salary;
    }

    public int getCorp_salary_bonus() {
        return corp_salary_bonus;
    }

    public void setCorp_salary_bonus(int corp_salary_bonus) {
        this.corp_salary_bonus = corp_salary_bonus;
    }

    public int getCorp_salary_hidden() {
        return corp_salary_hidden;
    }

    public void setCorp_salary_hidden(int corp_salary_hidden) {
        this.corp_salary_hidden = corp_salary_hidden;
    }

    public String getCorp_salary_hiddenN() {
        return corp_salary_hiddenN;
    }

    public void setCorp_salary_hiddenN(String corp_salary_hiddenN) {
        this.corp_salary_hiddenN = corp_salary_hiddenN;
    }

    public int getCorp_salary_months() {
        return corp_salary_months;
    }

    public void setCorp_salary_months(int corp_salary_months) {
        this.corp_salary_months = corp_salary_months;
    }

    public int getCorp_salary_type() {
        return corp_salary_type;
    }

    public void setCorp_salary_type(int corp_salary_type) {
        this.corp_salary_type = corp_salary_type;
    }

    public int getCorp_salary_year() {
        return corp_salary_year;
    }

    public void setCorp_salary_year(int corp_salary_year) {
        this.corp_salary_year = corp_salary_year;
    }

    public int getCorp_scale() {
        return corp_scale;
    }

    public void setCorp_scale(int corp_scale) {
        this.corp_scale = corp_scale;
    }

    public String getCorp_scaleN() {
        return corp_scaleN;
    }

    public void setCorp_scaleN(String corp_scaleN) {
        this.corp_scaleN = corp_scaleN;
    }

    public String getCorp_sdate() {
        return corp_sdate;
    }

    public void setCorp_sdate(String corp_sdate) {
        this.corp_sdate = corp_sdate;
    }

    public int getCorp_staff() {
        return corp_staff;
    }

    public void setCorp_staff(int corp_staff) {
        this.corp_staff = corp_staff;
    }

    public String getCorp_staffN() {
        return corp_staffN;
    }

    public void setCorp_staffN(String corp_staffN) {
        this.corp_staffN = corp_staffN;
    }

    public int getCorp_trade() {
        return corp_trade;
    }

    public void setCorp_trade(int corp_trade) {
        this.corp_trade = corp_trade;
    }

    public String getCorp_tradeN() {
        return corp_tradeN;
    }

    public void setCorp_tradeN(String corp_tradeN) {
        this.corp_tradeN = corp_tradeN;
    }
}
