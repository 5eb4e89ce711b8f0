/*
 * Shows the resume's collection links in a RecyclerView and lets the user open, edit, delete or
 * add them, working on the inherited list mCollectionsLinkList. onCreate registers a fragment
 * result listener so that a result carrying REFRESH_DATA sends a reload request (action 20203). In
 * onResult, that reload replaces the list, rebuilds the adapter and pushes the list to the two
 * listeners given through setData. Deleting asks for confirmation, sends request 20204 and, on
 * success, removes the remembered item locally and notifies the same listeners. setData has to run
 * before a non-empty list is shown or a response arrives, because both listeners are called
 * without null checks.
 */
package dorvovia.app1111.view.newResume;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.ExhibitEditResponse;
import com.lorderel.api.data.JobData.LinkAttachmentDataResponse;
import com.lorderel.api.data.JobData.LinkAttachmentItem;
import com.lorderel.api.data.JobData.ResumeData;
import com.lorderel.function.connect.ResultHttpData;

import dorvovia.app1111.DataEnum.CollectLinkViewType;
import dorvovia.app1111.InterViewCallback.CollectionListener;
import dorvovia.app1111.InterViewCallback.ResumeCollectionListener;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.view.newResume.adapter.CollectionLinkAdapter;

public class ResumeCollectionLinkFragment extends ResumeBaseFragment {

    public String TAG = getClass().getName();

    /**
     * Only the presence of this key in the result bundle matters; its value is never read.
     */
    public static final String REFRESH_DATA = "refresh_data";
    public static final String RESUME_COLLECTION_LINK_FRAGMENT_REQUEST_KEY = "resume_collection_link_fragment_request_key";

    private View view;
    private ResumeCollectionLinkEditFragment resumeCollectionLinkEditFragment;
    private CollectionLinkAdapter collectionLinkAdapter;
    /**
     * The add button passes null as the item, unlike editLink, which passes the link the user
     * chose.
     */
    private View.OnClickListener onClickListener = v -> {
        if (v.getId() == R.id.resume_newfile) {
            sendFireBaseandGAEvent(getString(R.string.event_my_resume_upload_link), "", false);
            gotoNextPage(ResumeCollectionLinkEditFragment.newInstance(mCollectionsLinkList, null), true);
        }
    };

    private  RecyclerView listCollections;
    private View noticeView;
    private View newCollection;

    private ResumeCollectionListener mProgressBarListener;
    private CollectionListener collectionListener;

