package dorvovia.app1111.Type;

import com.lorderel.api.data.JobPost.BaseMenuType;

/**
 * A resume menu option tagged with the menu it belongs to (typeId, as used by
 * PreferenceHelper.setAnalysisAndSaveToDB). It keeps BaseMenuType's fields, so the stored JSON
 * reads back as BaseMenuType.
 */
public class ResumeMenuType extends BaseMenuType {

    private int typeId;

    public ResumeMenuType(int typeId, int no, String des) {
        super(no, des);
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
