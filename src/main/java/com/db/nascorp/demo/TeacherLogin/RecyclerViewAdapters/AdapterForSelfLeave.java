/*
 * Binds a list of SelfLeaveData leave records into one row layout that holds two sections, and
 * picks the section by the tab number given to the constructor. Tab 1 shows the user's own leave
 * card, where rows with status id 1 get a delete icon; tabs 2 and 3 show the verify/approve
 * section with a profile photo, and a tap on it opens a detail screen. A delete tap goes through a
 * confirmation dialog to mDeleteNewLeaves. That method sends the stored login credentials and the
 * leave id to the server, then reloads login details on success.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelftLeaveVerificationApproveDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.SelfLeaveData;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForSelfLeave extends RecyclerView.Adapter<AdapterForSelfLeave.MyViewHolder> {
    private final Context mContext;
    private final List<SelfLeaveData> mList;
    /**
     * Selects which of the three binding branches runs in onBindViewHolder. Any value other than
     * 1, 2 or 3 leaves every view in the row as the layout or an earlier bind left it.
     */
    private final int mFromWhichTab;

    /**
     * The list is stored by reference, so later changes to the caller's list appear on the next
     * bind. It must not be null, because getItemCount calls size on it directly.
     */
    public AdapterForSelfLeave(Context mContext, List<SelfLeaveData> list,int mFromWhichTab) {
        this.mContext = mContext;
        this.mList = list;
        this.mFromWhichTab = mFromWhichTab;
    }

    @NonNull
    @Override
    public AdapterForSelfLeave.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so the row takes layout params from the RecyclerView, which adds
        // the view to itself later.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_for_selfleave, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForSelfLeave.MyViewHolder holder, int position) {

        // Binding only runs when the list has items.
        if (mList != null && !mList.isEmpty()) {
            // Cycles seven colours by row position and paints both the stripe view and the name
            // background. For example, position 9 gives 9 % 7 = 2, so it takes the leave colour,
            // and position 14 wraps back to the present colour.
            int colorPos = position % 7;
            if (colorPos == 0) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.present));
                holder.tv_emp_name.setBackgroundColor(ContextCompat.getColor(mContext,R.color.present));
            } else if (colorPos == 1) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.absent));
                holder.tv_emp_name.setBackgroundColor(ContextCompat.getColor(mContext,R.color.absent));
            } else if (colorPos == 2) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.leave));
                holder.tv_emp_name.setBackgroundColor(ContextCompat.getColor(mContext,R.color.leave));
            } else if (colorPos == 3) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.half_day));
                holder.tv_emp_name.setBackgroundColor(ContextCompat.getColor(mContext,R.color.half_day));
            } else if (colorPos == 4) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.holiday));
                holder.tv_emp_name.setBackgroundColor(ContextCompat.getColor(mContext,R.color.holiday));
            } else if (colorPos == 5) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.payonline));
                holder.tv_emp_name.setBackgroundColor(ContextCompat.getColor(mContext,R.color.payonline));
            } else if (colorPos == 6) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.homework_color));
                holder.tv_emp_name.setBackgroundColor(ContextCompat.getColor(mContext,R.color.homework_color));
            }


            // Own-leave tab: the own-leave card is shown and the verify/approve section is hidden,
            // so only one section is visible per row.
            if(mFromWhichTab ==1)
            {

                holder.ll_verifyAndApproved.setVisibility(View.GONE);
                holder.cv_selfLeave.setVisibility(View.VISIBLE);


                // A range is shown only when both ends are present, as "from To to". If either is
                // missing, the NA string is shown instead of a half range.
                if (mList.get(position).getFrom() != null && mList.get(position).getTo() != null) {
                    String StartAndEndDate = mList.get(position).getFrom() + " To " + mList.get(position).getTo();
                    holder.tv_Date.setText(StartAndEndDate);
                } else {
                    holder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getType() != null ) {
                    holder.tv_leave_type.setText(mList.get(position).getType());
                } else {
                    holder.tv_leave_type.setText(mContext.getResources().getString(R.string.na));
                }



                if (mList.get(position).getRsn() != null) {
                    holder.tv_desc.setText(mList.get(position).getRsn());
                } else {
                    holder.tv_desc.setText(mContext.getResources().getString(R.string.na));
                }


                // Unlike the fields above, status has no null check before it is concatenated.
                String status = "Status : "+mList.get(position).getStatus();
                holder.tv_status.setText(status);

                // A status id of 0 skips all icon setup, so both status icons keep whatever a
                // previous bind set on this recycled holder.
                if(mList.get(position).getStId()!=0)
                {
                    // Only this branch shows the delete icon. Every other branch sets it to GONE,
                    // because a recycled holder may still have it visible from an earlier status-1
                    // row.
                    if (mList.get(position).getStId() == 1) // only status 1 can still be deleted
                    {

                        holder.iv_self_delete.setVisibility(View.VISIBLE);
                        holder.iv_self_pending_reject.setImageResource(R.drawable.pending_leave);
                        holder.iv_self_delete.setImageResource(R.drawable.deleted_leave);

                        // The listener captures the bind-time position and reads the leave id from
                        // the list only when the user confirms with yes.
                        holder.iv_self_delete.setOnClickListener(view -> {
                            //show dialogBox for delete
                            new AlertDialog.Builder(mContext)
                                    .setTitle("Delete")
                                    .setMessage("Do you really want to Delete?")
                                    .setIcon(android.R.drawable.ic_delete)
                                    .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> {
                                        mDeleteNewLeaves(mList.get(position).getId());
                                    })
                                    .setNegativeButton(android.R.string.no, null)
                                    .show();

                        });

                    }
                    else if (mList.get(position).getStId() == 4)
                    {
                        // Status 4 shows the pending icon in this tab, while tabs 2 and 3 show the
                        // approved icon for the same id.
                        holder.iv_self_delete.setVisibility(View.GONE);

                        holder.iv_self_pending_reject.setImageResource(R.drawable.pending_leave);

                    }


                    else if (mList.get(position).getStId() == 2) {

                        holder.iv_self_delete.setVisibility(View.GONE);
                        holder.iv_self_pending_reject.setImageResource(R.drawable.approved_leave);


                    }
                    else if (mList.get(position).getStId() == 3) {

                        // Status ids 3 and 5 both map to the rejected icon here.
                        holder.iv_self_delete.setVisibility(View.GONE);
                        holder.iv_self_pending_reject.setImageResource(R.drawable.rejected_leave);

                    } else if (mList.get(position).getStId() == 5) {

                        holder.iv_self_delete.setVisibility(View.GONE);
                        holder.iv_self_pending_reject.setImageResource(R.drawable.rejected_leave);

                    }

                }

            }
            else if(mFromWhichTab ==2)
            {
                // Tab 2 always hides the approved/rejected-by and on lines, whatever the status.
                holder.ll_verifyAndApproved.setVisibility(View.VISIBLE);
                holder.cv_selfLeave.setVisibility(View.GONE);
                holder.tv_AppRejBy.setVisibility(View.GONE);
                holder.tv_AppRejOn.setVisibility(View.GONE);

                String applyOn = "Applied On : "+mList.get(position).getAppliedOn();
                holder.tv_AppliedOn.setText(applyOn);

                // A non-empty photo URL is loaded. Otherwise a default image is loaded from the
                // after-login base URL plus /images/stu.png.
                if(mList.get(position).getUrl()!=null && !mList.get(position).getUrl().equalsIgnoreCase(""))
                {
                    Picasso.with(mContext).load(mList.get(position).getUrl()).into(holder.iv_CircularImageViewChat);
                }
                else
                {
                    Picasso.with(mContext).load(Api.BASE_URL_After_Login + "/images/stu.png").into(holder.iv_CircularImageViewChat);
                }

                holder.tv_emp_name.setText(mList.get(position).getEmp());
                // These fields are concatenated without the null checks used in tab 1.
                String perStartAndEndDate = mList.get(position).getFrom()+" To "+mList.get(position).getTo();
                holder.tv_date_leave.setText(perStartAndEndDate);
                holder.tv_reason.setText(mList.get(position).getRsn());
                String mType = "Type : "+mList.get(position).getType();
                holder.tv_Type.setText(mType);


                // Tab 2 handles only ids 1, 4 and 5. For any other id, iv_pending_reject keeps the
                // image from the holder's earlier bind.
                if (mList.get(position).getStId() == 1)
                {

                    holder.iv_delete.setVisibility(View.GONE);
                    holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);


                } else if (mList.get(position).getStId() == 4)
                {

                    holder.iv_delete.setVisibility(View.GONE);
                    holder.iv_pending_reject.setImageResource(R.drawable.approved_leave);

                }

                else if (mList.get(position).getStId() == 5) {

                    holder.iv_delete.setVisibility(View.GONE);
                    holder.iv_pending_reject.setImageResource(R.drawable.rejected_leave);

                }


                // Passes the whole record as an extra, which requires SelfLeaveData to be
                // Serializable or Parcelable. mFromWhere 2 tells the detail activity which tab
                // opened it.
                holder.ll_verifyAndApproved.setOnClickListener(v -> {
                    Intent mIntent = new Intent(mContext, TchSelftLeaveVerificationApproveDetailsActivity.class);
                    mIntent.putExtra("SelfLeaveObjDetails", mList.get(position));
                    mIntent.putExtra("mFromWhere",2);
                    mContext.startActivity(mIntent);
                });

            }

            else if(mFromWhichTab ==3)
            {

                holder.ll_verifyAndApproved.setVisibility(View.VISIBLE);
                holder.cv_selfLeave.setVisibility(View.GONE);

                if(mList.get(position).getUrl()!=null && !mList.get(position).getUrl().equalsIgnoreCase(""))
                {
                    Picasso.with(mContext).load(mList.get(position).getUrl()).into(holder.iv_CircularImageViewChat);
                }
                else
                {
                    Picasso.with(mContext).load(Api.BASE_URL_After_Login + "/images/stu.png").into(holder.iv_CircularImageViewChat);
                }
                // getStatus must be non-null here. A status of "New", compared ignoring case,
                // hides the approver lines; any other status shows them, and their text is filled
                // in below only for ids 2 to 5.
                if(mList.get(position).getStatus().equalsIgnoreCase("New"))
                {
                    holder.tv_AppRejBy.setVisibility(View.GONE);
                    holder.tv_AppRejOn.setVisibility(View.GONE);
                }
                else
                {
                    holder.tv_AppRejBy.setVisibility(View.VISIBLE);
                    holder.tv_AppRejOn.setVisibility(View.VISIBLE);
                }
                holder.tv_emp_name.setText(mList.get(position).getEmp());
                String perStartAndEndDate = mList.get(position).getFrom()+" To "+mList.get(position).getTo();
                holder.tv_date_leave.setText(perStartAndEndDate);
                holder.tv_reason.setText(mList.get(position).getRsn());


                String applyOn = "Applied On : "+mList.get(position).getAppliedOn();
                holder.tv_AppliedOn.setText(applyOn);
                String mType = "Type : "+mList.get(position).getType();
                holder.tv_Type.setText(mType);

                // Status id 1 sets no approver text, so if the status string is not "New", the
                // lines show whatever text a previous bind left.
                if (mList.get(position).getStId() == 1)
                {

                    holder.iv_delete.setVisibility(View.GONE);
                    holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);


                }
                else if (mList.get(position).getStId() == 2)
                {

                    holder.iv_delete.setVisibility(View.GONE);
                    holder.iv_pending_reject.setImageResource(R.drawable.approved_leave);
                    // Ids 2 and 4 use the "App" prefixes and ids 3 and 5 use the "Rej" prefixes,
                    // all reading getAppRejBy and getAppRejOn.
                    holder.tv_AppRejBy.setText("App By : "+mList.get(position).getAppRejBy());
                    holder.tv_AppRejOn.setText("App On : "+mList.get(position).getAppRejOn());

                }
                else if (mList.get(position).getStId() == 3)
                {

                    holder.iv_delete.setVisibility(View.GONE);
                    holder.iv_pending_reject.setImageResource(R.drawable.rejected_leave);
                    holder.tv_AppRejBy.setText("Rej By : "+mList.get(position).getAppRejBy());
                    holder.tv_AppRejOn.setText("Rej On : "+mList.get(position).getAppRejOn());

                }

                else if (mList.get(position).getStId() == 4)
                {

                    holder.iv_delete.setVisibility(View.GONE);
                    holder.iv_pending_reject.setImageResource(R.drawable.approved_leave);
                    holder.tv_AppRejBy.setText("App By : "+mList.get(position).getAppRejBy());
                    holder.tv_AppRejOn.setText("App On : "+mList.get(position).getAppRejOn());

                }
                else if (mList.get(position).getStId() == 5)
                {

                    holder.iv_delete.setVisibility(View.GONE);
                    holder.iv_pending_reject.setImageResource(R.drawable.rejected_leave);
                    holder.tv_AppRejBy.setText("Rej By : "+mList.get(position).getAppRejBy());
                    holder.tv_AppRejOn.setText("Rej On : "+mList.get(position).getAppRejOn());

                }
                // Same navigation as tab 2, but mFromWhere is 3 so the detail activity can tell
                // the tabs apart.
                holder.ll_verifyAndApproved.setOnClickListener(v -> {
                    Intent mIntent = new Intent(mContext, TchSelftLeaveVerificationApproveDetailsActivity.class);
                    mIntent.putExtra("SelfLeaveObjDetails", mList.get(position));
                    mIntent.putExtra("mFromWhere",3);
                    mContext.startActivity(mIntent);
                });

            }
        }

    }

    // Delete Leave
    private void mDeleteNewLeaves(int mLeaveID ) {
        // This loader is shown while the delete request runs
        SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        // Progress dialog shown for the length of the delete request. It is dismissed in each
        // outcome below.
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        // The dialog is not cancelable, so the user cannot dismiss it before a callback or the
        // offline branch closes it.
        pDialog.setCancelable(false);
        pDialog.show();

        // Credentials come from the "LoginDetails" preferences. Missing keys yield empty strings,
        // which are still sent with the request.
        SharedPreferences mSh = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE); // Getting Login Details
        String mUsername = mSh.getString("Username", "");
        String mPassword = mSh.getString("Password", "");


        // Connectivity is checked before any request is built. When offline, the dialog is closed,
        // a toast is shown and an error dialog follows.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // The request runs asynchronously through enqueue. The surrounding try catches
                // only exceptions thrown while building or enqueuing the call, not ones thrown
                // inside the callbacks.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mDeleteLeave(mUsername,mPassword,mLeaveID).enqueue(new Callback<JsonObject>() {

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Closing the dialog first ensures every response path, success or not,
                        // removes the progress indicator.
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // The server reports success when the "status" field equals "1",
                            // compared ignoring case. Any other value, or a null body, shows the
                            // failed toast.
                            if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                try {
                                    // After a successful delete, login details are fetched again
                                    // with the same credentials. An exception from that call is
                                    // only printed, so the success toast already shown still
                                    // stands.
                                    MySharedPefrences.mGetLoginDetails(mContext,mUsername,mPassword);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network-level failures also close the dialog before showing the generic
                        // error message.
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //No Internet connection or network issues
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // The error dialog is shown in addition to the toast when there is no connection.
            AndroidUtils.errorDialogShow(mContext);
        }
    }


    /**
     * Looks up every view of both sections once per holder, since the single row layout contains
     * both and each tab toggles which section is visible.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_Date, tv_leave_type, tv_desc, tv_status, tv_emp_name,tv_date_leave, tv_reason,tv_AppRejBy,tv_AppRejOn,tv_AppliedOn,tv_Type;
        private final LinearLayout ll_verifyAndApproved,cv_selfLeave;
        private final ImageView iv_delete, iv_pending_reject, iv_self_delete, iv_self_pending_reject;
        private final View mViewColor;
        private final CircularImageView iv_CircularImageViewChat;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_leave_type = itemView.findViewById(R.id.tv_leave_type); //Type
            tv_desc = itemView.findViewById(R.id.tv_desc);  // Description
            tv_status = itemView.findViewById(R.id.tv_status);
            ll_verifyAndApproved = itemView.findViewById(R.id.ll_verifyAndApproved);
            cv_selfLeave = itemView.findViewById(R.id.cv_selftleave);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_pending_reject = itemView.findViewById(R.id.iv_pending_reject);
            iv_self_delete = itemView.findViewById(R.id.iv_selft_delete);
            iv_self_pending_reject = itemView.findViewById(R.id.iv_self_pending_reject);
            tv_emp_name = itemView.findViewById(R.id.tv_emp_name); //Staff Name
            tv_date_leave = itemView.findViewById(R.id.tv_date_leave); //Date
            tv_reason = itemView.findViewById(R.id.tv_reason); // Reason
            iv_CircularImageViewChat = itemView.findViewById(R.id.iv_CircularImageViewChat); //Profile Photo
            tv_AppRejBy = itemView.findViewById(R.id.tv_AppRejBy); //Approved Rejected By
            tv_AppRejOn = itemView.findViewById(R.id.tv_AppRejOn);//Approved Rejected On
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_AppliedOn = itemView.findViewById(R.id.tv_AppliedOn);
            tv_Type = itemView.findViewById(R.id.tv_Type);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored list, so the list must be non-null.
        return mList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Returns the default type, so every row shares one view type and onCreateViewHolder can
        // ignore viewType.
        return super.getItemViewType(position);
    }
}
