/*
 * Lets the user manage the work-experience entries of one resume and its total-years-of-experience
 * value, and saves each change to the server. The list comes from setData or a temporary store and
 * is shown through ExperienceAdapter. Adding or editing an entry opens EditExperienceFragment,
 * which reports back through experienceListener; deletions happen in place. Every change ends in
 * saveExp, whose reply in onResult either keeps the working copy as the new baseline or restores
 * the last accepted one. The back key and the title back button are blocked while the entries and
 * the chosen years disagree.
 */
package dorvovia.app1111.view.newResume;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.ResumeStatusResult;
import com.lorderel.api.data.JobData.WorkExperienceData;
import com.lorderel.api.data.JobPost.BaseMenuType;
import com.lorderel.api.data.JobPost.BaseMenuTypeKt;
import com.lorderel.api.data.JobPost.WorkDetailInfo;
import com.lorderel.function.connect.ResultHttpData;

import dorvovia.app1111.InterViewCallback.ExperienceAdapterListener;
import dorvovia.app1111.InterViewCallback.ExperienceLisstener;
import dorvovia.app1111.InterViewCallback.ResumeExperienceListener;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.core_lib.utils.TextMethod;
import dorvovia.app1111.databinding.ResumeWorkexperenceLayoutBinding;
import dorvovia.app1111.view.newResume.adapter.ExperienceAdapter;
import dorvovia.app1111.view.newResume.data.CopyData;
import dorvovia.app1111.view.newResume.resumeOptions.EditExperienceFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Receives item clicks and deletions from ExperienceAdapter, and finished edits from
 * EditExperienceFragment through experienceListener. mExperienceYearTypes and resumeGuid are not
 * declared here and are used as inherited from ResumeBaseFragment.
 */
public class ResumeExperienceFragment extends ResumeBaseFragment implements ExperienceLisstener, ExperienceAdapterListener {
    /**
     * Upper limit of entries: at this count the top add button is hidden, and it is the
     * denominator of the "(n/20)" counter in the section title.
     */
    private static final int WORK_EXPERIENCE_MAX_COUNT = 20;

    private ResumeWorkexperenceLayoutBinding binding;

    /**
     * Working copy that the screen shows and edits, and the object sent on every save.
     */
    private WorkExperienceData mExperienceData = new WorkExperienceData();

    /**
     * Last state the server accepted; onResult copies it back into mExperienceData when a save is
     * rejected and refreshes it after an accepted one.
     */
    private WorkExperienceData deExperienceData = new WorkExperienceData();

    private ExperienceAdapter experienceAdapter;
    private ResumeExperienceListener resumeExperienceListener;
    /**
     * Entry opened for editing, remembered so experienceListener can find its position with
     * indexOf and replace it in place.
     */
    private WorkDetailInfo mWorkDetailInfo = new WorkDetailInfo();
    /**
     * Option currently chosen for total years; saveExperienceYear writes its number and
     * description into mExperienceData, but only while entries exist.
     */
    private BaseMenuType mCurrentExperienceYearType;

    //需不需要回頁面
    private boolean needBack = false;

    //是否點擊新增工作經驗
    private boolean isAdd = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = ResumeWorkexperenceLayoutBinding.inflate(getLayoutInflater());

