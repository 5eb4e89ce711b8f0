/*
 * Produces field-by-field copies of resume section objects, so a caller can edit a copy without
 * writing into the object it came from. Each public copy method allocates a new target and moves
 * every value across through its getter and setter. Nested lists go to private helpers, which
 * rebuild the list with a new element for each entry. Values are passed on as the getters return
 * them, so only the wrapper objects and the lists are new. copyEducationInfo and setEducationInfo
 * list the same education fields, and the two work-detail methods list the same work fields, so a
 * field added to either type must be added to both of its methods.
 */
package dorvovia.app1111.view.newResume.data;

import com.lorderel.api.data.JobData.AutobiographyData;
import com.lorderel.api.data.JobData.BasicInfoData;
import com.lorderel.api.data.JobData.EducationData;
import com.lorderel.api.data.JobData.JobConditionsData;
import com.lorderel.api.data.JobData.ReferenceData;
import com.lorderel.api.data.JobData.TalentData;
import com.lorderel.api.data.JobData.WorkExperienceData;
import com.lorderel.api.data.JobPost.DialectInfo;
import com.lorderel.api.data.JobPost.EducationInfo;
import com.lorderel.api.data.JobPost.ExtraExpInfo;
import com.lorderel.api.data.JobPost.LanguageInfo;
import com.lorderel.api.data.JobPost.WorkDetailInfo;

import java.util.ArrayList;

public class CopyData {
    /**
     * Holds the one shared instance. It stays null until the first getInstance call creates it.
     */
    private static CopyData copyData;

    /**
     * Builds a new list with one new DialectInfo per source entry, carrying the dialect and level
     * values and their N counterparts. An empty source gives an empty list, and a null source list
     * throws NullPointerException in the for-each loop.
     */
    private ArrayList<DialectInfo> copyDialectInfo(ArrayList<DialectInfo> source) {
        ArrayList<DialectInfo> newList = new ArrayList<DialectInfo>();
        for(DialectInfo data : source) {
            DialectInfo newData = new DialectInfo();
            newData.setDialect(data.getDialect());
            newData.setDialectN(data.getDialectN());
            newData.setDialectLevel(data.getDialectLevel());
            newData.setDialectLevelN(data.getDialectLevelN());
            newList.add(newData);
        }
        return newList;
    }

    /**
     * Rebuilds the education list in source order by passing each entry to copyEducationInfo. A
     * null entry therefore becomes an empty EducationInfo rather than failing, but a null list
     * still throws in the loop.
     */
    private ArrayList<EducationInfo> copyEducationInfoList(ArrayList<EducationInfo> source) {
        ArrayList<EducationInfo> newList = new ArrayList<EducationInfo>();
        for(EducationInfo data : source) {
            EducationInfo newData = copyEducationInfo(data);
            newList.add(newData);
        }
        return newList;
    }

    /**
     * Copies the three experience values into a new object. There is no null check, so a null
     * source throws NullPointerException.
     */
    private ExtraExpInfo copyExtraExpInfo(ExtraExpInfo source) {
        ExtraExpInfo newData = new ExtraExpInfo();
        newData.setExpName(source.getExpName());
        newData.setExpPositionName(source.getExpPositionName());
        newData.setExpMonths(source.getExpMonths());
        return newData;
    }

    /**
     * Keeps source order and uses copyExtraExpInfo for each entry, so a null entry in the list
     * throws.
     */
    private ArrayList<ExtraExpInfo> copyExtraExpInfoList(ArrayList<ExtraExpInfo> source) {
        ArrayList<ExtraExpInfo> newList = new ArrayList<ExtraExpInfo>();
        for(ExtraExpInfo data : source) {
            ExtraExpInfo newData = copyExtraExpInfo(data);
            newList.add(newData);
        }
        return newList;
    }

