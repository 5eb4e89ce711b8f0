/*
 * A mutable bean with one getter and one setter per field and no checks, so any value, including
 * null, can be stored. The strings start as null and readTime starts at 0 until set.
 */
package dorvovia.app1111.view.Search.Data;

/**
 * 已讀紀錄（本機 DBHelper 資料表的一列）：type 為紀錄種類（DBJob、DBCompany、DB_Act…），readId 為職缺或公司代號，
 * readTime 為寫入時間（毫秒），超過 90 天由 JobBaseFragment.loadReadData 刪除。
 */
public class ReadData {
    private String type;
    private String readId;
    private long readTime;
    private String positionName;
    private String positionCompany;
    private String salary;
    private String date;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReadId() {
        return readId;
    }

    public void setReadId(String readId) {
        this.readId = readId;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionCompany() {
        return positionCompany;
    }

    public void setPositionCompany(String positionCompany) {
        this.positionCompany = positionCompany;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
