/*
 * Binds visitor entries into cards and handles the actions on them: opening a photo, pickup and
 * phone OTP checks, a details sheet, recording an out time, opening the edit screen, printing a
 * visitor card, and loading more pages. onBindViewHolder fills each card from its Visitors entry
 * and copies the stored login into mUsername and mPassword. For the visitor user type it also
 * wires dialogs whose buttons call the private network methods. Each network method shows a
 * progress dialog, checks connectivity, calls a Retrofit endpoint asynchronously and reads the
 * JSON status, where 1 means success and otherwise err holds the message. Successful changes end
 * in mGetDataFromServer, which clears or extends mList, updates cursor and mHasNext, and notifies
 * the adapter.
 */
package com.db.nascorp.demo.VisitorLogin.RecyclerviewAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.VisitorLogin.Activities.AddNewVisitorActivity;
import com.db.nascorp.demo.VisitorLogin.Activities.WebViewWithHtmlCodeActivity;
import com.db.nascorp.demo.VisitorLogin.Entity.AllVisitors;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorCard;
import com.db.nascorp.demo.VisitorLogin.Entity.Visitors;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binding and the network callbacks share one set of state. mList is cleared and appended in
 * place, so the list object the caller passed in changes as well. cursor and mHasNext are replaced
 * by every non-empty page response. The credential fields are written during binding and read by
 * every request.
 */
@SuppressWarnings({"FieldCanBeLocal", "CanBeFinal", "ConstantConditions", "SimpleDateFormat"})
public class AdapterForAllVisitors extends RecyclerView.Adapter<AdapterForAllVisitors.MyViewHolder> {
    // Formats the current time for the out-time dialog as a 12-hour hour and minute, then a colon
    // and the am/pm marker. For example, 15:45 becomes "03:45: PM" in an English locale. Its only
    // use is inside a click handler, which runs on the main thread.
    private final SimpleDateFormat mTime = new SimpleDateFormat("hh:mm: aa", Locale.getDefault());
    // Cursor of the last page loaded. At the end of the list a value of 0 stops further fetching,
    // and any other value makes the next request ask for cursor + 1.
    private int cursor;
    // Server flag that another page exists. A fetch at the list end needs both this flag and a
    // nonzero cursor.
    private boolean mHasNext;
    // Used for inflating dialogs, reading preferences and resources, showing toasts and starting
    // activities. The edit action casts it to Activity.
    private final Context mContext;
    // The caller's list, kept by reference and changed in place by mGetDataFromServer. Binding
    // reads it by index, so every change to it is followed by a notify call.
    private final List<Visitors> mList;
    // Login values copied from SharedPreferences on every bind and sent with every request. They
    // are null until the first bind runs.
    private String mUsername, mPassword;

    // Takes the first page of entries and its paging state as the caller loaded them. The list is
    // stored, not copied.
    public AdapterForAllVisitors(@NonNull Context mContext, List<Visitors> mList, int cursor, boolean mHasNext) {
        this.mContext = mContext;
        this.mList = mList;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself. There is a single
        // view type, so every row uses this layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_visitors, parent, false);
        return new MyViewHolder(view);
    }

    // Fills one card and attaches its listeners. Each listener reads mList at the position
    // captured when the row was bound. Refresh calls instead pass
    // holder.getAbsoluteAdapterPosition(), the row's current place. Binding the last row also
    // starts loading the next page.
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A null or empty list binds nothing at all.
        if (mList != null && !mList.isEmpty()) {
            // Login details are read again on every bind so the network methods use the latest
            // stored values. Keys that are absent give empty strings.
            SharedPreferences sh_Pref = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            mUsername = sh_Pref.getString("Username", "");
            mPassword = sh_Pref.getString("Password", "");
            String mUserType = sh_Pref.getString("UserType", "");

            // An entry with an out time has left, so the online marker is hidden. A null out time
            // keeps the marker visible.
            if (mList.get(position).getOutTime() != null)
                holder.ll_online.setVisibility(View.GONE);
            else holder.ll_online.setVisibility(View.VISIBLE);

            // The photo and its tap-to-enlarge listener need both a visitor object and an image.
            // Otherwise the placeholder drawable is loaded and no photo listener is set in this
            // bind.
            if (mList.get(position).getVisitorId() != null && mList.get(position).getVisitorId().getImage() != null) {
                Picasso.with(mContext).load(mList.get(position).getVisitorId().getImage().getServingUrl()).into(holder.iv_CircularImageView);
                holder.ll_show_dp.setOnClickListener(view -> {
                    try {
                        // A fresh dialog is built on each tap and loads the same serving URL into
                        // its larger image view. Any exception while building it goes to the
                        // shared handler.
                        final Dialog mmDialog = new Dialog(mContext);
                        mmDialog.setContentView(R.layout.layout_show_profile_pic);
                        ImageView iv_show_dp = mmDialog.findViewById(R.id.iv_show_dp);
                        Picasso.with(mContext).load(mList.get(position).getVisitorId().getImage()
                                .getServingUrl()).into(iv_show_dp);
                        mmDialog.show();
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }

                });
            } else
                Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.iv_CircularImageView);