    /**
     * Follows the same pattern as the dialect copy: each language entry becomes a new LanguageInfo
     * holding the language and level values and their N values.
     */
    private ArrayList<LanguageInfo> copyLanguageInfoList(ArrayList<LanguageInfo> source) {
        ArrayList<LanguageInfo> newList = new ArrayList<LanguageInfo>();
        for(LanguageInfo data : source) {
            LanguageInfo newData = new LanguageInfo();
            newData.setLang(data.getLang());
            newData.setLangN(data.getLangN());
            newData.setLangLevel(data.getLangLevel());
            newData.setLangLevelN(data.getLangLevelN());
            newList.add(newData);
        }
        return newList;
    }

    /**
     * Copies the six reference values of each entry into a new ReferenceData. The list given to
     * copyAutobiographyData therefore shares no ReferenceData objects with the source.
     */
    private ArrayList<ReferenceData> copyReferenceDataList(ArrayList<ReferenceData> source) {
        ArrayList<ReferenceData> newList = new ArrayList<ReferenceData>();
        for(ReferenceData data : source) {
            ReferenceData newData = new ReferenceData();
            newData.setProposeName(data.getProposeName());
            newData.setProposeOrgan(data.getProposeOrgan());
            newData.setProposeTitle(data.getProposeTitle());
            newData.setProposeTel(data.getProposeTel());
            newData.setProposeEmail(data.getProposeEmail());
            newData.setProposeMobile(data.getProposeMobile());
            newList.add(newData);
        }
        return newList;
    }

