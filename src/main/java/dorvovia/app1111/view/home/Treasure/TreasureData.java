/*
 * A plain mutable holder for one toolbox tile, with an image id, title, value text and URL filled
 * through setters. Nothing is validated: strings stay null and imageID stays 0 until set.
 */
package dorvovia.app1111.view.home.Treasure;

/**
 * 求職百寶箱的一格：圖片、標題、說明與連結。
 */
public class TreasureData {

    private int imageID;
    private String title;
    private String value;
    private String url;

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