            // Appends the visitor type in parentheses when one exists. For example, name "Guest"
            // and type "Parent" give "Guest (Parent) " with a trailing space. With no type the
            // name stands alone, and with no visitor or name the NA text is shown.
            if (mList.get(position).getVisitorId() != null && mList.get(position).getVisitorId().getName() != null) {
                String mSubVisitorType = mList.get(position).getVisitor_type_id() == null ? "" : " (" + mList.get(position).getVisitor_type_id().getName() + ") ";
                String mVisitorName = mList.get(position).getVisitorId().getName() + mSubVisitorType;
                holder.tv_name.setText(mVisitorName);
            } else holder.tv_name.setText(mContext.getResources().getString(R.string.na));

            // Builds ": date (in - out)". A null in time becomes empty and a null out time becomes
            // a single space. For example, date D with in time 10:00 and no out time gives ": D
            // (10:00 -  )".
            if (mList.get(position).getDate() != null) {
                String mDateIn = "";
                mDateIn = ": " + (mList.get(position).getDate() == null ? "" : mList.get(position).getDate());
                String mtimeIN = mList.get(position).getInTime() != null ? mList.get(position).getInTime() : "";
                String mtimeOUT = mList.get(position).getOutTime() == null ? " " : mList.get(position).getOutTime();
                mDateIn += " (" + mtimeIN + " - " + mtimeOUT + ")";
                holder.tv_date_time_IN.setText(mDateIn);
            } else holder.tv_date_time_IN.setText(mContext.getResources().getString(R.string.na));

            // The separate out-time field shows the raw out time, or NA while the visitor is still
            // in.
            if (mList.get(position).getOutTime() != null)
                holder.tv_date_time_OUT.setText(mList.get(position).getOutTime());
            else holder.tv_date_time_OUT.setText(mContext.getResources().getString(R.string.na));

            // The contact number is prefixed with ": ". NA is shown when there is no visitor or no
            // number.
            if (mList.get(position).getVisitorId() != null && mList.get(position).getVisitorId().getContact_no() != null)
                holder.tv_contact.setText(": " + mList.get(position).getVisitorId().getContact_no());
            else holder.tv_contact.setText(mContext.getResources().getString(R.string.na));

            // The category name comes from the category object. NA replaces it only when that
            // object is null.
            if (mList.get(position).getCategory_id() != null)
                holder.tv_category.setText(": " + mList.get(position).getCategory_id().getName());
            else holder.tv_category.setText(mContext.getResources().getString(R.string.na));

