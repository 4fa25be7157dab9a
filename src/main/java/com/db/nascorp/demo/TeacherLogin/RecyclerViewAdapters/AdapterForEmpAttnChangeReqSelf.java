/*
 * Shows a list of attendance change requests as cards in a RecyclerView. onCreateViewHolder
 * inflates the card layout, MyViewHolder looks up the card's views once, and onBindViewHolder
 * fills them from the AttRequests item for that holder. Each card gets a side stripe whose color
 * cycles through seven colors by row position. Each card also gets a status band colored by the
 * request's status text. Any exception during binding is printed and otherwise ignored.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.AttRequests;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

@SuppressWarnings("ALL")
public class AdapterForEmpAttnChangeReqSelf extends RecyclerView.Adapter<AdapterForEmpAttnChangeReqSelf.MyViewHolder> {
    /**
     * The context is used for SharedPreferences, color resources and Picasso loads during binding.
     */
    private Context mContext;
    /**
     * The list passed to the constructor is kept as is, not copied, so the caller and adapter
     * share it.
     */
    private List<AttRequests> mList;

    //Activity Variables
    private String mUsername,mPassword;

    //Constructor
    public AdapterForEmpAttnChangeReqSelf(Context mContext, List<AttRequests> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_attn_req_self, parent, false);
        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // If a getter or view call throws, binding stops at that step and the card keeps whatever
        // the recycled holder showed before.
        try {
            // A null or empty list makes binding a no-op.
            if (mList != null && mList.size() > 0) {

                //Getting Values from Shared Preferences
                SharedPreferences sp = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                mUsername=sp.getString("Username","");
                mPassword=sp.getString("Password","");

                // The item comes from the holder's absolute adapter position, while the stripe
                // color uses the position argument. Both match when no adapter changes are
                // pending. The stripe color repeats every seven rows: position 9 gives 9 % 7 = 2,
                // the leave color, and position 14 wraps back to present.
                AttRequests mModel = mList.get(holder.getAbsoluteAdapterPosition());
                //color set
                if (position % 7 == 0) holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                else if (position % 7 == 1) holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                else if (position % 7 == 2) holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                else if (position % 7 == 3) holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                else if (position % 7 == 4) holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                else if (position % 7 == 5) holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.cal_event));
                else if (position % 7 == 6) holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));

                // Set Values to TextView and Others
                if (mModel != null) {

                    //Set Image Or Default User Image
                    if (mModel.getImg()!=null && !mModel.getImg().equalsIgnoreCase("")) Picasso.with(mContext).load(mModel.getImg()).into(holder.iv_CircularImageViewProfile);
                    else Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.iv_CircularImageViewProfile);

                    //Others
                    holder.tv_empNameCode.setText(mModel.getEmpName()+" ( "+mModel.getEmpCode()+" )");
                    // Actual and requested status are shown side by side, so the card shows the
                    // change being asked for.
                    holder.tv_ActualStatus.setText(mModel.getActualStatus());
                    holder.tv_RequestedStatus.setText(mModel.getReqStatus());
                    holder.tv_Remarks.setText(mModel.getRemarks());
                    holder.tv_date_self.setText(mModel.getDate());
                    // The label prefix is added here, so the layout only holds the value slot.
                    holder.tv_ReqOn.setText("Requested On : "+mModel.getReqOn());
                    String mUpdatedBy=mModel.getUpdatedBy();
                    // Without this, concatenation would print the word null, since "Updated By : "
                    // + null yields "Updated By : null".
                    if (mUpdatedBy==null) mUpdatedBy=" ";
                    holder.tv_AppRejBy.setText("Updated By : "+mUpdatedBy);
                    holder.tv_AppRejRemarks.setText(mModel.getUpdatedRemarks());
                    // The band color compares the status ignoring case: Rejected is red, Pending
                    // yellow and Approved green. Any other text leaves the band's previous
                    // background, which on a recycled holder is the last row's color. A null
                    // status throws at the comparison, and the catch skips the color.
                    holder.tv_AppOrRej.setText(mModel.getStatus());

                    //Set BackGroundColor According to the Request Status
                    if (mModel.getStatus().equalsIgnoreCase("Rejected")) holder.ll_status_color.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                    else if (mModel.getStatus().equalsIgnoreCase("Pending")) holder.ll_status_color.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
                    else if (mModel.getStatus().equalsIgnoreCase("Approved")) holder.ll_status_color.setBackgroundColor(mContext.getResources().getColor(R.color.green));
                }
            }
        }catch (Exception e){
            // The failure is only logged to the stack trace and no message is shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's size at the time RecyclerView asks.
        return mList.size();
    }

    /**
     * The holder resolves every child view once per inflated card, so rebinding reuses these
     * references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private final CircularImageView iv_CircularImageViewProfile;
        /**
         * The id names are in the card layout inflated in onCreateViewHolder, and each must exist
         * there or the field is null.
         */
        private TextView tv_empNameCode,tv_ActualStatus,tv_RequestedStatus,tv_Remarks,tv_date_self,tv_AppRejBy,tv_AppRejRemarks,tv_AppOrRej,tv_ReqOn;
        private final View mViewColor;
        private LinearLayout ll_status_color;
        private CardView cv_parent;
        public MyViewHolder(View view) {
            super(view);
            iv_CircularImageViewProfile=view.findViewById(R.id.iv_CircularImageViewProfile);
            tv_empNameCode=view.findViewById(R.id.tv_empNameCode);
            tv_ActualStatus=view.findViewById(R.id.tv_ActualStatus);
            tv_RequestedStatus=view.findViewById(R.id.tv_RequestedStatus);
            tv_Remarks=view.findViewById(R.id.tv_Remarks);
            tv_date_self=view.findViewById(R.id.tv_date_self);
            mViewColor=view.findViewById(R.id.mViewColor);

            tv_AppRejBy=view.findViewById(R.id.tv_AppRejBy);
            tv_AppRejRemarks=view.findViewById(R.id.tv_AppRejRemarks);
            ll_status_color=view.findViewById(R.id.ll_status_color);
            tv_AppOrRej=view.findViewById(R.id.tv_AppOrRej);
            tv_ReqOn=view.findViewById(R.id.tv_ReqOn);

            cv_parent=view.findViewById(R.id.cv_parent);
        }
    }
}
