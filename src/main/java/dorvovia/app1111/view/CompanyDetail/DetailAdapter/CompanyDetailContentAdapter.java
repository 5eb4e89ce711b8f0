/*
 * Binds a flat list of JobDetailContentData rows into a company detail RecyclerView, inflating a
 * title layout or a content layout depending on each row's isContent flag. onBindViewHolder fills
 * the title and text, then picks extra behaviour by comparing the row title with string resources
 * (web, phone, address, interview notice), and adds chip TextViews, ad images or a nested
 * horizontal place list from the row's lists. Clicks are reported through DetailConentCallback
 * with fixed keys such as "WEB", "TEL", "MAP" and "InterView", while info and service links open
 * an ACTION_VIEW intent directly. Styling state (isBlueBackground, companyMore, moreTitle) is kept
 * on the adapter between bind calls, so the result for one row can depend on rows bound before it.
 */
package dorvovia.app1111.view.CompanyDetail.DetailAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.BaseActivity;
import com.lorderel.CustomLib.utils.ImageUtils;
import com.lorderel.api.data.JobData.CompanyDetail;
import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dorvovia.app1111.InterViewCallback.DetailConentCallback;
import dorvovia.app1111.InterViewCallback.LinkClickListener;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.UtilsView.LinkMovementMethodEx;
import dorvovia.app1111.view.CompanyDetail.CompanyPlaceFragment;
import dorvovia.app1111.view.CustomView.CustomImageView;
import dorvovia.app1111.view.JobDetail.DetailAdapter.JobDetailContentData;

import java.util.ArrayList;

public class CompanyDetailContentAdapter extends RecyclerView.Adapter<CompanyDetailContentAdapter.ViewHodler> {

    //為了要分成標題與內容所用的TYPE
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;
    /**
     * The caller's list is held by reference, not copied, so later changes to it show up only
     * after the adapter is notified.
     */
    private ArrayList<JobDetailContentData> mDataList;
    private Context mConText;
    private DetailConentCallback mCallBack;
    private LayoutInflater inflater;
    /**
     * Set while binding a title row and read by every later bind; true only after the title at
     * position 0 was bound, so the rows after it get the light blue card styling.
     */
    private boolean isBlueBackground = false;
    private boolean isDelivery;
    /**
     * The "more" button of the row whose title is the company_stay string; a later row with more
     * than five places shows it and attaches the click handler.
     */
    private LinearLayout companyMore;
    /**
     * Title handed to CompanyPlaceFragment when the "more" button is tapped; captured together
     * with companyMore.
     */
    private String moreTitle = "";

    public CompanyDetailContentAdapter(Context mConText, ArrayList<JobDetailContentData> mDataList, boolean isDelivery,
                                       DetailConentCallback mCallBack){
        this.mConText = mConText;
        this.mDataList = mDataList;
        this.mCallBack = mCallBack;
        this.isDelivery = isDelivery;
        // The inflater is created once here and used for both layouts in onCreateViewHolder.
        inflater = (LayoutInflater) mConText.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
            // A null list is treated as empty, so onBindViewHolder and getItemViewType are never
            // called for it.
            return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
            return mDataList.get(position).isContent() ? TYPE_CONTENT :TYPE_TITLE;
    }

    /**
     * Styles a TextView as a padded white button chip for a FlexboxLayout, with sizes passed
     * through Utils.getdp; used for info links.
     */
    public void setFleboxText(TextView info, String linkStr){
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Utils.getdp(mConText, 2), Utils.getdp(mConText, 5), Utils.getdp(mConText, 3));
        info.setGravity(Gravity.CENTER);
        info.setLayoutParams(layoutParams);
        info.setText(linkStr);
        info.setTextColor(ContextCompat.getColor(mConText, R.color.black));
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        info.setClickable(true);
        info.setPadding(Utils.getdp(mConText, 20), Utils.getdp(mConText, 5),
                Utils.getdp(mConText, 20), Utils.getdp(mConText, 5));

