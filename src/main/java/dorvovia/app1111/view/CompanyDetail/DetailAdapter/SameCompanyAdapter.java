/*
 * Shows up to six companies from a caller-supplied list in a RecyclerView. Each row is inflated
 * from one item layout and filled with a logo, name, district and count. Tapping a row's layout
 * hands that row's CompanyData to the OnItemClickListener given at construction.
 */
package dorvovia.app1111.view.CompanyDetail.DetailAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.api.data.JobData.CompanyData;

import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.LogoView;

import java.util.ArrayList;

public class SameCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<CompanyData> companyData;
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear only after
     * the owner notifies the adapter. The inflater is fetched once here and reused by
     * onCreateViewHolder.
     */
    public SameCompanyAdapter(Context mContext, ArrayList<CompanyData> companyData, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.companyData = companyData;
        this.onItemClickListener = onItemClickListener;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Looks up a row's views once per inflated row, so binding a recycled row needs no further
     * lookups.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder
    {

        private TextView title;
        private TextView content;
        LinearLayout linearLayout;
        LogoView companyLogo;
        TextView companyArea;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.same_title);
            content = itemView.findViewById(R.id.same_count);
            linearLayout =itemView.findViewById(R.id.same_company_layout);
            companyArea = itemView.findViewById(R.id.company_area);
            companyLogo =itemView.findViewById(R.id.company_logo);
        }
    }


    /**
     * For example, a list of 10 gives 6 rows, so positions 6 to 9 are never bound, and a list of 4
     * gives 4 rows.
     */
    @Override
    public int getItemCount() {
        //超過6個才顯示只顯示6個 若<6顯示k
        return companyData.size()<6?companyData.size():6;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder myViewHolder=(MyViewHolder) holder;
        CompanyData data = companyData.get(position);

        myViewHolder.companyLogo.setText(data.getCompanyName(),1);
        myViewHolder.companyLogo.setImage(data.getCompanyLogoURL(),1);


        myViewHolder.title.setText(data.getCompanyName());
        myViewHolder.companyArea.setText(data.getDistrict());
        // Concatenating with an empty string turns the count into text; passing the int directly
        // would call the setText overload that takes a string resource id.
        myViewHolder.content.setText("" + data.getTotalCount());

        myViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(data);
            }
        });
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // still passed so the layout's own parameters apply.
        return new MyViewHolder(mInflater.inflate(R.layout.detail_same_company_item,viewGroup,false));
    }

    public interface OnItemClickListener {
        void onItemClick(CompanyData data);
    }


}