        // Data held under this key (temporary prefix + "3" + resume guid) takes precedence over
        // what setData supplied; the baseline is copied from it as well, so a rejected save rolls
        // back to this state.
        if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.NEW_RESUME_TEMPORARY + "3" + resumeGuid) != null) {
            WorkExperienceData temporarilyStore = (WorkExperienceData) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.NEW_RESUME_TEMPORARY + "3" + resumeGuid);
            mExperienceData = CopyData.getInstance().copyWorkExperienceData(temporarilyStore);
            deExperienceData = CopyData.getInstance().copyWorkExperienceData(mExperienceData);
        }

        // Runs before workexperienceViewSet, which overwrites the work-experience title again with
        // the "(n/20)" counter.
        translatedTextOnView();

        workexperienceViewSet();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getView() == null)
            return;

        // The root view has to be focusable and focused, or the key listener below gets no
        // back-key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of the back key is handled. Returning true consumes it, both
                // when the toast blocks leaving and after gotoBack; with no listener set, false
                // lets normal back handling run.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_BACK) {
                    if (hasNoExperience()) {
                        getBaseActivity().showToast(getBaseActivity(), getTranslatedText(R.string.resume_selectCorrectWorkExperience));
                    } else {
                        if (resumeExperienceListener != null) {
                            gotoBack();
                        } else {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //Translated text
    private void translatedTextOnView() {
        binding.title.setText(getTranslatedText(R.string.resume_workExperience));
        binding.edit.setText(getTranslatedText(R.string.g_delete));
        binding.titleWorkyear.setText(getTranslatedText(R.string.resume_totalYearOfWorkExperience));
        binding.tvNeedwriteBrackets.setText(getTranslatedText(R.string.resume_requiredWithBrackets));
        binding.inputWorkyear.setHint(getTranslatedText(R.string.g_pleaseSelect));
        binding.resumeSumTxt.setText(getTranslatedText(R.string.resume_oneTouchToCount));
        binding.experienceYear.setText(getTranslatedText(R.string.resume_isRequired));
        binding.titleWorkexperience.setText(getTranslatedText(R.string.resume_workExperience));
        binding.tvAddExperience.setText(getTranslatedText(R.string.resume_addWorkExperience));
        binding.tvTopAddExperience.setText(getTranslatedText(R.string.resume_addWorkExperience));
    }

    //設定view 上的color
    private void updateColor() {
        if (mExperienceData.getDetailCorpList() == null || mExperienceData.getDetailCorpList().size() <= 0) {
            binding.resumeSum.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.button_gray));
            binding.resumeSumTxt.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.textview_color_gray));
        } else {
            binding.resumeSum.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.button_green_line));
            binding.resumeSumTxt.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.button_color));
        }
    }

    //頁面部分設定
    private void workexperienceViewSet() {
        //總識不需要無經驗
        ArrayList<BaseMenuType> desList = new ArrayList<>();
        // Copy of the year options without the first item; nothing below reads it.
        List<BaseMenuType> experienceList = new ArrayList<>(mExperienceYearTypes);
        if (!experienceList.isEmpty())
            experienceList.remove(0);
        // The title bar, with its back and delete buttons, appears only when a
        // ResumeExperienceListener was given through setData.
        binding.resumeTitleBar.setVisibility(resumeExperienceListener == null ? View.GONE : View.VISIBLE);

        binding.edit.setOnClickListener(titleBarOnClickListener);
        binding.titleBack.setOnClickListener(titleBarOnClickListener);

        binding.resumeNewexperience.setOnClickListener(experienceOnclick);
        binding.tvTopAddExperience.setOnClickListener(experienceOnclick);
        binding.imgTopAddExperience.setOnClickListener(experienceOnclick);

        // The adapter is created further down, after the click handlers are set up.
        binding.layoutExperiencelist.setLayoutManager(new LinearLayoutManager(getBaseActivity()));


        binding.layoutWorkyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preselects the current choice when entries exist; otherwise the first year
                // option, which getExperience also uses as the default.
                if (mCurrentExperienceYearType != null && mExperienceData.getDetailCorpList() != null && mExperienceData.getDetailCorpList().size() > 0) {
                    desList.clear();
                    desList.add(mCurrentExperienceYearType);
                } else {
                    desList.clear();
                    if (mExperienceYearTypes.size() > 0) {
                        desList.add(mExperienceYearTypes.get(0));
                    }
                }
                setCustomBottomSheet(mExperienceYearTypes, desList, true, 1);
                CustomBottomSheet customBottomSheet = getCustomBottomSheet();
                customBottomSheet.setBottomSheetTitle(getTranslatedText(R.string.resume_totalYearOfWorkExperience));

                View check = customBottomSheet.getCheckButton();

                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An option numbered 1 is accepted if there are no entries, or if
                        // hasNoExperience reports a mismatch; if entries exist and the years are
                        // already valid, a snackbar refuses it. Any other option is saved when
                        // entries exist. With no entries it opens the editor for a new entry and
                        // is not stored.
                        if (bottomSheetCheckBoxAdapter.getDes() != null && bottomSheetCheckBoxAdapter.getDes().size() > 0) {
                            if (bottomSheetCheckBoxAdapter.getDes().get(0).getNo() == 1) {
                                if (!hasNoExperience()) {
                                    if (mExperienceData.getDetailCorpList() != null && mExperienceData.getDetailCorpList().size() > 0) {
                                        showBaseSnackBar(getTranslatedText(R.string.resume_selectCorrectWorkExperience));
                                    } else {
                                        mCurrentExperienceYearType = bottomSheetCheckBoxAdapter.getDes().get(0);
                                        saveExperienceYear();
                                    }
                                } else {
                                    mCurrentExperienceYearType = bottomSheetCheckBoxAdapter.getDes().get(0);
                                    saveExperienceYear();
                                }
                            } else if (mExperienceData.getDetailCorpList() != null && mExperienceData.getDetailCorpList().size() > 0) {
                                mCurrentExperienceYearType = bottomSheetCheckBoxAdapter.getDes().get(0);
                                saveExperienceYear();
                            } else {
                                isAdd = true;
                                WorkDetailInfo workDetailInfo = new WorkDetailInfo();
                                EditExperienceFragment editExperienceFragment = new EditExperienceFragment();
                                editExperienceFragment.setData(workDetailInfo, ResumeExperienceFragment.this);
                                gotoNextPage(editExperienceFragment, true);
                            }
                        }
                        // The sheet closes after every confirm, whether or not a value was saved.
                        customBottomSheet.dismiss();
                    }
                });
                customBottomSheet.show();
            }
        });

        // Computes the years from the entries' dates. The options list is indexed by years + 1
        // because index 0 is the first option. For example, 800 merged days give getYear = 2, so
        // index 3; results past the end of the list or above 31 fall back to index 31.
        binding.resumeSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExperienceData.getDetailCorpList() != null && mExperienceData.getDetailCorpList().size() > 0) {
                    sendFireBaseandGAEvent(getString(R.string.event_member_resume_sum), "click");

                    int year = getYear(mExperienceData.getDetailCorpList()) + 1;

                    if (mExperienceYearTypes != null) {
                        if (year < mExperienceYearTypes.size() && year >= 0 && year < 32) {
                            mCurrentExperienceYearType = mExperienceYearTypes.get(year);
                        } else {
                            mCurrentExperienceYearType = mExperienceYearTypes.get(31);
                        }

                        saveExperienceYear();
                    }
                }
            }
        });

        // The adapter has to exist before getExperience and trackExperienceCountAndUpdate run,
        // because both call experienceAdapter.getItemCount().
        updateColor();

        // adapter setting
        experienceAdapter = new ExperienceAdapter(getBaseActivity(), mExperienceData.getDetailCorpList(), this, true);
        binding.layoutExperiencelist.setAdapter(experienceAdapter);

        getExperience(mExperienceData.getDetailCorpList());

        // trackExperienceCountAndUpdate
        trackExperienceCountAndUpdate();
    }

    private View.OnClickListener experienceOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Utils.canClickAgain gates repeated taps so that only one editor page opens per
            // accepted tap.
            if (Utils.canClickAgain()) {
                // isAdd = true makes experienceListener insert the returned entry at the top
                // instead of replacing an existing one.
                isAdd = true;
                WorkDetailInfo workDetailInfo = new WorkDetailInfo();
                sendFireBaseandGAEvent(getString(R.string.event_my_resume_job_look_all_add), "click", false);

                EditExperienceFragment editExperienceFragment = new EditExperienceFragment();
                editExperienceFragment.setData(workDetailInfo, ResumeExperienceFragment.this);
                gotoNextPage(editExperienceFragment, true);
            }
        }
    };
    //item clicked
    @Override
    public void clickExperienceItem(WorkDetailInfo workDetailInfo) {
        // Clears isAdd and remembers the tapped entry, so the result from the editor replaces this
        // entry at its current index.
        if (Utils.canClickAgain()) {
            isAdd = false;
            mWorkDetailInfo = workDetailInfo;

            EditExperienceFragment editExperienceFragment = new EditExperienceFragment();
            editExperienceFragment.setData(workDetailInfo, ResumeExperienceFragment.this);
            gotoNextPage(editExperienceFragment, true);
        }
    }

    //item delete
    @Override
    public void deleteExperienceItem(WorkDetailInfo workDetailInfo) {
        // The list changes only in the no-argument callback, which runs on confirmation; the
        // String variant does nothing.
        showCustomDialog(getTranslatedText(R.string.g_delete), getTranslatedText(R.string.resume_confirmDeleteContent, workDetailInfo.getCorp_organ()), new CustomDialogCallBack() {
            @Override
            public void dataCallBack(String data) {
            }

            @Override
            public void dataCallBack() {
                // The entry is removed locally before the save. If the server rejects the change,
                // onResult restores the baseline, and the entry comes back.
                mExperienceData.getDetailCorpList().remove(workDetailInfo);
                if (experienceAdapter != null) {
                    experienceAdapter.notifyDataSetChanged();
                    trackExperienceCountAndUpdate(); //追蹤刪除後的總工作經驗
                }

                sendFireBaseandGAEvent(getString(R.string.event_my_resume_job_look_all_edit_delete), "click", false);

                getExperience(mExperienceData.getDetailCorpList());
                showProgressView(false);
                // needBack is not set here, so after a delete the page stays open once the save
                // succeeds.
                saveExp();
            }
        });
    }

    //工作經驗上傳成功狀態
    @Override
    public void experienceListener(WorkDetailInfo workDetailInfo) {
        // Without a list there is nowhere to put the entry, and nothing is saved.
        if (mExperienceData.getDetailCorpList() == null)
            return;
        if (!isAdd) {
            // If the edited entry is no longer found (index -1), the result is added at the top as
            // if it were new.
            int index = mExperienceData.getDetailCorpList().indexOf(mWorkDetailInfo);

            if (index >= 0) {
                mExperienceData.getDetailCorpList().remove(mWorkDetailInfo);
                mExperienceData.getDetailCorpList().add(index, workDetailInfo);
            } else {
                mExperienceData.getDetailCorpList().add(0, workDetailInfo);
            }
        } else {
            mExperienceData.getDetailCorpList().add(0, workDetailInfo);
        }

        //更新工作經驗
        if (experienceAdapter != null) {
            experienceAdapter.notifyDataSetChanged();
            trackExperienceCountAndUpdate();
        }

        //編輯工作經驗 - 儲存
        sendFireBaseandGAEvent(getString(R.string.event_my_resume_job_look_all_add_save), "click", false);

        getExperience(mExperienceData.getDetailCorpList());
        // Makes the next successful save reply close this page through gotoBack.
        needBack = true;

        //第一筆經驗，自動帶入工作年資
        if (mExperienceData.getDetailCorpList().size() == 1) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            try {
                Date startDate = format.parse(mExperienceData.getDetailCorpList().get(0).getCorp_sdate());
                Date nowDate = new Date();
                String strEDate = mExperienceData.getDetailCorpList().get(0).getCorp_edate();
                if (strEDate != null && !strEDate.isEmpty()) {
                    try {
                        Date endDate = format.parse(strEDate);
                        // The end date is used only if it lies between the start date and now;
                        // otherwise the span runs to today. For example, 800 days give year 2 and
                        // option index 3; an index of 32 or more falls back to 31.
                        if (endDate != null && endDate.compareTo(startDate) >= 0 && endDate.compareTo(nowDate) < 0)
                            nowDate = endDate;
                    } catch (ParseException ignored) {
                    }
                }

                int timeDifference = timeDifference(startDate.getTime(), nowDate.getTime());

                int year = timeDifference / 365;

                if (mExperienceYearTypes != null) {
                    if (year + 1 < mExperienceYearTypes.size() && year + 1 >= 0 && year + 1 < 32) {
                        mCurrentExperienceYearType = mExperienceYearTypes.get(year + 1);
                    } else {
                        mCurrentExperienceYearType = mExperienceYearTypes.get(31);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Runs for every returned entry, so every add or edit ends in a server save.
        saveExperienceYear();
    }

    private View.OnClickListener titleBarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.edit) {
                // The button's text acts as the mode flag: "delete" means normal mode and "cancel"
                // means delete mode. Entering delete mode hides both add buttons.
                if (binding.edit.getText().equals(getTranslatedText(R.string.g_delete))) {
                    sendFireBaseandGAEvent(getString(R.string.event_my_resume_job_look_all_edit), "click", false);
                    experienceAdapter.setEdit(true);
                    binding.edit.setText(getTranslatedText(R.string.g_cancel));
                    toggleAddExperienceLocation(true);
                    trackExperienceCountAndUpdate();
                } else {
                    sendFireBaseandGAEvent(getString(R.string.event_my_resume_job_look_all_edit_save), "click", false);
                    experienceAdapter.setEdit(false);
                    binding.edit.setText(getTranslatedText(R.string.g_delete));
                    toggleAddExperienceLocation(false);
                    trackExperienceCountAndUpdate();
                }
            } else if (id == R.id.title_back) {
                // Blocks leaving while the years don't match the entries; hasNoExperience also
                // shows the error text under the years field.
                if (hasNoExperience()) {
                    getBaseActivity().showToast(getBaseActivity(), getTranslatedText(R.string.resume_selectCorrectWorkExperience));
                } else {
                    gotoBack();
                }
            }
        }
    };

    /**
     * Runs after every change to the list. It also needs experienceAdapter to be set, because
     * toggleAddExperienceLocation reads its item count.
     */
    private void getExperience(ArrayList<WorkDetailInfo> list) {
        binding.layoutWorkexperence.setVisibility(View.VISIBLE);
        toggleAddExperienceLocation(false);
        // An empty list hides the delete button and resets its text, so the "cancel" branch below
        // is not taken.
        if (list.size() == 0) {
            binding.edit.setVisibility(View.GONE);
            binding.edit.setText(getTranslatedText(R.string.g_delete));
        } else {
            binding.edit.setVisibility(View.VISIBLE);
        }

        if (binding.edit.getText().equals(getTranslatedText(R.string.g_cancel))) {
            toggleAddExperienceLocation(true);
        } else {
            if (list.size() == 0) {
                toggleAddExperienceLocation(false);
                binding.layoutExperiencelist.setVisibility(View.GONE);
                // Clearing these makes the block below reset the years to the first option.
                mExperienceData.setExperience(0);
                mExperienceData.setExperienceN("");
            } else {
                toggleAddExperienceLocation(false);
                binding.layoutExperiencelist.setVisibility(View.VISIBLE);
            }
        }

        //設定工作年資
        if (mExperienceData == null || mExperienceData.getExperience() <= 1 || mExperienceData.getExperienceN().isEmpty()) {
            if (mExperienceData != null) {
                mExperienceData.setExperience(mExperienceYearTypes.get(0).getNo());
                mExperienceData.setExperienceN(mExperienceYearTypes.get(0).getDes());
                binding.inputWorkyear.setText(getTranslatedText(mExperienceData.getExperienceN()));
            } else {
                binding.inputWorkyear.setText(getTranslatedText(R.string.g_pleaseSelect));
            }
        } else {
            binding.inputWorkyear.setText(getTranslatedText(mExperienceData.getExperienceN()));
            mCurrentExperienceYearType = BaseMenuTypeKt.newBaseMenuType(mExperienceData.getExperience(), mExperienceData.getExperienceN());
        }
    }

    //需不需要選經驗  (是無經驗和已有經驗變多)
    private boolean hasNoExperience() {
        if (mExperienceData.getDetailCorpList().size() != 0) {
            if (binding.inputWorkyear != null &&
                    (binding.inputWorkyear.getText().equals(mExperienceYearTypes.get(0).getDes()) || binding.inputWorkyear.getText().equals(getTranslatedText(R.string.g_pleaseSelect)))) {
                if (binding.inputWorkyear.getText().equals(getTranslatedText(R.string.g_pleaseSelect))) {
                    binding.experienceYear.setText(getTranslatedText(R.string.resume_isRequired));
                } else {
                    binding.experienceYear.setText(getTranslatedText(R.string.resume_selectCorrectWorkExperience));
                }

                return changeViewStatus(true, binding.layoutWorkyear, binding.titleWorkyear, binding.inputWorkyear, binding.workyearLine1, binding.experienceYear);
            } else if (binding.inputWorkyear != null) {
                return changeViewStatus(false, binding.layoutWorkyear, binding.titleWorkyear, binding.inputWorkyear, binding.workyearLine1, binding.experienceYear);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    //更新經驗
    private void saveExp() {
        showCustomProgressView(true);
        // Action code 20072 is the one onResult checks for, and this fragment is passed as the
        // callback that receives the reply.
        ApiManager.getInstance().sendResumeWorkExperienceData(20072, mExperienceData, resumeGuid, userData, this);
    }

    private void saveExperienceYear() {
        // With no entries, the stored years keep whatever getExperience set, and the field shows
        // that value.
        if (mExperienceData.getDetailCorpList().size() > 0) {
            if (mCurrentExperienceYearType != null) {
                mExperienceData.setExperience(mCurrentExperienceYearType.getNo());
                mExperienceData.setExperienceN(mCurrentExperienceYearType.getDes());
            }
        }

        binding.inputWorkyear.setText(getTranslatedText(mExperienceData.getExperienceN()));
        // Each call sends the save broadcast and a server save, even if the years did not change.
        sendSaveBroadcast(true);
        saveExp();
    }

    //經驗差距
    private static int timeDifference(long beforeTime, long afterTime) {
        // Whole days between the two times, truncated. For example, 36 hours give 1. The result is
        // negative when afterTime is earlier.
        long msec = afterTime - beforeTime;

        return (int) (msec / (24 * 60 * 60 * 1000));
    }

    //算經驗公式
    private int getYear(ArrayList<WorkDetailInfo> workDetailInfoList) {
        int mDayCount = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        // Sorts a copy, so the adapter's order is left alone. Start dates that can't be parsed
        // compare as equal.
        ArrayList<WorkDetailInfo> workDetailInfo = new ArrayList<>(workDetailInfoList);


        Collections.sort(workDetailInfo, (o1, o2) -> {
            try {
                Date date1 = format.parse(o1.getCorp_sdate());
                Date date2 = format.parse(o2.getCorp_sdate());
                return date1.compareTo(date2);
            } catch (Exception e) {
                return 0;
            }
        });


        Date mLastBaseDate = null;
        Date mLastEDate = null;

        // Merges overlapping spans in start-date order so shared days count once. Entries missing
        // either date are skipped, and an end before its start is replaced by today. For example,
        // spans over days 0–100 and 50–200 merge into one 0–200 span.
        for (WorkDetailInfo work : workDetailInfo) {
            try {
                String strSDate = work.getCorp_sdate();
                String strEDate = work.getCorp_edate();
                if (strSDate == null || strSDate.isEmpty() || strEDate == null || strEDate.isEmpty())
                    continue;
                Date mSDate = format.parse(strSDate);

                Date mEDate = format.parse(strEDate);

                if (mSDate == null || mEDate == null)
                    continue;

                if (mSDate.compareTo(mEDate) > 0) //結束日早於開始日時，以目前日為結束日
                    mEDate = new Date();

                //第一次開始累計
                if (mLastBaseDate == null) {
                    mLastBaseDate = mSDate;
                    mLastEDate = mEDate;
                    continue;
                }

                // A start on or before the running end joins the current span; the end only moves
                // later. A later start closes the span into the day count and opens a new one.
                if (mSDate.compareTo(mLastEDate) <= 0) {//還在上一筆範圍內
                    if (mLastEDate.compareTo(mEDate) < 0) //進行賦值比較，一定要目前這筆EDATE大於上一筆，才換上去
                        mLastEDate = mEDate;
                } else { //新的一筆
                    mDayCount = calculateDaySum(mDayCount, mLastBaseDate, mLastEDate);
                    mLastBaseDate = mSDate;
                    mLastEDate = mEDate;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (mLastBaseDate != null) {//有資料
            mDayCount = calculateDaySum(mDayCount, mLastBaseDate, mLastEDate);
        }

        // Whole years as total days / 365, truncated. For example, two separate 400-day spans,
        // each extended by about a month, give about 860 days, so 2.
        return (mDayCount / 365);
    }

    //計算笱起來天數
    private int calculateDaySum(int mDayCount, Date mLastBaseDate, Date mLastEDate) {
        // The anonymous Date subclass copies the end time, and its initializer moves only that
        // copy one month later, so mLastEDate itself stays unchanged.
        int mSubDay = timeDifference(mLastBaseDate.getTime(), new Date(mLastEDate.getTime()) {{
            addMonths(this, 1);//幫這筆經驗加一個月，才處理
        }}.getTime());

        mDayCount += mSubDay;

        return mDayCount;
    }

    //經驗累積
    private void addMonths(Date date, int monthsToAdd) {
        // getMonth is 0-based. With monthsToAdd 1, the only value used, the formula gives current
        // month + 1. For December that gives 12, which Date rolls into January of the next year.
        // Day numbers past the new month's length roll into the month after.
        int currentMonth = date.getMonth();

        date.setMonth(((currentMonth - 1 + monthsToAdd) % 12) + 1);
    }

    //上傳後的資料事件判斷
    @Override
    public void onResult(ResultHttpData result) {
        super.onResult(result);
        // Only successful replies to action 20072 are handled here; anything else gets only the
        // base class handling.
        if (result != null) {
            if (result.getRtnCode() == 200 && result.getAction() == 20072) {
                dismissProgressView();
                if (result.getRtnData() != null) {
                    ResumeStatusResult statusResult = (ResumeStatusResult) result.getRtnData();

                    // A rejected save restores the baseline, clears needBack and returns.
                    if (!statusResult.isStatus()) {
                        if (experienceAdapter != null) {
                            mExperienceData = CopyData.getInstance().copyWorkExperienceData(deExperienceData);
                            experienceAdapter.setWorkDetailInfo(mExperienceData.getDetailCorpList());
                            experienceAdapter.notifyDataSetChanged();
                            trackExperienceCountAndUpdate();
                        }
                        showErrDialog(statusResult.getMessage());
                        needBack = false;
                        return;
                    }

                    // An accepted save becomes the new rollback point for later rejected saves.
                    deExperienceData = CopyData.getInstance().copyWorkExperienceData(mExperienceData);

                    if (resumeExperienceListener != null) {
                        resumeExperienceListener.JobExperience(result, mExperienceData);
                        // The save-button colors are refreshed only when a listener is set.
                        updateColor();
                    }
                }

                // Runs even when the reply carries no status data, so a finished edit still
                // returns to the previous page.
                if (needBack) {
                    needBack = false;
                    gotoBack();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Assigned before super.onResume(), so any use of it in the base onResume sees this
        // screen's event name.
        mFireBaseEvent = getString(R.string.event_my_resume_job_look_all_list);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped here, so click handlers that still run after this point would
        // find it null.
        binding = null;
    }

    public WorkExperienceData getJobExperience() {
        // Both getters return the live working object itself, not the last accepted state.
        return mExperienceData;
    }

    public WorkExperienceData getExperienceData() {
        return mExperienceData;
    }

    /**
     * Has to be called before the view is created: the listener decides whether the title bar is
     * shown, and data in the temporary store still takes precedence in onCreateView. The working
     * data and the baseline each come from their own copyWorkExperienceData call.
     */
    public void setData(WorkExperienceData mExperienceData, ResumeExperienceListener listener) {
        this.mExperienceData = CopyData.getInstance().copyWorkExperienceData(mExperienceData);
        this.deExperienceData = CopyData.getInstance().copyWorkExperienceData(mExperienceData);
        this.resumeExperienceListener = listener;
    }

    private void toggleAddExperienceLocation(Boolean isEdit) {
        int count = experienceAdapter.getItemCount();

        // For example, 0 entries show only the bottom add button, 1 to 19 show only the top one,
        // and 20 or delete mode hide both.
        int top = count > 0 && count < WORK_EXPERIENCE_MAX_COUNT && !isEdit ? View.VISIBLE : View.GONE;
        int bottom = count == 0 && !isEdit ? View.VISIBLE : View.GONE;

        binding.tvTopAddExperience.setVisibility(top);
        binding.imgTopAddExperience.setVisibility(top);
        binding.resumeNewexperience.setVisibility(bottom);
    }

    //Experience添加計數
    private void trackExperienceCountAndUpdate() {
        // Builds the counter from the adapter's current item count, for example "(3/20)", and
        // colors only that part blue in the section title.
        String countTxt = String.format(Locale.getDefault(), "(%d/%d)", experienceAdapter.getItemCount(), WORK_EXPERIENCE_MAX_COUNT);
        String workExpTxt = getTranslatedText(R.string.resume_workExperience) + countTxt;

        binding.titleWorkexperience.setText(TextMethod.changeColorFromText(workExpTxt, countTxt, ContextCompat.getColor(getBaseActivity(), R.color.blue)));
    }
}