    /**
     * Holds the item whose delete confirmation was accepted, so the 20204 response knows what to
     * remove. Only the latest one is kept, so if two deletes overlap, the later item is the one
     * removed.
     */
    private LinkAttachmentItem clicklinkAttachmentItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener sits on the fragment manager that holds this fragment's parent, so senders
        // must set their result on that same manager with this key. It is tied to this fragment's
        // lifecycle. Without a parent no listener is registered and refreshes never arrive.
        if(getParentFragment() != null)
            getParentFragment().getParentFragmentManager().setFragmentResultListener(RESUME_COLLECTION_LINK_FRAGMENT_REQUEST_KEY, this, (requestKey, result) -> {

                if(result.containsKey(REFRESH_DATA))
                    ApiManager.getInstance().getResumeLinkAttachmentData(20203, resumeGuid, userData, ResumeCollectionLinkFragment.this);
            });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.resume_collections_link_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collectionsViewSet();

    }

    private void collectionsViewSet(){
        newCollection = view.findViewById(R.id.resume_newfile);
        newCollection.setOnClickListener(onClickListener);

        noticeView = view.findViewById(R.id.collections_notice);
        listCollections = view.findViewById(R.id.list_collections);
        getCollectionsLink();
    }

    /**
     * A new adapter is built on each call, so after a reload the RecyclerView is bound to the
     * newly assigned list. The add button's visibility is re-checked first.
     */
    private void getCollectionsLink(){
        showAddButton();
        collectionLinkAdapter = new CollectionLinkAdapter(mCollectionsLinkList, CollectLinkViewType.EDIT);
        collectionLinkAdapter.setOnItemClickListener(this::openLink);
        collectionLinkAdapter.setOnEditImageClickListener(this::editLink);
        collectionLinkAdapter.setOnDeleteImageClickListener(this::deleteLink);
        listCollections.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        listCollections.setAdapter(collectionLinkAdapter);

        // Only a non-empty list is pushed to collectionListener here; an empty list leaves the
        // listener's previous data untouched.
        if(mCollectionsLinkList.size() > 0 ) {
            collectionListener.updateData(mCollectionsLinkList, null);
            setEdit(false);
        }
    }

    public void openLink(LinkAttachmentItem linkAttachmentItem) {

        try {
            Uri webpage = Uri.parse(linkAttachmentItem.getFileUrl());

            Intent intent = new Intent(Intent.ACTION_VIEW, webpage.normalizeScheme());
            startActivity(intent);

        } catch (Exception e){
            showCustomDialog(getBaseActivity().getString(R.string.system_title), getBaseActivity().getString(android.R.string.httpErrorBadUrl), null);
        }

    }

    public void editLink(LinkAttachmentItem linkAttachmentItem) {
        resumeCollectionLinkEditFragment = ResumeCollectionLinkEditFragment.newInstance(mCollectionsLinkList, linkAttachmentItem);
        gotoNextPage(resumeCollectionLinkEditFragment);
    }

    /**
     * The confirmation text is the two delete strings with the link's exhibit name placed between
     * them.
     */
    public void deleteLink(LinkAttachmentItem linkAttachmentItem){
        clicklinkAttachmentItem = linkAttachmentItem;
        showCustomDialog(getBaseActivity().getString(R.string.delete),getBaseActivity().getString(R.string.ex_sure_to_del) + linkAttachmentItem.getExhibitName() + getBaseActivity().getString(R.string.ex_sure_to_del_2), new CustomDialogCallBack() {
            @Override
            public void dataCallBack(String s) {

            }

            @Override
            public void dataCallBack() {
                // The resume guid comes from DataManager's stored ResumeData rather than the
                // resumeGuid field. It falls back to "" when nothing is stored.
                showCustomProgressView(true);
                String mResumeGuid = "";
                if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.RESUME_DATA) != null)
                    mResumeGuid =  ((ResumeData)DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.RESUME_DATA)).getResumeGuid();
                ApiManager.getInstance().deleteResumeLinkAttachmentData(20204, userData, mResumeGuid, linkAttachmentItem.getFileNo(), ResumeCollectionLinkFragment.this);
            }
        });
    }


    @Override
    public void onResult(ResultHttpData resultHttpData) {
        // The base class sees every result first. This method only acts on responses whose return
        // code is 200, dispatching on the request action number.
        super.onResult(resultHttpData);
        if(resultHttpData != null && resultHttpData.getRtnCode() == 200 ) {
           switch (resultHttpData.getAction()) {
               case 20203:
                   if(resultHttpData.getRtnCode() == 200) {
                       // The list field is replaced by the response's list, and the listeners then
                       // receive that new list.
                       mCollectionsLinkList = ((LinkAttachmentDataResponse)resultHttpData.getRtnData()).getLinkAttachmentItem();
                       getCollectionsLink();
                       mProgressBarListener.progressBarListener(null, mCollectionsLinkList);
                       collectionListener.updateData(mCollectionsLinkList, null);
                   }else if(resultHttpData.getRtnCode() != -2){
                       showResultFailDialog(resultHttpData.getRtnCode());
                   }
                   dismissProgressView();
                   break;
               case 20204:

                   if (resultHttpData.getRtnCode() == 200) {
                       ExhibitEditResponse exhibitEditResponse = (ExhibitEditResponse)resultHttpData.getRtnData();
                       if (exhibitEditResponse == null) {
                           showCustomDialog(getBaseActivity().getString(R.string.system_title), getBaseActivity().getString(R.string.delete_annex_fail),null);
                       } else {
                           if (exhibitEditResponse.getResult().getStatus()) {
                               // Removal relies on LinkAttachmentItem equality with the remembered
                               // item. The whole list is then redrawn instead of a single row.
                               mCollectionsLinkList.remove(clicklinkAttachmentItem);
                               if(listCollections.getAdapter() != null)
                                   listCollections.getAdapter().notifyDataSetChanged();
                               showCustomDialog(getBaseActivity().getString(R.string.system_title), exhibitEditResponse.getResult().getMessage(), null);
                               mProgressBarListener.progressBarListener(null, mCollectionsLinkList);
                               collectionListener.updateData(mCollectionsLinkList, null);

                               // After the last link is removed, setEdit(false) re-runs the
                               // add-button check so the button reappears below the limit.
                               if(mCollectionsLinkList.size() == 0)
                                   setEdit(false);

                           } else {
                               showCustomDialog(getBaseActivity().getString(R.string.system_title), exhibitEditResponse.getResult().getMessage(), null);
                           }
                       }

                   } else if (resultHttpData.getRtnCode() != -2) {

                       showCustomDialog(getBaseActivity().getString(R.string.system_title),resultHttpData.getRtnDataString(), null);

                   }
                   dismissProgressView();
                   break;
           }

        }
    }

    public void setData(ResumeCollectionListener resumeCollectionListener, CollectionListener collectionListener) {

        this.mProgressBarListener = resumeCollectionListener;
        this.collectionListener = collectionListener;
    }

    /**
     * Limits links to 20. With a total count of 19 the button stays visible, and at 20 or more it
     * is hidden. Integer.parseInt throws if getCollectionTotalCount returns non-numeric text.
     * Nothing happens before the view is set up.
     */
    public void showAddButton() {
        if(newCollection != null) {
            int count = Integer.parseInt(getCollectionTotalCount());
            if(count >= 20){
                newCollection.setVisibility(View.GONE);
            } else {
                newCollection.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing until collectionsViewSet has found the notice view.
     */
    public void setNoticeHeight(int height) {
        if(noticeView != null) {
            ViewGroup.LayoutParams layoutParams = noticeView.getLayoutParams();
            layoutParams.height = height;
            noticeView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The adapter is switched to EDIT whatever the argument. true hides the add button outright,
     * while false applies the 20-link check. Does nothing before the adapter exists.
     */
    public void setEdit(boolean isEmpty) {
        if(collectionLinkAdapter != null) {
            collectionLinkAdapter.setCollectLinkViewType(CollectLinkViewType.EDIT);
            if (isEmpty) {
                newCollection.setVisibility(View.GONE);
            } else {
                showAddButton();
            }
        }
    }
}
