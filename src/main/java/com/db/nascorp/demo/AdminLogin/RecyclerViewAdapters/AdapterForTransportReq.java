/*
 * Lists student transport requests and lets an administrator approve or reject one from a dialog,
 * then sends that decision to the server. Binding fills each row with the name and enrolment
 * number, request type, class and section, applicable-from date, reason, and a status coloured by
 * status id. It also makes the student area open a detail dialog. That dialog's reject and approve
 * buttons call mAppOrRejConfirmed with 3 or 2, which asks for confirmation and then calls
 * mApproveOrReject. That method shows a blocking progress dialog, reads the stored login details,
 * makes an asynchronous Retrofit call and reports the result in a toast.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TptReq;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForTransportReq extends RecyclerView.Adapter<AdapterForTransportReq.MyViewHolder> {

    /**
     * Needed to build the detail, confirm and progress dialogs, read shared preferences and show
     * toasts, so it has to be a context that can host dialogs.
     */
    private final Context mContext ;
    private final List<TptReq> mList;

    public AdapterForTransportReq(Context mContext, List<TptReq> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_tpt_request,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if(mList!=null && mList.size()>0){

                // Captured by the click lambdas, so the detail dialog and the server call both use
                // the item at the position bound now.
                int i= holder.getAbsoluteAdapterPosition();

                // Built once and reused as the dialog's name line. For example, name "A" and
                // enrolment "1024" give "A - 1024".
                String Name = mList.get(i).getStudentName()+" - "+mList.get(i).getEnrollmentNo();
                holder.tv_name.setText(Name);

                holder.tv_ReqType.setText(mList.get(i).getReqType());

                String classSec = mList.get(i).getClassName()+" - "+mList.get(i).getSection();
                holder.tv_classSec.setText(classSec);

                holder.tv_ApplicableFrom.setText(mList.get(i).getApplicableFrom());

                // Reused unchanged in the detail dialog.
                String Reason = "Reason : "+mList.get(i).getReason();
                holder.tv_Reason.setText(Reason);

                holder.tv_Status.setText(mList.get(i).getStatus());
                // Status ids 1, 2 and 3 use the pending, approved and rejected colour resources.
                // Any other id keeps the text colour the recycled view last had.
                if(mList.get(i).getStatusId()==1){
                    holder.tv_Status.setTextColor(ContextCompat.getColor(mContext,R.color.leave_pending));
                } else if(mList.get(i).getStatusId()==2){
                    holder.tv_Status.setTextColor(ContextCompat.getColor(mContext,R.color.leave_approved));
                }else if(mList.get(i).getStatusId()==3){
                    holder.tv_Status.setTextColor(ContextCompat.getColor(mContext,R.color.leave_rejected));
                }

                holder.ll_Student.setOnClickListener(view -> {
                    Dialog dialog = new Dialog(mContext);

                    // A transparent window background means only the inflated layout's own
                    // background is drawn around the dialog content.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.layout_for_approved_reject_tpt);

                    TextView tv_close = dialog.findViewById(R.id.tv_close);
                    tv_close.setOnClickListener(view1 -> dialog.dismiss());

                    TextView tv_Name = dialog.findViewById(R.id.tv_Name);
                    tv_Name.setText(Name);

                    TextView tv_reqType = dialog.findViewById(R.id.tv_reqType);
                    String type = "Request Type : "+mList.get(i).getReqType();
                    tv_reqType.setText(type);

                    TextView tv_reason = dialog.findViewById(R.id.tv_reason);
                    tv_reason.setText(Reason);

                    // 3 = reject, 2 = approve
                    Button btn_reject = dialog.findViewById(R.id.btn_reject);
                    // Each button closes this dialog first and then opens the confirm step, with 3
                    // to reject or 2 to approve. That id is sent to the server as the decision.
                    btn_reject.setOnClickListener(view12 -> {
                        dialog.dismiss();
                        mAppOrRejConfirmed(i,3);
                    });

                    Button btn_approve = dialog.findViewById(R.id.btn_approve);
                    btn_approve.setOnClickListener(view13 -> {
                        dialog.dismiss();
                        mAppOrRejConfirmed(i,2);
                    });
                    dialog.show();
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Confirms the decision in a warning dialog whose wording depends on whether AppOrRejId is 2.
     * Only Yes goes on to the request; No just dismisses the dialog.
     */
    private void mAppOrRejConfirmed(int i,int AppOrRejId) {
        try {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText(AppOrRejId== 2 ? "you want to proceed with approving the transport request for this student?":"you want to proceed with rejecting the transport request for this student?")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        // The row's profile id is read when Yes is pressed and passed for both id
                        // parameters of mApproveOrReject.
                        int firstProfileId = mList.get(i).getProfileId();
                        mApproveOrReject(AppOrRejId,firstProfileId,mList.get(i).getProfileId());
                    })
                    .setCancelText("No")
                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the decision. The progress dialog is shown before the connectivity check, so the
     * response, failure and offline paths each dismiss it themselves.
     */
    private void mApproveOrReject(int appOrRejId, int firstProfileId, int secProfileId) {
        try {
            SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            // Made not cancelable so the user cannot close it while the request runs. Only the
            // callbacks or the offline branch close it.
            dialog.setCancelable(false);
            dialog.show();
            // The username and password come from the LoginDetails preferences and are sent with
            // each request.
            SharedPreferences pref = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String Username = pref.getString("Username", "");
            String Password = pref.getString("Password", "");
            if(AndroidUtils.isInternetConnected(mContext)){
                try {
                    // The arguments go in the order username, password, secProfileId,
                    // firstProfileId, decision id. Retrofit's enqueue runs the call in the
                    // background and delivers the callbacks on the main thread, where the toasts
                    // are shown.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mApprovedOrRejectTptRequest(Username,Password, secProfileId,firstProfileId,appOrRejId).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if(dialog.isShowing()){
                                dialog.dismissWithAnimation();
                            }
                            // A null body shows no message. A status of 1 shows the success
                            // string, and any other status shows the server's "err" text.
                            if(response.body()!=null){
                                if(response.body()!=null && response.body().get("status").getAsInt()==1){
                                    Toast.makeText(mContext,mContext.getResources().getString(R.string.success),Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(mContext,response.body().get("err").getAsString(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if(dialog.isShowing()){
                                dialog.dismissWithAnimation();
                            }
                            // A network or conversion failure shows a generic error toast after
                            // the progress dialog closes.
                            Toast.makeText(mContext,mContext.getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                // When offline, no request is made: the progress dialog is closed, then a toast
                // and the AndroidUtils error dialog are shown.
                if(dialog.isShowing()){
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext,mContext.getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's six text views and the clickable student area, looked up once per inflated
     * row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_name,tv_ReqType,tv_classSec,tv_ApplicableFrom,tv_Reason,tv_Status;
        private final LinearLayout ll_Student;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_ReqType = itemView.findViewById(R.id.tv_ReqType);
            tv_classSec = itemView.findViewById(R.id.tv_classSec);
            tv_ApplicableFrom = itemView.findViewById(R.id.tv_ApplicableFrom);
            tv_Reason = itemView.findViewById(R.id.tv_Reason);
            tv_Status = itemView.findViewById(R.id.tv_Status);

            ll_Student = itemView.findViewById(R.id.ll_Student);

        }
    }
}