        info.setBackgroundResource(R.drawable.text_bg_white_button);
    }

    /**
     * Styles a TextView as an underlined link in the link colour; used for service links and for
     * clickable phone numbers.
     */
    public void setLinkText(TextView service, String service2) {
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixel values, unlike the Utils.getdp values used in setFleboxText.
        layoutParams.setMargins(0, 0, 20, 0);
        service.setLayoutParams(layoutParams);
        service.setText(service2);
        service.setPaintFlags(service.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        service.setTextColor(ContextCompat.getColor(mConText, R.color.link_text_color));
        service.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        service.setClickable(true);
    }

    /**
     * Styles a single-line, non-clickable blue label that is cut with an ellipsis; used for both
     * feature and benefit items.
     */
    public void setWelfareText(TextView Benefit, String s) {
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 20, 0);
        Benefit.setLayoutParams(layoutParams);
        Benefit.setText(s);
        Benefit.setTextColor(ContextCompat.getColor(mConText, R.color.blue));
        Benefit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        Benefit.setClickable(false);
        Benefit.setEllipsize(TextUtils.TruncateAt.END);

        Benefit.setMaxLines(1);
        Benefit.setSingleLine();
    }

    /**
     * Shared by every nested place RecyclerView: on ACTION_MOVE it asks the parent not to
     * intercept, so horizontal drags stay with the inner list. Returning false leaves the inner
     * RecyclerView to handle the event itself.
     */
    private RecyclerView.OnItemTouchListener mScrollTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

    };

    @Override
    public void onBindViewHolder(@NonNull CompanyDetailContentAdapter.ViewHodler holder, int position) {
        final JobDetailContentData data = mDataList.get(position);
        // Hides the title for a null or empty title; a non-empty title is made visible again
        // below.
        holder.title.setVisibility(data.getTitle() == null || data.getTitle().isEmpty() ? View.GONE:View.VISIBLE);

        if(holder.moreButton != null){
            holder.moreButton.setVisibility(View.GONE);
            // Only the row titled with company_stay records its button and title in the adapter
            // fields, so the place row that uses them must be this row or be bound after it.
            if(data.getTitle() != null && data.getTitle().equals(mConText.getResources().getString(R.string.company_stay))){
                companyMore =  holder.moreButton;
                moreTitle = data.getTitle();
                if(holder.moreText != null){
                    holder.moreText.setText(mConText.getString(R.string.more)
                            + mConText.getString(R.string.company_stay));
                }
            }
        }
        if(data.getTitle() != null && !data.getTitle().isEmpty()){
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(data.getTitle());
            if(!data.isContent()){
                // Only the very first title row gets 20dp bottom padding; other title rows get
                // none.
                holder.title.setPadding(0,0,0,position==0 ? Utils.getdp(mConText, 20):0);
                // Each bound title row resets the flag: position 0 turns it on, any other title
                // row turns it off again.
                isBlueBackground = position == 0 ? true:false;
            }
        }
        // Rows that follow the first title are drawn as one light blue card, with ": " appended to
        // the title and the bullet view shown.
        if(holder.backgroundLayout != null && isBlueBackground){
            holder.title.setText(data.getTitle() + "：");
            holder.titleCircle.setVisibility(View.VISIBLE);
            // The card corners come from neighbours: position 1 gets the rounded top. With titles
            // at 0 and 4, positions 2 and 3 see a content row next and get the plain colour, but
            // position 3 sees the title at 4 and gets the rounded bottom.
            if(position == 1){
                holder.backgroundLayout.setBackgroundResource(R.drawable.relayout_type_lite_blue_top);
            }else{
                // Guards the look-ahead at position + 1; the last row in the list falls through to
                // the plain colour.
                if(mDataList != null && mDataList.size() > position + 1){
                    holder.backgroundLayout.setBackgroundResource(
                            mDataList.get(position + 1).isContent() ? R.color.color_light_blue
                                    : R.drawable.relayout_type_lite_blue_btm);
                }else{
                    holder.backgroundLayout.setBackgroundResource( R.color.color_light_blue);
                }
            }
        }
        if(data.getContent() != null && !data.getContent().isEmpty()){
            holder.content.setVisibility(View.VISIBLE);
            // The text set here is what setPhoneData later reads back, so this step must come
            // before the title dispatch.
            holder.content.setText(data.getContent());
        }
        // The title is compared against localized string resources, so a row gets its special
        // handling only if its title matches a resource text exactly.
        if(data.getTitle() != null){
            if(data.getTitle().equals(mConText.getResources().getString(R.string.company_web_url))){
                setWebData(holder);
            }
            if(data.getTitle().equals(mConText.getResources().getString(R.string.phone)) ||
                    data.getTitle().equals(mConText.getResources().getString(R.string.job_tel))){
                // Always passes true, so a phone click in this adapter reports "TEL".
                setPhoneData(holder, true);
            }
            if(data.getTitle().equals(mConText.getResources().getString(R.string.company_address))
                    ||data.getTitle().equals(mConText.getResources().getString(R.string.job_address))
                    ||data.getTitle().equals(mConText.getResources().getString(R.string.job_contactaddress))){
                setMapData(holder, data);
            }
            if(data.getTitle().equals(mConText.getResources().getString(R.string.interview_notice))){
                setInterviewNotice(holder);
            }
        }
        if (data.getFeatureList() != null && data.getFeatureList().size() > 0){
            // A new label is added to addInfoLayout for each non-empty feature; null or empty
            // entries are skipped.
            for(int j = 0; j < data.getFeatureList().size() ; j++){
                TextView others = new TextView(mConText);
                if (data.getFeatureList().get(j) == null || data.getFeatureList().get(j).isEmpty()) {
                    continue;
                }
                setWelfareText(others, data.getFeatureList().get(j));
                holder.addInfoLayout.addView(others);
            }
        }
        // getOtherFeature is read without a null check; a non-empty value replaces the text set
        // from getContent.
        if(!data.getOtherFeature().isEmpty()){
            holder.content.setText(data.getOtherFeature());
            holder.content.setVisibility(View.VISIBLE);
        }
        if (data.getBenefitList() != null && data.getBenefitList().size() > 0){
            for(int j = 0; j < data.getBenefitList().size() ; j++){
                TextView others = new TextView(mConText);
                if (data.getBenefitList().get(j) == null || data.getBenefitList().get(j).isEmpty()) {
                    continue;
                }
                setWelfareText(others, data.getBenefitList().get(j));
                holder.addInfoLayout.addView(others);
            }
        }
        // A benefit tip replaces the card: the background layout is hidden and the tip is shown in
        // the warning view, when the layout has one.
        if(!TextUtils.isEmpty(data.getBenefitTip())){
            if (holder.backgroundLayout != null) holder.backgroundLayout.setVisibility(View.GONE);
            if(holder.welfareWarnings != null){
                holder.welfareWarnings.setVisibility(View.VISIBLE);
                holder.welfareWarnings.setText(data.getBenefitTip());
            }
        }
        // Like the other feature text, a non-empty other benefit overwrites the content text; it
        // runs later, so it wins if both are set.
        if(!data.getOtherBenefit().isEmpty()){
            holder.content.setText(data.getOtherBenefit());
            holder.content.setVisibility(View.VISIBLE);
        }
        if(data.getContent2() != null && !data.getContent2().isEmpty()){
            holder.content2.setVisibility(View.VISIBLE);
            holder.content2.setText(data.getContent2());
        }
        if (data.getServiceArrayList() != null && data.getServiceArrayList().size() > 0){
            setServiceData(holder, data.getServiceArrayList());
        }
        if (data.getInfoArrayList() != null && data.getInfoArrayList().size() > 0){
            setInfoData(holder, data.getInfoArrayList());
        }
        if (data.getAdArrayList() != null && data.getAdArrayList().size() > 0){
            // Ad rows drop the main layout padding before the images are added.
            holder.mainLayout.setPadding(0,0,0,0);
            setAdData(holder, data.getAdArrayList());
        }
        if (data.getPlaceArrayList() != null && data.getPlaceArrayList().size() > 0){
            // The "more" button is only shown for more than five places, e.g. six places show it,
            // five do not; it opens CompanyPlaceFragment with the full list through the hosting
            // BaseActivity.
            if(data.getPlaceArrayList().size() > 5){
                companyMore.setVisibility(View.VISIBLE);
                companyMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CompanyPlaceFragment fg = CompanyPlaceFragment.newInstance(moreTitle, data.getPlaceArrayList());
                        ((BaseActivity) mConText).gotoFragment(fg, true);
                    }
                });
            }
            setCompanyPlaceImage(holder, data.getPlaceArrayList());
        }
    }

    /**
     * Turns the content into a selectable blue entry with a blue-tinted right arrow; a tap on
     * either the whole row or the text reports "InterView".
     */
    private void setInterviewNotice(ViewHodler holder) {
        holder.content.setTextIsSelectable(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.content.setLayoutParams(layoutParams);


        holder.content.setTextColor(ContextCompat.getColor(mConText, R.color.blue));


        ImageView MapImg = new ImageView(mConText);
        MapImg.setImageResource(R.drawable.icon_nav_map);
        LinearLayout Maplyout = new LinearLayout(mConText);
        Maplyout.setGravity(4);
        Maplyout.setOrientation(LinearLayout.HORIZONTAL);


        Drawable drawable = ContextCompat.getDrawable(mConText, R.drawable.icon_16_arrow_gray_right);

        // getDrawable can return null, in which case the text is shown without the arrow.
        if (drawable != null) {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(mConText, R.color.blue));

            holder.content.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        holder.mainLayout.setClickable(true);
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callInterView();
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callInterView();
            }
        });
    }

    /**
     * Shared by both click handlers of the interview notice row.
     */
    private void callInterView() {
        mCallBack.DetailConentCallback("InterView");
    }

    private void setWebData(ViewHodler holder){
        // addLinks returns true only if a web URL was found in the text; without one the content
        // stays plain and not clickable.
        if(Linkify.addLinks(holder.content, Linkify.WEB_URLS)){
            holder.content.setClickable(true);
            holder.content.setLinksClickable(true);
            holder.content.setLinkTextColor(ContextCompat.getColor(mConText, R.color.link_text_color));
            // A tap on a detected link is turned into a "WEB" callback, with true returned from
            // onLinkClick.
            holder.content.setMovementMethod(
                    new LinkMovementMethodEx(new LinkClickListener() {
                        @Override
                        public boolean onLinkClick(String link) {
                            mCallBack.DetailConentCallback("WEB");
                            return true;
                        }
                    })
            );
        }
    }

    /**
     * Reads the already bound content text: the no_tell_tel placeholder is left as plain text,
     * anything else becomes an underlined link reporting "TEL" or "MOBILE" by isTel.
     */
    private void setPhoneData(ViewHodler holder, final boolean isTel){
        String linkStr = holder.content.getText().toString();
        if(linkStr.equals(mConText.getResources().getString(R.string.no_tell_tel))){
            holder.content.setText(linkStr);
        }else{
            setLinkText(holder.content, linkStr);
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isTel){
                        //電話
                        mCallBack.DetailConentCallback("TEL");
                    }else{
                        //行動電話
                        mCallBack.DetailConentCallback("MOBILE");

                    }
                }
            });
            // Wrap-content width keeps the tap area the size of the number rather than the whole
            // row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0,0, 0);
            holder.content.setLayoutParams(layoutParams);
        }
    };


    /**
     * Three outcomes: text containing no_tell_address stays black and content2 is hidden; missing,
     * empty or zero-x coordinates give black text with any old click handler removed; otherwise
     * the address is clickable.
     */
    private void setMapData(ViewHodler holder, JobDetailContentData data) {
        if (data.getContent().contains(mConText.getResources().getString(R.string.no_tell_address))) {
            holder.content.setText(data.getContent());
            holder.content.setTextColor(ContextCompat.getColor(mConText, R.color.black));
            holder.content2.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.content.setLayoutParams(layoutParams);
            // The checks run left to right, so Double.valueOf only sees a non-null, non-empty x
            // value; text that is not a number still throws here.
            if(data.getxPoint() == null || data.getyPoint() == null || data.getxPoint().equals("") || data.getyPoint().equals("") || Double.valueOf(data.getxPoint()) == 0) {
                holder.content.setTextColor(ContextCompat.getColor(mConText, R.color.black));
                holder.content.setOnClickListener(null);

            } else {

                ImageView MapImg = new ImageView(mConText);
                MapImg.setImageResource(R.drawable.icon_nav_map);
                LinearLayout Maplyout = new LinearLayout(mConText);
                Maplyout.setGravity(4);
                Maplyout.setOrientation(LinearLayout.HORIZONTAL);

                // The link look is applied only when Utils.googleServiceFlag is true; the click
                // handler is set either way but checks the flag again before reporting "MAP".
                if (Utils.googleServiceFlag()) {
                    holder.content.setTextColor(ContextCompat.getColor(mConText, R.color.link_text_color));
                    holder.content.setPaintFlags(holder.content.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.googleServiceFlag()) {
                            mCallBack.DetailConentCallback("MAP");
                        }


                    }
                });
            }
        }
    }

    /**
     * Adds one button chip to addInfoLayout per info with a non-empty label; the card and title
     * paddings are changed only once such a chip exists.
     */
    private void setInfoData(ViewHodler holder, ArrayList<CompanyDetail.Info> mArrayList){
        for(CompanyDetail.Info info : mArrayList) {
            TextView others = new TextView(mConText);
            if (info.getLinkStr() == null || info.getLinkStr().isEmpty()) {
                continue;
            }
            holder.backgroundLayout.setPadding(0,0,0,0);
            holder.titleLayout.setPadding(0, Utils.getdp(mConText, 5), 0,0);
            setFleboxText(others, info.getLinkStr());
            others.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any failure while parsing or starting the intent, for example no app
                    // handling the URL, is recorded to Crashlytics instead of reaching the click
                    // handler's caller.
                    try {
                        String linkUrl = info.getLinkUrl();
                        // A null or blank URL makes the chip do nothing on tap.
                        if (linkUrl == null || linkUrl.trim().isEmpty()) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(linkUrl));
                        mConText.startActivity(intent);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });
            holder.addInfoLayout.addView(others);
        }
    }

    /**
     * Like setInfoData but with underlined link labels; the URL is not checked here, so a bad
     * value only fails inside the try block on tap.
     */
    private void setServiceData(ViewHodler holder, ArrayList<CompanyDetail.Service> mArrayList){
        for(CompanyDetail.Service service : mArrayList){
            TextView others = new TextView(mConText);
            if (service.getLinkStr() == null || service.getLinkStr().isEmpty()) {
                continue;
            }
            setLinkText(others, service.getLinkStr());
            others.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(service.getLinkUrl()));
                        mConText.startActivity(intent);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });
            holder.addInfoLayout.addView(others);
        }
    }

    /**
     * Each ad with a non-empty link string becomes an image; that string is the image source, and
     * a "chosen_recommend_" prefixed copy is passed as the third argument to display.
     */
    private void setAdData(ViewHodler holder,ArrayList<CompanyDetail.AD> mArrayList){
        for(CompanyDetail.AD ad : mArrayList){
            if (ad.getLinkStr() == null || ad.getLinkStr().isEmpty()) {
                continue;
            }
            CustomImageView ImageView_chosen = new CustomImageView(mConText);
            // Size and margin are raw pixels (530 x 400, 15 right), not passed through
            // Utils.getdp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(530, 400);
            params.setMargins(0, 0, 15, 0);
            ImageView_chosen.setLayoutParams(params);
            ImageView_chosen.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageUtils.getInstance(mConText).display(ImageView_chosen, ad.getLinkStr(), "chosen_recommend_" + ad.getLinkStr());
            holder.addProLayout.addView(ImageView_chosen);
        }
    }

    /**
     * Shows the places in a nested horizontal RecyclerView backed by CompanyAdapter, with the
     * shared touch listener so horizontal drags stay inside it.
     */
    private void setCompanyPlaceImage(ViewHodler holder, ArrayList<CompanyDetail.Place> mArrayList){
        CompanyAdapter companyAdapter = new CompanyAdapter(mConText, mArrayList, false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mConText);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        holder.companyRecyclerview.setLayoutManager(linearLayoutManager);
        holder.companyRecyclerview.setAdapter(companyAdapter);
        holder.companyRecyclerview.addOnItemTouchListener(mScrollTouchListener);
        Utils.setRecyclerViewPadding(holder.companyRecyclerview, companyAdapter,
                    1, Utils.getdp(mConText, 10), Utils.getdp(mConText, 38));
    }

    @NonNull
    @Override
    public CompanyDetailContentAdapter.ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The two layouts hold different views, so several holder fields may be null, which is why
        // onBindViewHolder checks moreButton, moreText, backgroundLayout and welfareWarnings
        // first.
        if (viewType == TYPE_CONTENT) {
            view = inflater.inflate(R.layout.company_detail_content_layout, parent, false);
        } else {
            view = inflater.inflate(R.layout.job_detail_item_title, parent, false);
        }
        return new ViewHodler(view);
    }

    /**
     * Looks up every view either layout might hold; findViewById returns null for ids missing from
     * the inflated layout.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {
        private TextView title, content, content2;
        private LinearLayout addProLayout;
        private LinearLayout backgroundLayout,titleLayout;
        private LinearLayout moreButton, mainLayout;
        private FlexboxLayout addInfoLayout;
        private RecyclerView companyRecyclerview;
        private View titleCircle;
        private TextView moreText;
        private TextView welfareWarnings;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            content2 = itemView.findViewById(R.id.content_2);
            addProLayout = itemView.findViewById(R.id.addprod_layout);
            backgroundLayout = itemView.findViewById(R.id.background_layout);
    titleLayout = itemView.findViewById(R.id.title_layout);
            mainLayout = itemView.findViewById(R.id.main_layout);
            addInfoLayout = itemView.findViewById(R.id.addInfoLayout);
            moreButton = itemView.findViewById(R.id.more_button);
            companyRecyclerview = itemView.findViewById(R.id.company_img_recyclerview);
            titleCircle = itemView.findViewById(R.id.title_circle);
            moreText = itemView.findViewById(R.id.more_text);
            welfareWarnings = itemView.findViewById(R.id.welfare_warnings);
        }
    }
}