            // An unverified number gets a warning icon at the end of the contact text. A verified
            // one has all four compound drawables cleared, which also resets a reused view.
            if (mList.get(position).isVerified())
                holder.tv_contact.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            else
                holder.tv_contact.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_phone, 0);

            // for pickup point verification
            if (mList.get(position).isPickOtpVerified())
                holder.tv_OTP_verify.setVisibility(View.GONE);
            else holder.tv_OTP_verify.setVisibility(View.VISIBLE);

            // Only the visitor user type gets the pickup OTP, contact verification, details sheet
            // and long-press actions wired here. The name tap further down is set for every user
            // type.
            if (mUserType.equalsIgnoreCase("visitor")) {
                // Tapping the pickup OTP icon opens a code entry dialog. A blank code shows a
                // toast; any other input is trimmed and sent with this entry's id.
                holder.tv_OTP_verify.setOnClickListener(v -> {
                    try {
                        final Dialog mmDialog = new Dialog(mContext);
                        mmDialog.setContentView(R.layout.layout_for_otp);
                        // A transparent window background lets the layout's own background show in
                        // place of the default dialog frame.
                        Objects.requireNonNull(mmDialog.getWindow()).setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                        mmDialog.setCancelable(true);
                        TextInputEditText et_otp = mmDialog.findViewById(R.id.et_otp);
                        Button button = mmDialog.findViewById(R.id.btn_submit);
                        TextView tv_status = mmDialog.findViewById(R.id.tv_status);
                        tv_status.setVisibility(View.VISIBLE);
                        button.setOnClickListener(v1 -> {
                            try {
                                // getText can return null, hence requireNonNull. An empty field
                                // stops here without a request.
                                if (Objects.requireNonNull(et_otp.getText()).toString().equalsIgnoreCase("")) {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.enterOTP), Toast.LENGTH_SHORT).show();
                                } else {
                                    String mOTP = et_otp.getText().toString().trim();
                                    // The row's current position is passed along so the page-1
                                    // reload after success can notify this row.
                                    int mIndexPath = holder.getAbsoluteAdapterPosition();
                                    mPickupVerificationOTP(mList.get(position).getId(), mOTP, mmDialog, tv_status, mIndexPath);
                                }
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        });
                        mmDialog.show();
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                });

                // Tapping the contact of an unverified entry offers to send a verification OTP.
                // The tap does nothing for verified entries.
                holder.tv_contact.setOnClickListener(view -> {
                    try {
                        if (!mList.get(position).isVerified()) {
                            final Dialog mmDialog = new Dialog(mContext);
                            mmDialog.setContentView(R.layout.layout_for_edit_update);
                            TextView tv_update_out_time = mmDialog.findViewById(R.id.tv_update_out_time);
                            TextView tv_edit = mmDialog.findViewById(R.id.tv_edit);
                            View view_line = mmDialog.findViewById(R.id.view_line);

                            // Reuses the edit/update layout, hiding its edit option and divider
                            // and relabelling its first option as the OTP prompt.
                            tv_edit.setVisibility(View.GONE);
                            view_line.setVisibility(View.GONE);

                            tv_update_out_time.setText(mContext.getResources().getString(R.string.OTP_mess));
                            tv_update_out_time.setOnClickListener(v -> {
                                // The send goes ahead only when the visitor has an id. The prompt
                                // is dismissed before mSendOTP shows its progress dialog.
                                if (mList.get(position).getVisitorId().getId() != null) {
                                    mmDialog.dismiss();
                                    int mIndex = holder.getAbsoluteAdapterPosition();
                                    mSendOTP(mList.get(position).getVisitorId().getId(), mIndex);
                                }
                            });
                            mmDialog.show();
                        }
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                });

                // Tapping the card opens a bottom sheet with this entry's full details, rebuilt
                // from mList on every tap.
                holder.cv_visitors.setOnClickListener(view -> {
                    final BottomSheetDialog mmDialog = new BottomSheetDialog(mContext);
                    mmDialog.setContentView(R.layout.layout_for_visitor_details);
                    CircularImageView iv_CircularImageView = mmDialog.findViewById(R.id.iv_CircularImageView);

                    // With no image the sheet's photo view is left as the layout defines it, with
                    // no placeholder.
                    if (mList.get(position).getVisitorId() != null && mList.get(position).getVisitorId().getImage() != null) {
                        Picasso.with(mContext).load(mList.get(position).getVisitorId().getImage().getServingUrl()).into(iv_CircularImageView);
                    }

                    TextView tv_close = mmDialog.findViewById(R.id.tv_close);
                    TextView tv_Name = mmDialog.findViewById(R.id.tv_Name);
                    TextView tv_VisitingHrs = mmDialog.findViewById(R.id.tv_VisitingHrs);
                    TextView tv_category = mmDialog.findViewById(R.id.tv_category);
                    TextView tv_phone = mmDialog.findViewById(R.id.tv_phone);
                    TextView tv_ToMeet = mmDialog.findViewById(R.id.tv_ToMeet);
                    TextView tv_Remarks = mmDialog.findViewById(R.id.tv_Remarks);
                    TextView tv_Address = mmDialog.findViewById(R.id.tv_Address);

                    // The close view both dismisses the sheet and, below, shows the name with its
                    // type suffix.
                    tv_close.setOnClickListener(v -> mmDialog.dismiss());

                    // The name view gets the plain name. The close view gets the same
                    // name-plus-type text as the card.
                    if (mList.get(position).getVisitorId() != null && mList.get(position).getVisitorId().getName() != null) {
                        tv_Name.setText(mList.get(position).getVisitorId().getName());
                        String mSubVisitorTypeHrs = mList.get(position).getVisitor_type_id() == null ? "" : " (" + mList.get(position).getVisitor_type_id().getName() + ") ";
                        String mVisitorNameDetails = mList.get(position).getVisitorId().getName() + mSubVisitorTypeHrs;
                        tv_close.setText(mVisitorNameDetails);
                    } else tv_Name.setText(mContext.getResources().getString(R.string.na));

                    // Uses the same ": date (in - out)" format and fallbacks as the card.
                    if (mList.get(position).getDate() != null) {
                        String mDateINVisitorHrs = "";
                        mDateINVisitorHrs = ": " + (mList.get(position).getDate() == null ? "" : mList.get(position).getDate());
                        String mtimeINVisitorHrs = mList.get(position).getInTime() == null ? "" : mList.get(position).getInTime();
                        String mtimeOUTVisitorHrs = mList.get(position).getOutTime() == null ? " " : mList.get(position).getOutTime();
                        mDateINVisitorHrs += " (" + mtimeINVisitorHrs + " - " + mtimeOUTVisitorHrs + ")";
                        tv_VisitingHrs.setText(mDateINVisitorHrs);

                    } else tv_VisitingHrs.setText(mContext.getResources().getString(R.string.na));

                    // The phone line here uses ":" with no following space, unlike the card.
                    if (mList.get(position).getVisitorId().getContact_no() != null)
                        tv_phone.setText(":" + mList.get(position).getVisitorId().getContact_no());
                    else tv_phone.setText(mContext.getResources().getString(R.string.na));

                    if (mList.get(position).getCategory_id() != null)
                        tv_category.setText(": " + mList.get(position).getCategory_id().getName());
                    else tv_category.setText(mContext.getResources().getString(R.string.na));

                    // The to-meet text shows the target kind and a name. For the kind Student the
                    // name comes from the profile; for any other kind it comes from the employee.
                    // A single space replaces that name when it is null.
                    if (mList.get(position).getTo_meet_id() != null && mList.get(position).getTo_meet_id().getName() != null) {
                        if (mList.get(position).getTo_meet_id().getName().equalsIgnoreCase("Student")) {
                            String mStudentName = mList.get(position).getProfile_id().getName() == null ? " " : mList.get(position).getProfile_id().getName();
                            tv_ToMeet.setText(": " + mList.get(position).getTo_meet_id().getName() + " (" + mStudentName + ")");
                        } else {
                            String mEmployeeName = mList.get(position).getEmployee_id().getName() == null ? " " : mList.get(position).getEmployee_id().getName();
                            tv_ToMeet.setText(": " + mList.get(position).getTo_meet_id().getName() + " (" + mEmployeeName + ")");
                        }
                    } else tv_ToMeet.setText("");

                    // Remarks and address fall back to a bare ": " when null, so the label layout
                    // stays the same.
                    String mRemarks = mList.get(position).getRemarks() == null ? ": " : ": " + mList.get(position).getRemarks();
                    tv_Remarks.setText(mRemarks);

                    String mAddress = mList.get(position).getAddress() == null ? ": " : ": " + mList.get(position).getAddress();
                    tv_Address.setText(mAddress);

                    mmDialog.show();
                });
                // A long press offers two choices: record an out time, or open the edit screen.
                // Returning true consumes the long press, so the plain click handler does not fire
                // as well.
                holder.cv_visitors.setOnLongClickListener(v -> {
                    final Dialog mmDialog = new Dialog(mContext);
                    mmDialog.setContentView(R.layout.layout_for_edit_update);
                    TextView tv_update_out_time = mmDialog.findViewById(R.id.tv_update_out_time);
                    TextView tv_edit = mmDialog.findViewById(R.id.tv_edit);

                    // The out-time flow closes the chooser, then opens a second dialog with the
                    // visitor name and the current time. Update sends that time text as the out
                    // time.
                    tv_update_out_time.setOnClickListener(v1 -> {
                        try {
                            mmDialog.dismiss();
                            final Dialog tDialog = new Dialog(mContext);
                            Objects.requireNonNull(tDialog.getWindow()).setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                            tDialog.setContentView(R.layout.layout_out_time);

                            TextView tv_visitor_name = tDialog.findViewById(R.id.tv_visitor_name);
                            TextView tv_date = tDialog.findViewById(R.id.tv_date);
                            tv_visitor_name.setText(mList.get(position).getVisitorId().getName());
                            // Prefilled when the dialog opens, so the saved out time is the moment
                            // the dialog appeared, not the moment Update was pressed.
                            tv_date.setText(mTime.format(new Date()));
                            Button btn_update = tDialog.findViewById(R.id.btn_update);
                            btn_update.setOnClickListener(v2 -> {
                                // An empty time text stops the request with a toast.
                                if (tv_date.getText().toString().isEmpty()) {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.select_time), Toast.LENGTH_SHORT).show();
                                } else {
                                    int mIndexPath = holder.getAbsoluteAdapterPosition();
                                    // position selects the entry to send, and mIndexPath is the
                                    // row to notify after the page-1 reload.
                                    mSaveVisitorData(position, tv_date.getText().toString().trim(), mIndexPath);
                                    tDialog.dismiss();
                                }
                            });
                            tDialog.show();
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    });
                    // Edit passes the whole entry to AddNewVisitorActivity and then finishes the
                    // host, so mContext must be an Activity for the cast to succeed.
                    tv_edit.setOnClickListener(v1 -> {
                        mmDialog.dismiss();
                        if (mList.get(position) != null) {
                            Intent mIntent = new Intent(mContext, AddNewVisitorActivity.class);
                            // Passing an object as an extra requires Visitors to be Parcelable or
                            // Serializable.
                            mIntent.putExtra("mVisitorDetails", mList.get(position));
                            mContext.startActivity(mIntent);
                            ((Activity) mContext).finish();
                        }
                    });
                    mmDialog.show();
                    return true;
                });
            }
            // The card's to-meet line follows the same Student-or-employee rule as the sheet. With
            // no target it shows "To Meet : ".
            if (mList.get(position).getTo_meet_id() != null && mList.get(position).getTo_meet_id().getName() != null) {
                if (mList.get(position).getTo_meet_id().getName().equalsIgnoreCase("Student")) {
                    String mProfileName = mList.get(position).getProfile_id().getName() != null ? mList.get(position).getProfile_id().getName() : " ";
                    String mMeetTo = "To meet: " + mList.get(position).getTo_meet_id().getName() + " (" + mProfileName + ")";
                    holder.tv_Meet_Name.setText(mMeetTo);
                } else {
                    String mMeetName = mList.get(position).getEmployee_id().getName() != null ? mList.get(position).getEmployee_id().getName() : " ";
                    String mMeetTo = "To meet: " + mList.get(position).getTo_meet_id().getName() + " (" + mMeetName + ")";
                    holder.tv_Meet_Name.setText(mMeetTo);
                }
            } else holder.tv_Meet_Name.setText("To Meet : ");
            // Remarks get a ": " prefix, or show only ": " when null.
            if (mList.get(position).getRemarks() != null) {
                String mRemark = ": " + mList.get(position).getRemarks();
                holder.tv_Remarks.setText(mRemark);
            } else holder.tv_Remarks.setText(": ");

            // Status ids 1, 2 and 3 set the pending, approved and rejected text with their own
            // colours. Any other id sets neither text nor colour in this bind.
            if (mList.get(position).getStatus_id().getId() == 1) {
                holder.tv_status.setText(mContext.getResources().getString(R.string.pending));
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));
            } else if (mList.get(position).getStatus_id().getId() == 2) {
                holder.tv_status.setText(mContext.getResources().getString(R.string.approved));
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.present));
            } else if (mList.get(position).getStatus_id().getId() == 3) {
                holder.tv_status.setText(mContext.getResources().getString(R.string.reject));
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.dark_red));
            }

            // The name strip cycles through seven background and text colour pairs by position.
            // For example, position 9 gives 9 % 7 = 2, the leave colours. The remainder is always
            // 0 to 6, so exactly one branch applies.
            int mBackground = position % 7;
            if (mBackground == 0) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_green_back));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_four));

            } else if (mBackground == 1) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent_light));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
            } else if (mBackground == 2) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave_light));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.leave));

            } else if (mBackground == 3) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day_light));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow_fore));

            } else if (mBackground == 4) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday_light1));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));

            } else if (mBackground == 5) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));

            } else if (mBackground == 6) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark_light));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
            }
            // Binding the last row drives paging. With a nonzero cursor and another page flagged,
            // it requests cursor + 1, so cursor 2 fetches page 3. Otherwise it shows a "No more
            // records" toast each time that row is bound.
            if (position == mList.size() - 1) {
                if (cursor != 0 && mHasNext) {
                    int mIndexPath = holder.getAbsoluteAdapterPosition();
                    // The load-more view is hidden as soon as the request starts. Nothing in this
                    // adapter shows it again.
                    holder.tv_load_more.setVisibility(View.GONE);

                    int cursorPlus = cursor + 1;
                    mGetDataFromServer(cursorPlus, mIndexPath);
                } else Toast.makeText(mContext, "No more records !!", Toast.LENGTH_SHORT).show();
            }
            // Tapping the name requests a printable card. The visitor id is read first, and the
            // request is sent only when both the entry id and the contact number are non-null.
            holder.tv_name.setOnClickListener(v -> {
                String mEntryId = mList.get(position).getId();
                int mVisitorId = mList.get(position).getVisitorId().getId();
                String mContactNo = mList.get(position).getVisitorId().getContact_no();
                if (mEntryId != null && mContactNo != null) {
                    mPrintVisitorCard(mEntryId, mVisitorId, mContactNo);
                }
            });
        }
    }

    // Requests a printable card for one entry. On status 1 with data, it opens
    // WebViewWithHtmlCodeActivity with the returned HTML under the HTML_CODE extra. Any other
    // status shows the server's err text as a toast.
    private void mPrintVisitorCard(String mEntryId, int mVisitorId, String mContactNo) {
        // The progress dialog cannot be cancelled and is shown before the connectivity check. The
        // response, failure and offline branches each dismiss it if it is still showing.
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(mContext)) {
            SharedPreferences prefs = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            // The user id comes from the same preferences and is 0 when not stored. It is sent
            // with the credentials copied during binding.
            int userID = prefs.getInt("uid", 0);
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mPrintVisitorCard(mUsername, mPassword, userID, mEntryId, mVisitorId, 1, mContactNo).enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Retrofit returns a null body for non-2xx responses, and such responses
                        // are dropped with no message.
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                // Gson maps the whole JSON object to VisitorCard, and its data
                                // string becomes the page HTML.
                                VisitorCard visitorCard = new Gson().fromJson(response.body(), VisitorCard.class);
                                if (visitorCard != null && visitorCard.getData() != null) {
                                    Intent mIntent = new Intent(mContext, WebViewWithHtmlCodeActivity.class);
                                    mIntent.putExtra("HTML_CODE", visitorCard.getData());
                                    mContext.startActivity(mIntent);
                                }
                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Network errors and failed parsing end here with a generic message after the
                    // progress dialog closes.
                    @Override
                    public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Exceptions while building or enqueuing the call go to the shared handler.
                AndroidUtils.handleException(e);
            }
        } else {
            // When offline, no request is made. The progress dialog closes, then a toast and the
            // shared error dialog are shown.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    // Asks the server to send a verification code to the visitor's phone. On status 1 it opens the
    // code entry dialog, and its submit button hands the typed code, that dialog and the row index
    // to mVerificationOTP. Any other status shows the err text.
    private void mSendOTP(Integer mVisitorID, Integer mIndexPath) {
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).sendOTPForMobileVerification(mUsername, mPassword, mVisitorID).enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                if (response.body().get("status").getAsInt() == 1) {
                                    final Dialog mmDialog = new Dialog(mContext);
                                    mmDialog.setContentView(R.layout.layout_for_otp);
                                    Objects.requireNonNull(mmDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    mmDialog.setCancelable(true);
                                    TextInputEditText et_otp = mmDialog.findViewById(R.id.et_otp);
                                    Button button = mmDialog.findViewById(R.id.btn_submit);
                                    TextView tv_status = mmDialog.findViewById(R.id.tv_status);
                                    tv_status.setVisibility(View.VISIBLE);
                                    // The server's data message is shown in the status view above
                                    // the input as its confirmation.
                                    tv_status.setText(response.body().get("data").getAsString());
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                if (Objects.requireNonNull(et_otp.getText()).toString().equalsIgnoreCase(""))
                                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.enterOTP), Toast.LENGTH_SHORT).show();
                                                else {
                                                    String mOTP = et_otp.getText().toString().trim();
                                                    // The dialog and its status view are passed on so
                                                    // the verifier can close the dialog on success or
                                                    // write the error into it on failure.
                                                    mVerificationOTP(mVisitorID, mOTP, mmDialog, tv_status, mIndexPath);
                                                }
                                            } catch (Exception e) {
                                                AndroidUtils.handleException(e);
                                            }
                                        }
                                    });
                                    mmDialog.show();
                                } else
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    // Checks a pickup code for one entry id. On status 1 it closes the input dialog, shows the
    // data message, shows a non-cancelable animation dialog for 3000 ms, then reloads page 1.
    // Otherwise it writes err in red into the dialog, shows it as a toast, and leaves the dialog
    // open for another try.
    private void mPickupVerificationOTP(String mEntryId, String mOTP, Dialog mmDialog, TextView tv_status, Integer mIndexPath) {
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).sendPickupOTPVerification(mUsername, mPassword, mEntryId, mOTP).enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                        // The try covers the whole handler, so exceptions from reading the status,
                        // data or err fields go to the shared handler.
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1) {
                                        mmDialog.dismiss();
                                        Toast.makeText(mContext, response.body().get("data").getAsString(), Toast.LENGTH_SHORT).show();
                                        // This local dialog hides the outer progress dialog of the
                                        // same name for the rest of the branch. The progress
                                        // dialog was already dismissed above.
                                        final Dialog dialog = new Dialog(mContext);
                                        dialog.setContentView(R.layout.layout_for_gif);
                                        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        // Posted to the main looper so the dismiss and reload run
                                        // on the UI thread after 3000 ms. mGetDataFromServer(1,
                                        // ...) clears the list and refetches page 1, so the card's
                                        // pickup flag reflects the server.
                                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                            dialog.dismiss();
                                            mGetDataFromServer(1, mIndexPath);
                                        }, 3000);
                                    } else {
                                        tv_status.setText(response.body().get("err").getAsString());
                                        tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.dark_red));
                                        Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    // Follows the same flow as mPickupVerificationOTP but checks the code against the visitor id
    // for phone verification. After success the page-1 reload returns each entry's verified flag,
    // which decides the contact warning icon.
    private void mVerificationOTP(Integer mVisitorID, String mOTP, Dialog mmDialog, TextView tv_status, Integer mIndexPath) {
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).sendOTPVerification(mUsername, mPassword, mVisitorID, mOTP).enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1) {
                                        mmDialog.dismiss();
                                        Toast.makeText(mContext, response.body().get("data").getAsString(), Toast.LENGTH_SHORT).show();
                                        // As in the pickup flow, this local dialog hides the outer
                                        // progress dialog, which was dismissed above.
                                        final Dialog dialog = new Dialog(mContext);
                                        dialog.setContentView(R.layout.layout_for_gif);
                                        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                            dialog.dismiss();
                                            mGetDataFromServer(1, mIndexPath);
                                        }, 3000);
                                    } else {
                                        tv_status.setText(response.body().get("err").getAsString());
                                        tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.dark_red));
                                        Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    // Records an out time through the add-entry endpoint. It sends the entry id, the visitor id as
    // text, the out time and an empty string, with every other argument null. Status 1 reloads
    // page 1 and shows a saved toast. Any other status shows err followed by " !".
    private void mSaveVisitorData(int position, String mOutTime, Integer mIndexPath) {
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // position is the bind-time index. The visitor id is an Integer turned into text
                // with String.valueOf, and the long run of nulls keeps the endpoint's argument
                // order.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mAddVisitorEntry(mUsername, mPassword, mList.get(position).getId(), String.valueOf(mList.get(position).getVisitorId().getId()), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, mOutTime, "", null, null).enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                if (response.body().get("status").getAsInt() == 1) {
                                    // The reload is queued first, so the saved toast appears while
                                    // the page-1 request is still pending.
                                    mGetDataFromServer(1, mIndexPath);
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                } else
                                    Toast.makeText(mContext, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    // Fetches one page of visitor entries by cursor. Page 1 replaces the list and any other page
    // appends to it. A response with a missing or empty visitors list leaves the list, cursor and
    // mHasNext unchanged.
    private void mGetDataFromServer(Integer pageCursort, Integer mIndexPath) {
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // Only the credentials and the page cursor are sent. The other two arguments are
                // null.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getVisitorsList(mUsername, mPassword, null, pageCursort, null).enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                if (response.body().get("status").getAsInt() == 1) {
                                    AllVisitors allVisitors = new Gson().fromJson(response.body(), AllVisitors.class);
                                    if (allVisitors != null && allVisitors.getData() != null && allVisitors.getData().getVisitors() != null && !allVisitors.getData().getVisitors().isEmpty()) {
                                        // Paging state is taken from the response before the list
                                        // changes, so the next bind of the last row uses the new
                                        // cursor and hn flag.
                                        cursor = allVisitors.getData().getCursor();
                                        mHasNext = allVisitors.getData().isHn();
                                        // pageCursort is an Integer compared with an int literal,
                                        // so it is unboxed and compared by value. Clearing and
                                        // calling notifyDataSetChanged drops the old rows before
                                        // the new page is added.
                                        if (pageCursort == 1) {
                                            mList.clear();
                                            notifyDataSetChanged();
                                        }
                                        // Example: 10 rows are loaded and page 3 returns 10 more.
                                        // oldSize is 10, so rows 10 to 19 are reported as inserted
                                        // and the row at mIndexPath is rebound. On a page-1 reload
                                        // oldSize is 0, so the whole new page is reported as
                                        // inserted.
                                        int oldSize = mList.size();
                                        mList.addAll(allVisitors.getData().getVisitors());
                                        notifyItemChanged(mIndexPath);
                                        notifyItemRangeInserted(oldSize, mList.size() - oldSize);
                                    }
                                } else
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    // Returns the default type, so all rows share the one layout from onCreateViewHolder.
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    // Caches each card's views once per inflated card, so rebinding does not repeat the
    // findViewById lookups.
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircularImageView iv_CircularImageView;
        private final TextView tv_name, tv_date_time_IN, tv_date_time_OUT, tv_contact, tv_category, tv_Meet_Name, tv_Remarks;
        /**
         * Both are layouts. ll_online is visible while an entry has no out time, and tv_load_more
         * is hidden when a next page is requested.
         */
        private final LinearLayout ll_online, tv_load_more;
        /**
         * Tappable image shown until the entry's pickup OTP is verified.
         */
        private final ImageView tv_OTP_verify;
        private final CardView cv_visitors;
        private final TextView tv_status;
        /**
         * Frame around the card photo that takes the tap-to-enlarge listener when an image exists.
         */
        private final FrameLayout ll_show_dp;

        public MyViewHolder(View view) {
            super(view);
            iv_CircularImageView = view.findViewById(R.id.iv_CircularImageView);
            tv_name = view.findViewById(R.id.tv_name);
            tv_date_time_IN = view.findViewById(R.id.tv_date_time_IN);
            tv_date_time_OUT = view.findViewById(R.id.tv_date_time_OUT);
            tv_contact = view.findViewById(R.id.tv_contact);
            tv_category = view.findViewById(R.id.tv_category);
            ll_online = view.findViewById(R.id.ll_online);
            cv_visitors = view.findViewById(R.id.cv_visitors);
            ll_show_dp = view.findViewById(R.id.ll_show_dp);
            tv_Meet_Name = view.findViewById(R.id.tv_Meet_Name);
            tv_Remarks = view.findViewById(R.id.tv_Remarks);
            tv_OTP_verify = view.findViewById(R.id.tv_OTP_verify);
            tv_load_more = view.findViewById(R.id.tv_load_more);
            tv_status = view.findViewById(R.id.tv_status);
        }
    }
}