    /**
     * Passes each entry to copyWorkDetailInfo, which has no null check, so a null entry throws
     * NullPointerException.
     */
    private ArrayList<WorkDetailInfo> copyWorkDetailInfoList(ArrayList<WorkDetailInfo> source) {
        ArrayList<WorkDetailInfo> newList = new ArrayList<WorkDetailInfo>();
        for(WorkDetailInfo data : source) {
            WorkDetailInfo newData = copyWorkDetailInfo(data);
            newList.add(newData);
        }
        return newList;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CopyData getInstance() {
        if(copyData == null) {
            copyData = new CopyData();
        }
        return copyData;
    }

    /**
     * Copies both autobiography texts and rebuilds the reference list through
     * copyReferenceDataList. A null source or a null reference list throws NullPointerException.
     */
    public AutobiographyData copyAutobiographyData(AutobiographyData source) {
        AutobiographyData newData = new AutobiographyData();
        newData.setAutobiography(source.getAutobiography());
        newData.setAutobiographyENG(source.getAutobiographyENG());
        newData.setDetail1Propose(copyReferenceDataList(source.getDetail1Propose()));
        return newData;
    }

    /**
     * Copies the text values of the basic, address and other-aid groups first, then the matching N
     * values, then the two validity flags. There is no null check, so source must be non-null. A
     * field added to BasicInfoData needs its own line here, and an N field belongs in the N block
     * of its group.
     */
    public BasicInfoData copyBasicInfo(BasicInfoData source) {
        BasicInfoData data = new BasicInfoData();

        //Basic
        data.setNationality(source.getNationality());
        data.setSex(source.getSex());
        data.setName(source.getName());
        data.setNameMsg(source.getNameMsg());
        data.setBirthMsg(source.getBirthMsg());
        data.setBirth(source.getBirth());
        data.setBirthCanEdit(source.isBirthCanEdit());
        data.setMyHeight(source.getMyHeight());
        data.setMyWeight(source.getMyWeight());
        data.setMyBlood(source.getMyBlood());
        data.setMarriage(source.getMarriage());
        data.setMilitary(source.getMilitary());
        data.setMilitary_date(source.getMilitary_date());
        data.setCharacter(source.getCharacter());
        data.setTelHome(source.getTelHome());
        data.setMobile(source.getMobile());
        data.setOtherContactInfo(source.getOtherContactInfo());
        data.setEmail(source.getEmail());
        //Address
        data.setCity(source.getCity());
        data.setAddress(source.getAddress());
        //OtherAid
        data.setCarLisence(source.getCarLisence());
        data.setCar(source.getCar());
        data.setTimeCall(source.getTimeCall());
        data.setDisabledType(source.getDisabledType());
        data.setDisabledAids(source.getDisabledAids());
        data.setDisabledAidsNote(source.getDisabledAidsNote());
        data.setAborigine(source.getAborigine());
        data.setAborigineNote(source.getAborigineNote());
        //Basic數字
        data.setNationalityN(source.getNationalityN());
        data.setSexN(source.getSexN());
        data.setMyBloodN(source.getMyBloodN());
        data.setMarriageN(source.getMarriageN());
        data.setMilitaryN(source.getMilitaryN());
        data.setCharacterN(source.getCharacterN());
        //Address數字
        data.setCityN(source.getCityN());
        //OtherAid數字
        data.setCarLisenceN(source.getCarLisenceN());
        data.setCarN(source.getCarN());
        data.setDisabledTypeN(source.getDisabledTypeN());
        data.setDisabledAidsN(source.getDisabledAidsN());
        data.setAborigineN(source.getAborigineN());


        // The flags are copied as they are rather than recomputed, so the copy reports the same
        // mobile and email validity as the source.
        data.setMobileValid(source.isMobileValid());
        data.setEmailValid(source.isEmailValid());

        return data;
    }

    /**
     * Copies the job-condition values and their N counterparts. Unlike most copy methods here, a
     * null source does not throw: the if skips every setter, and the caller gets a new
     * JobConditionsData holding whatever defaults its constructor sets.
     */
    public JobConditionsData copyConditionsData(JobConditionsData source) {
        JobConditionsData data = new JobConditionsData();
        if(source != null) {
            data.setRole(source.getRole());
            data.setRoleN(source.getRoleN());
            data.setJobType(source.getJobType());
            data.setJobTypeN(source.getJobTypeN());
            data.setRName(source.getRName());
            data.setMnd(source.getMnd());
            data.setMndN(source.getMndN());
            data.setSalaryType(source.getSalaryType());
            data.setSalaryTypeN(source.getSalaryTypeN());
            data.setSalary0(source.getSalary0());
            data.setSalary1(source.getSalary1());
            data.setWorktime(source.getWorktime());
            data.setWorktimeN(source.getWorktimeN());
            data.setExpire(source.getExpire());
            data.setPosition0(source.getPosition0());
            data.setPosition0_des(source.getPosition0_des());
            data.setTrade(source.getTrade());
            data.setTradeN(source.getTradeN());
            data.setDuty(source.getDuty());
            data.setDutyN(source.getDutyN());
            data.setCity(source.getCity());
            data.setCityN(source.getCityN());
            data.setVacation(source.getVacation());
            data.setVacationN(source.getVacationN());
            data.setHireToOnboard(source.getHireToOnboard());
            data.setDispatch(source.getDispatch());
            data.setDispatchN(source.getDispatchN());
        }

        return data;
    }

    /**
     * Rebuilds both nested lists through the list helpers, then copies the practice value and its
     * N value. The source and both of its lists must be non-null.
     */
    public EducationData copyEducationData(EducationData source) {
        EducationData data = new EducationData();
        data.setDetailEducation(copyEducationInfoList(source.getDetailEducation()));
        data.setDetailExtraExp(copyExtraExpInfoList(source.getDetailExtraExp()));
        data.setPractice(source.getPractice());
        data.setPracticeN(source.getPracticeN());
        return data;
    }

    /**
     * Public, so callers can copy a single education entry; copyEducationInfoList also uses it for
     * each list element. A null source yields a new, unfilled EducationInfo instead of an
     * exception.
     */
    public EducationInfo copyEducationInfo(EducationInfo source) {
        EducationInfo data = new EducationInfo();
        if(source != null) {
            data.setEducationDistrict(source.getEducationDistrict());
            data.setEducation(source.getEducation());
            data.setEducationUp(source.getEducationUp());
            data.setEducation_sdate(source.getEducation_sdate());
            data.setEducation_edate(source.getEducation_edate());
            data.setEducationSystem(source.getEducationSystem());
            data.setEducationNote(source.getEducationNote());
            data.setSchool(source.getSchool());
            data.setMajor(source.getMajor());
            data.setMajorDes(source.getMajorDes());
            data.setEducationDistrictN(source.getEducationDistrictN());
            data.setEducationN(source.getEducationN());
            data.setEducationUpN(source.getEducationUpN());
            data.setEducationSystemN(source.getEducationSystemN());
            data.setMajorN(source.getMajorN());
            data.setSchoolEmail(source.getSchoolEmail());
        }
        return data;
    }

    /**
     * Copies the typing, skill, certificate and ability values, then rebuilds the language and
     * dialect lists. A null source or either null list throws NullPointerException.
     */
    public TalentData copyTalentData(TalentData source) {
        TalentData data = new TalentData();
        data.setKeyinC(source.getKeyinC());
        data.setKeyinE(source.getKeyinE());
        data.setKeyMethod(source.getKeyMethod());
        data.setKeyMethodN(source.getKeyMethodN());
        data.setOtherSkill(source.getOtherSkill());
        data.setCompSkill(source.getCompSkill());
        data.setCompSkillN(source.getCompSkillN());
        data.setOtherCompSkill(source.getOtherCompSkill());
        data.setCertify(source.getCertify());
        data.setCertifyN(source.getCertifyN());
        data.setOtherCertify(source.getOtherCertify());
        data.setWorkAbility(source.getWorkAbility());
        data.setWorkAbiltiyN(source.getWorkAbiltiyN());
        data.settDetail1Lang(copyLanguageInfoList(source.gettDetail1Lang()));
        data.settDetail1Dialect(copyDialectInfo(source.gettDetail1Dialect()));
        return data;
    }

    /**
     * Copies the 20 work-entry values and then the 9 N values. There is no null check, so source
     * must be non-null. setWorkDetailInfo writes the same 29 fields into an existing object.
     */
    public WorkDetailInfo copyWorkDetailInfo(WorkDetailInfo source) {
        WorkDetailInfo data = new WorkDetailInfo();
        //Data
        data.setCorp_role(source.getCorp_role());
        data.setCorp_onjob(source.getCorp_onjob());
        data.setCorp_hidden(source.getCorp_hidden());
        data.setCorp_organ(source.getCorp_organ());
        data.setCorp_trade(source.getCorp_trade());
        data.setCorp_city(source.getCorp_city());
        data.setCorp_position(source.getCorp_position());
        data.setCorp_duty(source.getCorp_duty());
        data.setCorp_month(source.getCorp_month());
        data.setCorp_sdate(source.getCorp_sdate());
        data.setCorp_edate(source.getCorp_edate());
        data.setCorp_salary(source.getCorp_salary());
        data.setCorp_salary_year(source.getCorp_salary_year());
        data.setCorp_salary_hidden(source.getCorp_salary_hidden());
        data.setCorp_descript(source.getCorp_descript());
        data.setCorp_scale(source.getCorp_scale());
        data.setCorp_staff(source.getCorp_staff());
        data.setCorp_salary_type(source.getCorp_salary_type());
        data.setCorp_salary_months(source.getCorp_salary_months());
        data.setCorp_salary_bonus(source.getCorp_salary_bonus());
        //Data數字
        data.setCorp_roleN(source.getCorp_roleN());
        data.setCorp_onjobN(source.getCorp_onjobN());
        data.setCorp_hiddenN(source.getCorp_hiddenN());
        data.setCorp_tradeN(source.getCorp_tradeN());
        data.setCorp_cityN(source.getCorp_cityN());
        data.setCorp_dutyN(source.getCorp_dutyN());
        data.setCorp_salary_hiddenN(source.getCorp_salary_hiddenN());
        data.setCorp_scaleN(source.getCorp_scaleN());
        data.setCorp_staffN(source.getCorp_staffN());
        return data;
    }

    /**
     * Copies the experience value and its N value, then rebuilds the company list through
     * copyWorkDetailInfoList, which makes a new WorkDetailInfo for each entry.
     */
    public WorkExperienceData copyWorkExperienceData(WorkExperienceData source) {
        WorkExperienceData data = new WorkExperienceData();
        data.setExperience(source.getExperience());
        data.setExperienceN(source.getExperienceN());
        data.setDetailCorpList(copyWorkDetailInfoList(source.getDetailCorpList()));
        return data;
    }

    /**
     * Overwrites the fields of an existing newData with the values from oldData instead of
     * allocating a new object. Code already holding newData therefore sees the change. It copies
     * the same 16 fields as copyEducationInfo, and both arguments must be non-null.
     */
    public void setEducationInfo(EducationInfo newData, EducationInfo oldData) {
        newData.setEducationDistrict(oldData.getEducationDistrict());
        newData.setEducation(oldData.getEducation());
        newData.setEducationUp(oldData.getEducationUp());
        newData.setEducation_sdate(oldData.getEducation_sdate());
        newData.setEducation_edate(oldData.getEducation_edate());
        newData.setEducationSystem(oldData.getEducationSystem());
        newData.setEducationNote(oldData.getEducationNote());
        newData.setSchool(oldData.getSchool());
        newData.setMajor(oldData.getMajor());
        newData.setMajorDes(oldData.getMajorDes());
        newData.setEducationDistrictN(oldData.getEducationDistrictN());
        newData.setEducationN(oldData.getEducationN());
        newData.setEducationUpN(oldData.getEducationUpN());
        newData.setEducationSystemN(oldData.getEducationSystemN());
        newData.setMajorN(oldData.getMajorN());
        newData.setSchoolEmail(oldData.getSchoolEmail());
    }

    /**
     * In-place counterpart of copyWorkDetailInfo: it writes the 29 values of oldData into newData,
     * so code already holding newData sees them. Neither argument may be null.
     */
    public void setWorkDetailInfo(WorkDetailInfo newData, WorkDetailInfo oldData) {
        newData.setCorp_role(oldData.getCorp_role());
        newData.setCorp_onjob(oldData.getCorp_onjob());
        newData.setCorp_hidden(oldData.getCorp_hidden());
        newData.setCorp_organ(oldData.getCorp_organ());
        newData.setCorp_trade(oldData.getCorp_trade());
        newData.setCorp_city(oldData.getCorp_city());
        newData.setCorp_position(oldData.getCorp_position());
        newData.setCorp_duty(oldData.getCorp_duty());
        newData.setCorp_month(oldData.getCorp_month());
        newData.setCorp_sdate(oldData.getCorp_sdate());
        newData.setCorp_edate(oldData.getCorp_edate());
        newData.setCorp_salary(oldData.getCorp_salary());
        newData.setCorp_salary_year(oldData.getCorp_salary_year());
        newData.setCorp_salary_hidden(oldData.getCorp_salary_hidden());
        newData.setCorp_descript(oldData.getCorp_descript());
        newData.setCorp_scale(oldData.getCorp_scale());
        newData.setCorp_staff(oldData.getCorp_staff());
        newData.setCorp_salary_type(oldData.getCorp_salary_type());
        newData.setCorp_salary_months(oldData.getCorp_salary_months());
        newData.setCorp_salary_bonus(oldData.getCorp_salary_bonus());
        newData.setCorp_roleN(oldData.getCorp_roleN());
        newData.setCorp_onjobN(oldData.getCorp_onjobN());
        newData.setCorp_hiddenN(oldData.getCorp_hiddenN());
        newData.setCorp_tradeN(oldData.getCorp_tradeN());
        newData.setCorp_cityN(oldData.getCorp_cityN());
        newData.setCorp_dutyN(oldData.getCorp_dutyN());
        newData.setCorp_salary_hiddenN(oldData.getCorp_salary_hiddenN());
        newData.setCorp_scaleN(oldData.getCorp_scaleN());
        newData.setCorp_staffN(oldData.getCorp_staffN());
    }
}
