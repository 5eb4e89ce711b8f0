/*
 * Holds the data for one row of a detail list, either a title row or a content row as flagged by
 * isContent. The plain text fields have getters and setters. The string extras and the lists start
 * non-null, and each list setter shown turns null into an empty list, so getters for these fields
 * do not return null. The lists without setters can only be reached through their getters.
 */
package dorvovia.app1111.view.JobDetail.DetailAdapter;

import com.lorderel.api.data.JobData.CompanyDetail;

import java.util.ArrayList;

/**
 * One row of a detail content list (company detail page): a title row, or a content row with its
 * text, optional second line, map point, tag lists, links, ads and places.
 */
public class JobDetailContentData {

    private String title;
    private String content;
    private String content2;
    /** true: content row, false: title row */
    private boolean isContent;
    /**
     * Map coordinates are stored as text, exactly as set; this class does not parse them.
     */
    private String xPoint;
    private String yPoint;
    private String benefitTip;
    /**
     * Starts empty and has only a getter here.
     */
    private String otherFeature = "";
    private String otherBenefit = "";
    /**
     * These start empty and have only getters, so any filling happens through the returned list
     * object itself.
     */
    private ArrayList<String> featureList = new ArrayList<>();
    private ArrayList<String> benefitList = new ArrayList<>();
    private ArrayList<CompanyDetail.Service> serviceArrayList = new ArrayList<>();
    private ArrayList<CompanyDetail.Info> infoArrayList = new ArrayList<>();
    private ArrayList<CompanyDetail.AD> adArrayList = new ArrayList<>();
    private ArrayList<CompanyDetail.Place> placeArrayList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public boolean isContent() {
        return isContent;
    }

    /**
     * Named differently from its getter isContent; false marks a title row.
     */
    public void setContentType(boolean isContent) {
        this.isContent = isContent;
    }

    public String getxPoint() {
        return xPoint;
    }

    public void setxPoint(String xPoint) {
        this.xPoint = xPoint;
    }

    public String getyPoint() {
        return yPoint;
    }

    public void setyPoint(String yPoint) {
        this.yPoint = yPoint;
    }

    public String getBenefitTip() {
        return benefitTip;
    }

    public void setBenefitTip(String benefitTip) {
        this.benefitTip = benefitTip;
    }

    public String getOtherFeature() {
        return otherFeature;
    }

    public String getOtherBenefit() {
        return otherBenefit;
    }

    public ArrayList<String> getFeatureList() {
        return featureList;
    }

    public ArrayList<String> getBenefitList() {
        return benefitList;
    }

    public ArrayList<CompanyDetail.Service> getServiceArrayList() {
        return serviceArrayList;
    }

    public ArrayList<CompanyDetail.Info> getInfoArrayList() {
        return infoArrayList;
    }

    public void setInfoArrayList(ArrayList<CompanyDetail.Info> infoArrayList) {
        // Null becomes a fresh empty list; a non-null list is kept as the same object, so later
        // changes made through the caller's reference show up here.
        this.infoArrayList = infoArrayList == null ? new ArrayList<>() : infoArrayList;
    }

    public ArrayList<CompanyDetail.AD> getAdArrayList() {
        return adArrayList;
    }

    public void setAdArrayList(ArrayList<CompanyDetail.AD> adArrayList) {
        // Same null handling as setInfoArrayList, keeping the caller's list object.
        this.adArrayList = adArrayList == null ? new ArrayList<>() : adArrayList;
    }

    public ArrayList<CompanyDetail.Place> getPlaceArrayList() {
        return placeArrayList;
    }

    /** The list is copied: the caller appends more places to it afterwards. */
    public void setPlaceArrayList(ArrayList<CompanyDetail.Place> placeArrayList) {
        // Null becomes an empty list, so getPlaceArrayList does not return null after this call.
        this.placeArrayList = placeArrayList == null ? new ArrayList<>() : new ArrayList<>(placeArrayList);
    }
}
