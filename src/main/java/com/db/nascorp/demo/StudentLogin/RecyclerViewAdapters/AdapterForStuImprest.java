/*
 * Lists imprest entries with a 1-based serial number, particular, amount, date, a credit or debit
 * label, and running total, and loads more entries as the list is scrolled. Binding the last row
 * calls loadDataOnServer when cursor is non-zero, mHasNext is true and mLoading is false. That
 * method reads credentials and the sid and pid ids from preferences and enqueues
 * getStuImprestDetails with the current cursor. A response with status 1 is parsed with Gson into
 * Imprest, and its entries are appended to the constructor's list. Unlike the search adapter, this
 * one shows no progress dialog and no toast when paging ends.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.Imprest;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.ImprestDetails;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForStuImprest extends RecyclerView.Adapter<AdapterForStuImprest.MyViewHolder> {

    private Context mContext;
    private List<ImprestDetails> mList;
    /**
     * Sent as is in the next request, not incremented. A value of 0 stops paging.
     */
    private int cursor;
    private boolean mHasNext;
    /**
     * Cleared in both callbacks. It is never set when the device is offline, so a later bind of
     * the last row can retry.
     */
    private boolean mLoading = false;

    /**
     * Stores the caller's list itself, so entries appended after a page loads also appear in the
     * caller's list object.
     */
    public AdapterForStuImprest(Context mContext , List<ImprestDetails> mList , int cursor , boolean mHasNext) {
        this.mContext = mContext;
        this.mList = mList;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_stu_imprest,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        try{
            if (mList!=null && mList.size()>0){
                // The holder's adapter position is used instead of the position parameter for all
                // reads below. Row 0 shows serial "1".
                int mPosition = holder.getAbsoluteAdapterPosition();
                holder.tv_count.setText(String.valueOf(mPosition+1));
                holder.tv_ItemName.setText(mList.get(mPosition).getParticular());
                String amount = String.valueOf(mList.get(mPosition).getAmount());
                holder.tv_amount.setText(amount);
                holder.tv_Date.setText(mList.get(mPosition).getDate());

                String type;
                // A typeId of 1 is labelled Credit. Every other value, including 0, is labelled
                // Debit.
                if (mList.get(mPosition).getTypeId() == 1){
                    type = "Credit";
                }else{
                    type = "Debit";
                }

                holder.tv_type.setText(type);
                String totalAmount = String.valueOf(mList.get(mPosition).getTotalAmount());
                holder.tv_TotalPrice.setText(totalAmount);

                // Binding the last row starts the next fetch, unless one is still on its way.
                if (mPosition==mList.size()-1){
                    // Example: cursor 5, mHasNext true and mLoading false request the entries for
                    // cursor 5. When paging has ended, nothing happens and no toast is shown.
                    if (cursor!=0 && mHasNext && !mLoading){
                        // The triggering row's position is passed along so that row can be
                        // refreshed once the entries arrive.
                        loadDataOnServer(holder.getAbsoluteAdapterPosition());
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The request sends sid and pid from preferences, defaulting to 0 when absent, and the stored
     * cursor as the last argument.
     */
    private void loadDataOnServer(int mIndexPath) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        String mUsername = sharedPreferences.getString("Username","");
        String mPassword = sharedPreferences.getString("Password","");
        int sid = sharedPreferences.getInt("sid",0);
        int pid = sharedPreferences.getInt("pid",0);

        // When offline, a toast and the error dialog are shown, and the cursor and loading state
        // stay unchanged.
        if (AndroidUtils.isInternetConnected(mContext)){
            try {
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getStuImprestDetails(mUsername, mPassword, sid, pid, cursor);
                mLoading = true;
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        mLoading = false;
                        if (response.body()!=null){
                            // The JSON must contain a numeric "status". A value other than 1 shows
                            // the text of its "err" field as a toast.
                            if (response.body().get("status").getAsInt() == 1){
                                // The full body is mapped to Imprest only after the status check
                                // passes.
                                Imprest imprest = new Gson().fromJson(response.body(),Imprest.class);
                                // An empty page leaves cursor and mHasNext unchanged. With
                                // mHasNext still true, binding the last row again repeats the same
                                // request.
                                if (imprest.getData()!=null && imprest.getData()!=null
                                        && imprest.getData().getList()!=null && imprest.getData().getList().size()>0){
                                    cursor = imprest.getData().getCursor();
                                    mHasNext = imprest.getData().isHn();
                                    // New entries are appended to the shared list, and cursor and
                                    // mHasNext are updated for the next trigger.
                                    int oldSize = mList.size();
                                    mList.addAll(imprest.getData().getList());
                                    // Example: 20 entries plus a page of 10 refresh the triggering
                                    // row and report 10 rows inserted starting at position 20.
                                    notifyItemChanged(mIndexPath);
                                    notifyItemRangeInserted(oldSize, mList.size() - oldSize);
                                }
                            }else{
                                Toast.makeText(mContext,response.body().get("err").getAsString(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        mLoading = false;
                        Toast.makeText(mContext,mContext.getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            Toast.makeText(mContext,mContext.getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static, so holders keep no link to the adapter and only cache the six text views.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_count;
        private final TextView tv_ItemName;
        private final TextView tv_amount;
        private final TextView tv_Date;
        private final TextView tv_type;
        private final TextView tv_TotalPrice;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_count = itemView.findViewById(R.id.tv_count);
            tv_ItemName = itemView.findViewById(R.id.tv_ItemName);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_TotalPrice = itemView.findViewById(R.id.tv_TotalPrice);
        }
    }
}
