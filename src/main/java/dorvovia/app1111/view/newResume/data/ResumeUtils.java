/*
 * Turns the option arrays of an AllResumeMenuTypeData into ResumeMenuType lists and stores each
 * one as JSON through PreferenceHelper. saveResumeUseData passes each array through
 * ChangeType.insertResumeMenuTypeList with a numeric type id. save then serializes the result with
 * Gson and stores it under that same id. The company salary type list skips the conversion and
 * goes to a setter of its own.
 */
package dorvovia.app1111.view.newResume.data;

import android.content.Context;

import com.lorderel.api.data.JobData.AllResumeMenuTypeData;
import com.google.gson.Gson;

import dorvovia.app1111.ChangeType;
import dorvovia.app1111.Type.ResumeMenuType;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;

import java.util.ArrayList;

public class ResumeUtils {
    /**
     * Serializes the converted list to a JSON array string with Gson and hands it to
     * PreferenceHelper together with typeId.
     */
    private static void save(int typeId, ArrayList<ResumeMenuType> datas) {
        Gson gson = new Gson();
        String data = gson.toJson(datas);

        PreferenceHelper.INSTANCE.setAnalysisAndSaveToDB( typeId, data );
    }
    /**
     * Each line passes the same id twice, once to the conversion and once to save, so both copies
     * must change together when an id is added or moved. The ids run from 0 to 33. Id 33 belongs
     * to the work type list, which sits after id 9 rather than at the end, so the call order does
     * not follow the id order.
     */
    public static void saveResumeUseData(Context mContext, AllResumeMenuTypeData data) {
        save(0, ChangeType.getInstance(mContext).insertResumeMenuTypeList(0, data.getArrMarriage()));
        save(1, ChangeType.getInstance(mContext).insertResumeMenuTypeList(1, data.getArrMilitary()));
        save(2, ChangeType.getInstance(mContext).insertResumeMenuTypeList(2, data.getParrMyBlood()));
        save(3, ChangeType.getInstance(mContext).insertResumeMenuTypeList(3, data.getArrCharacter()));
        save(4, ChangeType.getInstance(mContext).insertResumeMenuTypeList(4, data.getArrDisabledType()));
        save(5, ChangeType.getInstance(mContext).insertResumeMenuTypeList(5, data.getArrDisabledAids()));
        save(6, ChangeType.getInstance(mContext).insertResumeMenuTypeList(6, data.getArrAborigine()));
        save(7, ChangeType.getInstance(mContext).insertResumeMenuTypeList(7, data.getArrCarLisence()));
        save(8, ChangeType.getInstance(mContext).insertResumeMenuTypeList(8, data.getArrCar()));
        save(9, ChangeType.getInstance(mContext).insertResumeMenuTypeList(9, data.getArrRole()));
        save(33, ChangeType.getInstance(mContext).insertResumeMenuTypeList(33, data.getArrWorktype()));
        save(10, ChangeType.getInstance(mContext).insertResumeMenuTypeList(10, data.getArrSalaryType()));
        save(11, ChangeType.getInstance(mContext).insertResumeMenuTypeList(11, data.getArrWorktime()));
        save(12, ChangeType.getInstance(mContext).insertResumeMenuTypeList(12, data.getArrVacation()));
        save(13, ChangeType.getInstance(mContext).insertResumeMenuTypeList(13, data.getArrEducation()));
        save(14, ChangeType.getInstance(mContext).insertResumeMenuTypeList(14, data.getArrEducationUp()));
        save(15, ChangeType.getInstance(mContext).insertResumeMenuTypeList(15, data.getArrEducationSystem()));
        save(16, ChangeType.getInstance(mContext).insertResumeMenuTypeList(16, data.getArrEducationDistrict()));
        save(17, ChangeType.getInstance(mContext).insertResumeMenuTypeList(17, data.getArrMnd()));
        save(18, ChangeType.getInstance(mContext).insertResumeMenuTypeList(18, data.getArrExperience()));
        save(19, ChangeType.getInstance(mContext).insertResumeMenuTypeList(19, data.getArrCorp_role()));
        save(20, ChangeType.getInstance(mContext).insertResumeMenuTypeList(20, data.getArrCorp_scale()));
        save(21, ChangeType.getInstance(mContext).insertResumeMenuTypeList(21, data.getArrCorp_staff()));
        save(22, ChangeType.getInstance(mContext).insertResumeMenuTypeList(22, data.getArrLang()));
        save(23, ChangeType.getInstance(mContext).insertResumeMenuTypeList(23, data.getArrLangLevel()));
        save(24, ChangeType.getInstance(mContext).insertResumeMenuTypeList(24, data.getArrDialect()));
        save(25, ChangeType.getInstance(mContext).insertResumeMenuTypeList(25, data.getArrDialectLevel()));
        save(26, ChangeType.getInstance(mContext).insertResumeMenuTypeList(26, data.getArrKeyinC()));
        save(27, ChangeType.getInstance(mContext).insertResumeMenuTypeList(27, data.getArrKeyinE()));
        save(28, ChangeType.getInstance(mContext).insertResumeMenuTypeList(28, data.getArrKeyMethod()));
        save(29, ChangeType.getInstance(mContext).insertResumeMenuTypeList(29, data.getArrHireToOnboard()));
        save(30, ChangeType.getInstance(mContext).insertResumeMenuTypeList(30, data.getArrPractice()));
        save(31, ChangeType.getInstance(mContext).insertResumeMenuTypeList(31, data.getArrSalaryHour()));
        save(32, ChangeType.getInstance(mContext).insertResumeMenuTypeList(32, data.getArrSalaryMonth()));
        //薪資類型
        Gson gson = new Gson();
        // Copies the salary type list into a new ArrayList before serializing it. Because the list
        // is declared with the raw ArrayList type, Gson serializes each element by its runtime
        // class. A null result from getArrCorpSalaryType makes the ArrayList constructor throw
        // NullPointerException.
        ArrayList corpSalaryTypeList = new ArrayList<>(data.getArrCorpSalaryType());
        String corpSalaryType = gson.toJson(corpSalaryTypeList);
        // Stored through setResumeSalaryType rather than setAnalysisAndSaveToDB, so this list has
        // no numeric type id and never passes through ChangeType.
        PreferenceHelper.INSTANCE.setResumeSalaryType(corpSalaryType);
    }
}
