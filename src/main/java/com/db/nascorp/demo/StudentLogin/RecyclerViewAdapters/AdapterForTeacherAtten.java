/*
 * Shows a teacher's attendance records as cards in a RecyclerView and fetches more pages when the
 * last card is bound. onBindViewHolder splits each record's date into day and month and fills in
 * the in-time, out-time and status text. It also colours a side strip by position. When the final
 * row is bound while the cursor is non-zero and another page is flagged, loadDataOnServer requests
 * page cursor + 1 with the stored login details behind a blocking progress dialog. On success,
 * setListOfAtten appends the new records to the shared list and updates cursor and mHasNext, so
 * the next end-of-list bind asks for the following page.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten.AttenList;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten.TeacherAtten;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForTeacherAtten extends RecyclerView.Adapter<AdapterForTeacherAtten.MyViewHolder> {
    //initialization
    private Context mContext;
    /**
     * The caller's list is kept and grown in place when later pages arrive; getItemCount and the
     * insert notification both read its size.
     */
    private List<AttenList> mAttenList;
    private RecyclerView RV_Atten;
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * mCursor takes the cursor from each page response before it is handed to setListOfAtten.
     */
    int mCursor = 1;
    boolean mHasNext1 = false;

    /**
     * Server page position; binding treats 0 as no further page, and the next request asks for
     * cursor + 1, so cursor 3 requests page 4.
     */
    private int cursor;
    /**
     * Whether the server reported more pages; written both in onResponse and again in
     * setListOfAtten.
     */
    private boolean mHasNext;

    //Constructor
    public AdapterForTeacherAtten(Context mContext, List<AttenList> mAttenList, int cursor, boolean mHasNext,RecyclerView recyclerView) {
        this.mContext = mContext;
        this.mAttenList = mAttenList;
        this.RV_Atten = recyclerView;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
    }

    @NonNull
    @Override
    public AdapterForTeacherAtten.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_teacher_attten, parent, false);


        return new AdapterForTeacherAtten.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForTeacherAtten.MyViewHolder holder, int position) {
        // An exception while binding, such as a date with fewer than three dash-separated parts,
        // is printed, and the recycled row keeps whatever text it already held.
        try {


            // A null or empty list leaves the holder untouched.
            if (mAttenList != null && mAttenList.size() > 0) {
                // The date is split on dashes, with the month second and the day third; a value
                // whose second part is 04 and third part is 07 shows 07 above April.
                String month = mAttenList.get(position).getDate().trim().split("-")[1];
                String day = mAttenList.get(position).getDate().trim().split("-")[2];
                switch (month) {
                    case "01":
                        holder.tv_Date.setText(day + "\nJan");
                        break;
                    case "02":
                        holder.tv_Date.setText(day + "\nFeb");
                        break;
                    case "03":
                        holder.tv_Date.setText(day + "\nMar");
                        break;
                    case "04":
                        holder.tv_Date.setText(day + "\nApril");
                        break;
                    case "05":
                        holder.tv_Date.setText(day + "\nMay");
                        break;
                    case "06":
                        holder.tv_Date.setText(day + "\nJune");
                        break;
                    case "07":
                        holder.tv_Date.setText(day + "\nJuly");
                        break;
                    case "08":
                        holder.tv_Date.setText(day + "\nAug");
                        break;
                    case "09":
                        holder.tv_Date.setText(day + "\nSep");
                        break;
                    case "10":
                        holder.tv_Date.setText(day + "\nOct");
                        break;
                    case "11":
                        holder.tv_Date.setText(day + "\nNov");
                        break;
                    case "12":
                        holder.tv_Date.setText(day + "\nDec");
                        break;
                    // Any month text other than a two-digit 01 to 12, for example a bare 4, shows
                    // the NA string instead of a date.
                    default:
                        holder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                        break;
                }
                // A null in-time shows only the colon; the location is added in parentheses only
                // when present, so 09:05 with location Gate gives ": 09:05 (Gate)".
                if (mAttenList.get(position).getInTime() == null) {
                    holder.tv_in_time.setText(": ");
                } else {
                    if (mAttenList.get(position).getInLocation() == null) {
                        holder.tv_in_time.setText(": " + mAttenList.get(position).getInTime());
                    } else
                        holder.tv_in_time.setText(": " + mAttenList.get(position).getInTime() + " (" + mAttenList.get(position).getInLocation() + ")");
                }
                // Same rule as the in-time, applied to the out-time and out-location.
                if (mAttenList.get(position).getOutTime() == null) {
                    holder.tv_out_time.setText(": ");
                } else {
                    if (mAttenList.get(position).getOutLocation() == null) {
                        holder.tv_out_time.setText(": " + mAttenList.get(position).getOutTime());
                    } else
                        holder.tv_out_time.setText(": " + mAttenList.get(position).getOutTime() + " (" + mAttenList.get(position).getOutLocation() + ")");
                }


                // A null status shows a single space without the colon prefix used by the other
                // fields.
                if (mAttenList.get(position).getStatus() == null) {
                    holder.tv_status.setText(" ");
                } else {
                    holder.tv_status.setText(": "+mAttenList.get(position).getStatus());
                }

                // Binding the last row is the paging trigger; when cursor is 0 or no next page is
                // flagged, the no-more-record toast is shown instead, each time that row is bound.
                if (position == mAttenList.size() - 1) {

                    if ((cursor != 0 && mHasNext)) {
                        loadDataOnServer();
                    }
                    else {
                        Toast.makeText(mContext,"No more record !!",Toast.LENGTH_SHORT).show();

                    }
                }
                // The strip colour cycles through seven colour resources by position only, not by
                // status; position 9 gives 9 % 7 = 2, the leave colour.
                if (position % 7 == 0) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                } else if (position % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                } else if (position % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                } else if (position % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                } else if (position % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                } else if (position % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //this function is use for load data on server in case of Lazy loading in recycle view
    private void loadDataOnServer() {
        //show custom dialog until we getting proper response from server
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        // The dialog cannot be cancelled by the user, so every outcome path below must dismiss it.
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        //get data from sharedPreference
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("LoginDetails", MODE_PRIVATE);
        String Username = mSharedPreferences.getString("Username", "");
        String Password = mSharedPreferences.getString("Password", "");
        // When offline, no request is made; the dialog is closed and both a toast and an error
        // dialog are shown.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The page requested is one past the current cursor.
                retrofit2.Call<JsonObject> listCall = apiInterface.getTeacherAttenList(Username, Password, cursor + 1, null);
                // The call runs asynchronously, and Retrofit on Android delivers these callbacks
                // on the main thread, so the adapter's list can be changed from them.
                listCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                        //stop dialog
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // A status of 1 marks success; any other status shows the server's err
                            // text as a toast.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                // Gson maps the JSON body onto TeacherAtten; only a response with
                                // non-null data and a non-null list is appended.
                                TeacherAtten mTeacherAtten = new Gson().fromJson(response.body(), TeacherAtten.class);
                                if (mTeacherAtten != null && mTeacherAtten.getData() != null &&
                                        mTeacherAtten.getData().getList() != null &&
                                        mTeacherAtten.getData().getList() != null) {
                                    // The response's cursor and hn flag are stored, then passed on
                                    // so setListOfAtten can adopt them together with the rows.
                                    mCursor = mTeacherAtten.getData().getCursor();
                                    mHasNext = mTeacherAtten.getData().isHn();

                                    setListOfAtten(mTeacherAtten.getData().getList(), mCursor, mHasNext);
                                }
                            } else {
                                //error from server
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                        //stop dialog
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // On a network failure the list and cursor stay as they were, so binding
                        // the last row again sends the same page request.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                //stop dialog
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            //stop dialog
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            //show message to check network connection
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }
    //this function is use for set atten after lazy loading in recycle view
    private void setListOfAtten(List<AttenList> mList, int cursor, boolean mHasNext) {
        try {
            if (mList != null && mList.size() > 0) {
                // The old size is captured before addAll so the inserted range starts at the
                // former end; 10 rows plus 5 new ones notify positions 10 to 14.
                int oldSize = mAttenList.size();
                mAttenList.addAll(mList);
                // The cursor and flag change only when the page has rows; an empty page keeps the
                // old values and shows the no-data toast.
                this.cursor = cursor;
                this.mHasNext = mHasNext;
                notifyItemRangeInserted(oldSize, mList.size());
            } else {
                //no data found from server
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // The count comes straight from the constructor's list, so that list must be non-null.
        return mAttenList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so binding does not search
     * the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Date,tv_in_time,tv_out_time,tv_status;
        private CardView cv_circulars;
        private View mViewColor;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Date=itemView.findViewById(R.id.tv_Date);
            cv_circulars=itemView.findViewById(R.id.cv_circulars);
            mViewColor=itemView.findViewById(R.id.mViewColor);
            tv_in_time=itemView.findViewById(R.id.tv_in_time);
            tv_out_time=itemView.findViewById(R.id.tv_out_time);
            tv_status=itemView.findViewById(R.id.tv_status);
        }
    }
}
