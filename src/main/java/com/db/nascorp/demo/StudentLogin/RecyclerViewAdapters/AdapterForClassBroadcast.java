/*
 * Feeds a RecyclerView of class broadcast messages. Each message is bound into a card with a
 * seven-colour accent cycle, read-count and section labels that depend on mFromWhere, and an
 * attachment icon. Tapping a card opens ClassBrodcastsDetailsActivity with that message. While
 * mHasNext is true the last row shows a load-more control; its click runs loadDataOnServer. That
 * method picks a Retrofit endpoint by mFromWhere and sends the current mCursor. On status 1 it
 * appends the returned messages to the list and replaces mCursor and mHasNext for the next page.
 * The list given to the constructor is changed in place, so any other holder of that reference
 * sees the appended items.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast.ClassBroadcast;
import com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast.ClassBroadcastMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForClassBroadcast extends RecyclerView.Adapter<AdapterForClassBroadcast.MyViewHolder> {
    /**
     * Paging cursor sent to the server as a string on the next load-more request; each successful
     * response replaces it with the cursor it returns.
     */
    int mCursor;
    private final Context mContext;
    /**
     * Backing list held by reference and appended to by loadDataOnServer, so it must be mutable
     * for paging to work.
     */
    private final List<ClassBroadcastMessage> mList;
    /**
     * Whether another page is available; it decides whether the last row offers load-more or shows
     * the no-more-records toast.
     */
    private boolean mHasNext;
    /**
     * Selects the role behaviour: 1 uses getStudentClassBroadcast with sid, 2 uses
     * getEmployeeClassBroadcast and 3 getAdminClassBroadcast, both with eid. Only 2 shows the read
     * count, 2 and 3 show sections, and any other value hides both labels.
     */
    private int mFromWhere;

    /**
     * mCursor and mHasNext seed the paging state that the first load-more request uses.
     */
    public AdapterForClassBroadcast(Context context, List<ClassBroadcastMessage> loginDetailsList, int mCursor, boolean mHasNext, int mFromWhere) {
        this.mContext = context;
        this.mList = loginDetailsList;
        this.mCursor = mCursor;
        this.mHasNext = mHasNext;
        this.mFromWhere = mFromWhere;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_class_broadcast, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        try {
            // With no data nothing is bound.
            if (mList == null || mList.isEmpty()) return;

            // Used for every list lookup below and captured by the click listeners, so each
            // listener refers to the position the row had at bind time.
            final int absPos = holder.getAbsoluteAdapterPosition();

            // --- tiny color cycle for the date/title accents ---
            int idx = absPos % 7;
            // The palette is chosen by position modulo 7; for example, position 9 gives idx 2 and
            // the leave colours. The date gets the light background, and the date and title share
            // the darker text colour.
            if (idx == 0) {
                holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_green_back));
                holder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_four));
                holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_four));
            } else if (idx == 1) {
                holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent_light));
                holder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
            } else if (idx == 2) {
                holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave_light));
                holder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
            } else if (idx == 3) {
                holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day_light));
                holder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow_fore));
                holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow_fore));
            } else if (idx == 4) {
                holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday_light1));
                holder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
            } else if (idx == 5) {
                holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                holder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
            } else if (idx == 6) {
                holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark_light));
                holder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
            }

            // --- read count only for employee view ---
            if (mFromWhere == 2) {
                // Only a non-null status makes the read-count label visible, with the Read Count
                // prefix.
                if (mList.get(absPos).getStatus() != null) {
                    holder.tv_read_count.setVisibility(View.VISIBLE);
                    String countTxt = "Read Count : " + mList.get(absPos).getStatus();
                    holder.tv_read_count.setText(countTxt);
                }
            } else {
                // Hidden for every role except 2, because holders are reused across rows.
                holder.tv_read_count.setVisibility(View.GONE);
            }

            // --- texts ---
            holder.tv_Date.setText((mList.get(absPos).getDate() != null && !mList.get(absPos).getDate().equalsIgnoreCase(""))
                    ? mList.get(absPos).getDate() : mContext.getResources().getString(R.string.na));

            // Title and description, like the date above, fall back to the na string when the
            // value is null or empty.
            holder.tv_title.setText((mList.get(absPos).getTitle() != null && !mList.get(absPos).getTitle().equalsIgnoreCase(""))
                    ? mList.get(absPos).getTitle() : mContext.getResources().getString(R.string.na));

            holder.tv_desc.setText((mList.get(absPos).getDesc() != null && !mList.get(absPos).getDesc().equalsIgnoreCase(""))
                    ? mList.get(absPos).getDesc() : mContext.getResources().getString(R.string.na));

            // The Given By prefix is added only when there is a creator name; otherwise the bare
            // na string is shown.
            if (mList.get(absPos).getCreatedBy() != null && !mList.get(absPos).getCreatedBy().equalsIgnoreCase("")) {
                String givenBy = "Given By : " + mList.get(absPos).getCreatedBy();
                holder.tv_GivenBy.setText(givenBy);
            } else {
                holder.tv_GivenBy.setText(mContext.getResources().getString(R.string.na));
            }

            // --- sections chip ---
            if (mFromWhere == 2 || mFromWhere == 3) {
                holder.tv_sections.setVisibility(View.VISIBLE);
                // With no sections the label still shows the bare Sec prefix rather than na.
                String secTxt = "Sec : ";
                if (mList.get(absPos).getSections() != null && !mList.get(absPos).getSections().equalsIgnoreCase("")) {
                    secTxt = "Sec : " + mList.get(absPos).getSections();
                }
                holder.tv_sections.setText(secTxt);
            } else {
                holder.tv_sections.setVisibility(View.GONE);
            }

            // --- attachment compound drawable ---
            if (mList.get(absPos).getAttachment() != null) {
                // The attachment icon goes on the left only when getAttachment is non-null; the
                // right arrow is set in both branches.
                Drawable left = ContextCompat.getDrawable(mContext, R.drawable.ic_attach_file);
                Drawable right = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_black_announcements);
                holder.tv_attachment.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            } else {
                // Passing null for the left side clears an attachment icon that a recycled holder
                // may still carry.
                Drawable right = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_black_announcements);
                holder.tv_attachment.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            }

            // --- open details ---
            holder.cv_class_broadcast.setOnClickListener(v -> {
                try {
                    // Passes the message object itself as an extra, which needs
                    // ClassBroadcastMessage to be Serializable or Parcelable. It also passes
                    // mFromWhere under mFromStudentOrTeacher.
                    if (mList.get(absPos) != null) {
                        Intent intent = new Intent(mContext, ClassBrodcastsDetailsActivity.class);
                        intent.putExtra("mClassBroardcastObj", mList.get(absPos));
                        intent.putExtra("mFromStudentOrTeacher", mFromWhere);
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Failures while building or starting the intent are handed to the shared
                    // handler instead of crashing the click.
                    AndroidUtils.handleException(e);
                }
            });

            // --- load more at last row ---
            int pagePos = holder.getAbsoluteAdapterPosition();
            // The last row decides paging. With a next page the load-more control is shown and
            // bound to this position. Without one, a toast appears each time that row is bound.
            boolean isLast = (pagePos == mList.size() - 1);
            if (isLast) {
                if (mHasNext) {
                    holder.tv_load_more.setVisibility(View.VISIBLE);
                    // pagePos is passed so the old last row can be rebound after the append, which
                    // hides its load-more control once it is no longer last.
                    holder.tv_load_more.setOnClickListener(view -> loadDataOnServer(pagePos));
                } else {
                    Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Other rows hide the control, since a recycled holder may come from a former last
                // row.
                holder.tv_load_more.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            // Any binding exception, such as a position outside the list, is printed and the row
            // is left partly bound.
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the next page behind a modal progress dialog that the callbacks or the offline
     * branch dismiss. Credentials and ids are read from the LoginDetails preferences on every
     * call.
     */
    private void loadDataOnServer(final int mIndexPath) {
        final SweetAlertDialog progressBar = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        progressBar.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressBar.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the user waits until a response, a failure or the offline check
        // closes it.
        progressBar.setCancelable(false);
        progressBar.show();

        // --- read credentials ---
        SharedPreferences sharedPref = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String username = sharedPref.getString("Username", "");
        String password = sharedPref.getString("Password", "");
        // sid is used only for mFromWhere 1 and eid for 2 and 3; missing entries default to 0 and
        // empty strings.
        int sId = sharedPref.getInt("sid", 0);
        int eId = sharedPref.getInt("eid", 0);

        // --- API: load more based on role ---
        if (mFromWhere == 1) {
            // The connectivity check runs before any request is built.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getStudentClassBroadcast(username, password, sId, String.valueOf(mCursor))
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    if (progressBar.isShowing()) {
                                        progressBar.dismissWithAnimation();
                                    }
                                    if (response.body() != null) {
                                        boolean success;
                                        // Only status 1 counts as success; any other status leaves
                                        // the list and paging state unchanged and shows no
                                        // message.
                                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                            success = true;
                                        } else {
                                            success = false;
                                        }
                                        if (success) {
                                            // Gson maps the whole body onto ClassBroadcast, and
                                            // messages are appended only when data and messages
                                            // are both present.
                                            ClassBroadcast mClassBroadcast = new Gson().fromJson(response.body(), ClassBroadcast.class);
                                            if (mClassBroadcast != null && mClassBroadcast.getData() != null && mClassBroadcast.getData().getMessages() != null) {
                                                // Cursor and hn replace the paging state before the
                                                // append, so the next click asks for the following
                                                // page.
                                                mCursor = mClassBroadcast.getData().getCursor();
                                                mHasNext = mClassBroadcast.getData().isHn();
                                                int oldSize = mList.size();
                                                mList.addAll(mClassBroadcast.getData().getMessages());
                                                // The old last row is rebound to hide its control,
                                                // then the new rows are inserted from oldSize. For
                                                // example, 10 rows plus 5 fetched insert 5 items at
                                                // 10, and row 14 becomes the new last row.
                                                notifyItemChanged(mIndexPath);
                                                notifyItemRangeInserted(oldSize, mList.size() - oldSize);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (progressBar.isShowing()) {
                                        progressBar.dismissWithAnimation();
                                    }
                                    // On a network or conversion failure the dialog closes and a
                                    // toast appears; cursor and hasNext stay as they were, so
                                    // clicking again retries the same page.
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (progressBar.isShowing()) {
                    progressBar.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // Offline, no request is sent: the dialog is dismissed, then a toast and an error
                // dialog are shown.
                AndroidUtils.errorDialogShow(mContext);
            }
        } else if (mFromWhere == 2 || mFromWhere == 3) {
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // The employee and admin endpoints take the same eid and share one response
                    // handler; only the chosen call differs.
                    ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    (mFromWhere == 2 ? api.getEmployeeClassBroadcast(username, password, eId, String.valueOf(mCursor))
                            : api.getAdminClassBroadcast(username, password, eId, String.valueOf(mCursor))).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (progressBar.isShowing()) {
                                progressBar.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                try {
                                    // This parsing sits in a try block, so a body without a usable
                                    // status or with a malformed shape is printed instead of
                                    // thrown.
                                    if (response.body().get("status").getAsInt() == 1) {
                                        ClassBroadcast mClassBroadcast = new Gson().fromJson(response.body(), ClassBroadcast.class);
                                        if (mClassBroadcast != null && mClassBroadcast.getData() != null && mClassBroadcast.getData().getMessages() != null) {
                                            mCursor = mClassBroadcast.getData().getCursor();
                                            mHasNext = mClassBroadcast.getData().isHn();
                                            int oldSize = mList.size();
                                            mList.addAll(mClassBroadcast.getData().getMessages());
                                            // Same update order as the role 1 branch: the old last
                                            // row is refreshed first, then the appended range is
                                            // announced from oldSize.
                                            notifyItemChanged(mIndexPath);
                                            notifyItemRangeInserted(oldSize, mList.size() - oldSize);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (progressBar.isShowing()) {
                                progressBar.dismissWithAnimation();
                            }
                            // Failure handling matches the role 1 branch, and paging state is
                            // unchanged.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (progressBar.isShowing()) {
                    progressBar.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // The offline path for roles 2 and 3 mirrors the role 1 path.
                AndroidUtils.errorDialogShow(mContext);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live list, which grows after each successful load-more.
        return mList.size();
    }

    /**
     * Looks up the card's views once per inflated item, so binding does not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final CardView cv_class_broadcast;
        private final TextView tv_Date;
        private final TextView tv_title;
        private final TextView tv_desc;
        private final TextView tv_GivenBy;
        private final TextView tv_sections;
        private final LinearLayout tv_load_more;
        private final TextView tv_attachment;
        private final TextView tv_read_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each cast must match the view type declared in layout_for_class_broadcast; a
            // mismatch throws ClassCastException when the holder is created.
            cv_class_broadcast = (CardView) itemView.findViewById(R.id.cv_class_broadcast);
            tv_Date = (TextView) itemView.findViewById(R.id.tv_Date);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_GivenBy = (TextView) itemView.findViewById(R.id.tv_GivenBy);
            tv_read_count = (TextView) itemView.findViewById(R.id.tv_read_count);
            tv_sections = (TextView) itemView.findViewById(R.id.tv_sections);
            tv_load_more = (LinearLayout) itemView.findViewById(R.id.tv_load_more);
            tv_attachment = (TextView) itemView.findViewById(R.id.tv_attachment);

        }
    }
}
