/*
 * Shows transport routes as a clickable list of route numbers; tapping one opens an action dialog
 * with four choices. "Route pickups" and "route vehicles" fetch the route's details and show them
 * in a bottom sheet. "Pick" and "drop" notifications run a chain of calls: fetch SMS templates,
 * then fetch the route's vehicles again, then open a form, then post the notification with
 * pick-or-drop code "1" or "2". Each request reads the login pair from the "LoginDetails"
 * preferences and checks connectivity first. The field mVehicleID links the form's vehicle spinner
 * to its send button.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Tpt.Routes;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.SmsTemplate;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TptRouteDetails;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TptRouteDetailsData;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TptRouteVehicles;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TptSmsTemplate;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForTransportRoute extends RecyclerView.Adapter<AdapterForTransportRoute.MyViewHolder> {

    /**
     * Used to inflate dialogs, read resources and preferences, and show Toasts; errorDialogShow
     * casts it to Activity, so it must be one.
     */
    private final Context mContext;
    /**
     * Routes backing the list; row i shows mList.get(i).getRoute_no() and supplies that route's id
     * and number to every action.
     */
    private final List<Routes> mList;
    /**
     * Vehicle id chosen in the most recent notification form; it is reset to null each time a form
     * opens, set by the vehicle spinner, and read when Send is pressed.
     */
    private Integer mVehicleID=null;

    /**
     * Keeps the caller's list itself, so later changes to that list appear here once the adapter
     * is notified.
     */
    public AdapterForTransportRoute(Context mContext, List<Routes> list)
    {
        this.mContext=mContext;
        this.mList=list;
    }

    /**
     * Holds the single title view of a row so binding does not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView tv_title;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_tpt_routes, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
         try {

             // An empty or null list leaves the row unbound; the holder keeps its old text and
             // listener.
             if (mList != null && mList.size() > 0) {
                 // Captured once as a final value so every click lambda below uses the same row;
                 // e.g. a tap on the third row passes mList.get(2) to each action.
                 final  int  mPosition=holder.getAbsoluteAdapterPosition();
                 holder.tv_title.setText(mList.get(mPosition).getRoute_no());

                 // Setting the listener on every bind replaces the one left by the holder's
                 // previous row, so a recycled view never opens another route's actions.
                 holder.tv_title.setOnClickListener(view -> {

                     try {

                         // A new action dialog is built on each tap; it lives only until one of
                         // its buttons closes it.
                         Dialog dialog = new Dialog(mContext);
                         dialog.setContentView(R.layout.layout_for_tpt_actions);
                         // A transparent window background lets the layout's own shape show
                         // instead of the default dialog frame.
                         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                         // Not cancelable, so back or an outside tap do not close it; only the
                         // close text, Cancel or one of the action buttons do.
                         dialog.setCancelable(false);
                         TextView tv_cancel = dialog.findViewById(R.id.tv_close);
                         tv_cancel.setOnClickListener(view1 -> dialog.dismiss());

                         Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
                         btn_cancel.setVisibility(View.VISIBLE);
                         btn_cancel.setOnClickListener(view1 -> dialog.dismiss());

                         Button btn_one = dialog.findViewById(R.id.btn_one);
                         btn_one.setText(mContext.getResources().getString(R.string.RoutePickups));
                         btn_one.setVisibility(View.VISIBLE);
                         // Each action closes the menu before starting its request, so the
                         // progress dialog is not covered by it.
                         btn_one.setOnClickListener(view1 -> {
                             dialog.dismiss();
                             // "RoutePickups" is the mode string mSetupRecyclerViewForVehicle
                             // compares against to choose the sheet's header.
                             mGetVehicleDataFromServer(mList.get(mPosition).getId(), mList.get(mPosition).getRoute_no(),"RoutePickups");
                         });

                         Button btn_two = dialog.findViewById(R.id.btn_two);
                         btn_two.setText(mContext.getResources().getString(R.string.routeVehicles));
                         btn_two.setVisibility(View.VISIBLE);
                         btn_two.setOnClickListener(view1 -> {
                             dialog.dismiss();
                             mGetVehicleDataFromServer(mList.get(mPosition).getId(), mList.get(mPosition).getRoute_no(),"RouteVehicles");
                         });

                         Button btn_three = dialog.findViewById(R.id.btn_three);
                         btn_three.setText(mContext.getResources().getString(R.string.sendPickNotification));
                         btn_three.setVisibility(View.VISIBLE);
                         btn_three.setOnClickListener(view1 -> {
                             dialog.dismiss();
                             // "1" marks a pick notification; it is passed unchanged through the
                             // template and vehicle lookups to the server call.
                             mGetSmsTemplates(mList.get(mPosition).getId(), mList.get(mPosition).getRoute_no(),"1");
                         });

                         Button btn_four = dialog.findViewById(R.id.btn_four);
                         btn_four.setText(mContext.getResources().getString(R.string.sendDropNotification));
                         btn_four.setVisibility(View.VISIBLE);
                         btn_four.setOnClickListener(view1 -> {
                             dialog.dismiss();
                             // "2" marks a drop notification, following the same chain as the pick
                             // button.
                             mGetSmsTemplates(mList.get(mPosition).getId(), mList.get(mPosition).getRoute_no(),"2");

                         });

                         dialog.show();
                     }catch (Exception e){
                         e.printStackTrace();
                     }
                 });

             }
         }
         catch (Exception e){
             e.printStackTrace();
         }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from mList.
        return mList.size();
    }


    /**
     * Fetches the details of one route and, on success, hands them to mSetupRecyclerViewForVehicle
     * with the route name for the header and mFromWhere to pick the sheet's mode.
     */
    private void mGetVehicleDataFromServer(int mRouteID, String mRouteName, String mFromWhere) {

        // A non-cancelable progress dialog stays up until the callback or the offline branch
        // closes it.
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // Missing preferences fall back to empty strings, which are then sent as the login pair.
        SharedPreferences shared = mContext.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        String mUsername= (shared.getString("Username", ""));
        String mPassword = (shared.getString("Password", ""));
        // Offline devices skip the request: the progress dialog is closed, a Toast is shown and
        // AndroidUtils.errorDialogShow is called.
        if (AndroidUtils.isInternetConnected(mContext))
        {
            try {
                ApiInterface apiIntegration = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiIntegration.mGetRoutesDetails(mUsername, mPassword, mRouteID);
                // The request runs asynchronously; this method returns at once and the result is
                // handled only in the callbacks below.
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // When the body is null, for example on a non-2xx response, the progress
                        // dialog is closed and a general error message is shown.
                        if (response.body() == null) {
                            if (dialog.isShowing()) dialog.dismissWithAnimation();
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }

                            // A status of 1 means success; any other value shows the server's
                            // "err" text in a Toast.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                try {

                                    Gson gson = new Gson();
                                    // Gson maps the same JSON object the status was read from onto
                                    // TptRouteDetails.
                                    TptRouteDetails data = gson.fromJson(response.body(), TptRouteDetails.class);
                                    if (data != null && data.getData() != null && data.getData() != null) {
                                        mSetupRecyclerViewForVehicle(data.getData(), mRouteName, mFromWhere);
                                    } else {

                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // On a non-success status the body is expected to carry an "err"
                                // string.
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Network or conversion failures show the generic error Toast after the
                        // progress dialog is closed.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        else
        {
            if (dialog.isShowing())  dialog.dismissWithAnimation();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }


    }

    /**
     * Shows the fetched route details in a bottom sheet; mFromWhere picks the header text, while
     * both the pickup and vehicle lists go to AdapterForTptRoutes along with the mode.
     */
    private void mSetupRecyclerViewForVehicle(TptRouteDetailsData data,String mRouteName, String mFromWhere) {
        try {
            BottomSheetDialog dialog =  new BottomSheetDialog(mContext);
            dialog.setContentView(R.layout.layout_for_student_route_history);
            // Outside taps do not close the sheet; the close text does.
            dialog.setCanceledOnTouchOutside(false);
            TextView tv_close = dialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(view -> dialog.dismiss());

            // The mode is compared ignoring case; a value other than "RoutePickups" or
            // "RouteVehicles" still shows the sheet with its title but no list adapter.
            if (mFromWhere.equalsIgnoreCase("RoutePickups"))
            {
                tv_close.setText(mContext.getResources().getString(R.string.RoutePickupsDetsils));
                RecyclerView mRecyclerViewStuRouteHistory = dialog.findViewById(R.id.mRecyclerViewStuRouteHistory);
                if (mRecyclerViewStuRouteHistory!=null)
                {

                    mRecyclerViewStuRouteHistory.setLayoutManager(new LinearLayoutManager(mContext));
                    mRecyclerViewStuRouteHistory.setItemAnimator(new DefaultItemAnimator());
                    // Fixed size tells RecyclerView that content changes do not change its own
                    // dimensions, which saves layout passes.
                    mRecyclerViewStuRouteHistory.setHasFixedSize(true);
                    // The adapter gets both lists and mFromWhere; the branches differ only in the
                    // header text they set.
                    AdapterForTptRoutes adapter = new AdapterForTptRoutes(mContext, data.getRoutePickups(), data.getRouteVehicles(),mFromWhere);
                    mRecyclerViewStuRouteHistory.setAdapter(adapter);
                }
            }  else if (mFromWhere.equalsIgnoreCase("RouteVehicles")) {
                tv_close.setText(mContext.getResources().getString(R.string.RouteVehiclesDetails));
                RecyclerView mRecyclerViewStuRouteHistory = dialog.findViewById(R.id.mRecyclerViewStuRouteHistory);
                if (mRecyclerViewStuRouteHistory != null) {

                    mRecyclerViewStuRouteHistory.setLayoutManager(new LinearLayoutManager(mContext));
                    mRecyclerViewStuRouteHistory.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerViewStuRouteHistory.setHasFixedSize(true);
                    AdapterForTptRoutes adapter = new AdapterForTptRoutes(mContext, data.getRoutePickups(), data.getRouteVehicles(), mFromWhere);
                    mRecyclerViewStuRouteHistory.setAdapter(adapter);
                }
            }
            // Title and background are set for every mode, after the mode-specific list setup.
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            tv_title.setText(mRouteName);
            LinearLayout ll_parent = dialog.findViewById(R.id.ll_parent);
            ll_parent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_saturday_lighter));
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Step one of the notification chain: loads the SMS templates and, if a list arrives, calls
     * mGetVehicleByRouteID with the same credentials, route and pick-or-drop code.
     */
    private void mGetSmsTemplates(int mRouteID, String mRouteName, String mPickOrDrop) {
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences shared = mContext.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        String mUsername= (shared.getString("Username", ""));
        String mPassword = (shared.getString("Password", ""));
        // Same offline handling as mGetVehicleDataFromServer: close the progress dialog, Toast,
        // then AndroidUtils.errorDialogShow.
        if (AndroidUtils.isInternetConnected(mContext))
        {
            try {
                ApiInterface apiIntegration = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiIntegration.mGetSmsTemplates(mUsername, mPassword);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() == null) {
                            if (dialog.isShowing()) dialog.dismissWithAnimation();
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }

                            // Templates go forward only when status is 1 and the parsed data holds
                            // a non-null list; an empty list still goes on to the form.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                try {

                                    Gson gson = new Gson();
                                    TptSmsTemplate data = gson.fromJson(response.body(), TptSmsTemplate.class);
                                    if (data != null && data.getData() != null && data.getData().getList() != null) {
                                        // The credentials read here are passed along so the
                                        // vehicle lookup does not read preferences again.
                                        mGetVehicleByRouteID(data.getData().getList(),mUsername,mPassword,mRouteID,mRouteName, mPickOrDrop);
                                    } else {

                                        // A missing template list shows an error dialog whose Ok
                                        // button finishes the hosting Activity.
                                        errorDialogShow(mContext,mContext.getResources().getString(R.string.smsTemp));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A non-success status shows the server's "err" text and the chain
                                // stops.
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        else
        {
            if (dialog.isShowing())  dialog.dismissWithAnimation();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }


    }

    /**
     * Step two of the chain: fetches the route's details again, only to get its vehicles, then
     * opens the notification form with templates and vehicles together.
     */
    private void mGetVehicleByRouteID(List<SmsTemplate> mListOfTemp, String mUsername, String mPassword, int mRouteID, String mRouteName, String mPickOrDrop) {

        // No progress dialog is shown here; the one from mGetSmsTemplates was closed when the
        // templates arrived.
        if (AndroidUtils.isInternetConnected(mContext))
        {
            try {
                ApiInterface apiIntegration = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiIntegration.mGetRoutesDetails(mUsername, mPassword, mRouteID);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // A null body ends the chain with no message.
                        if (response.body() != null) {


                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                try {

                                    Gson gson = new Gson();
                                    TptRouteDetails data = gson.fromJson(response.body(), TptRouteDetails.class);
                                    // The form opens only when the vehicle list is present;
                                    // otherwise the chain ends without a message.
                                    if (data != null && data.getData() != null && data.getData() != null && data.getData().getRouteVehicles() != null) {
                                        mSendNotificationPickupOrDrop(mListOfTemp,data.getData().getRouteVehicles(),mRouteID,mRouteName, mPickOrDrop);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        // Failures here only show a Toast, since no progress dialog belongs to
                        // this step.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        else
        {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }

    }

    /**
     * Step three: a bottom sheet form with title, message, a template spinner and a vehicle
     * spinner; Send passes the typed values and the chosen vehicle to mSendNotificationOnServer.
     */
    private void mSendNotificationPickupOrDrop(List<SmsTemplate> mListOfTemp, List<TptRouteVehicles> vehicles, int mRouteID, String mRouteName, String mPickOrDrop) {

        try {
            BottomSheetDialog dialog =  new BottomSheetDialog(mContext);
            dialog.setContentView(R.layout.layout_for_notification_pick_drop);
            dialog.setCanceledOnTouchOutside(false);

            TextView tv_close = dialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(view -> dialog.dismiss());

             TextView tv_title = dialog.findViewById(R.id.tv_title);
             tv_title.setText(mRouteName);

             TextInputEditText  et_Title = dialog.findViewById(R.id.et_Title);
             TextInputEditText  et_Message = dialog.findViewById(R.id.et_Message);
             Spinner spin_Template = dialog.findViewById(R.id.spin_Template);

             // Without a spinner view or templates the template spinner gets no adapter and the
             // message must be typed by hand.
             if (spin_Template!=null && mListOfTemp!=null && mListOfTemp.size()>0)
             {
                 // Maps template name to template text; if two templates share a name, the later
                 // one's text wins for both entries.
                 final HashMap<String, String> mHashMapForTemplate = new HashMap<>();
                 // One slot more than the template count so index 0 can hold the placeholder; with
                 // 3 templates the array has 4 entries and position 2 is template 1.
                 String[] arrTemp=new String[mListOfTemp.size()+1];
                 arrTemp[0]= "--select--";
                 for (int z = 0; z< mListOfTemp.size(); z++){
                     arrTemp[z+1]= mListOfTemp.get(z).getName();
                     mHashMapForTemplate.put(mListOfTemp.get(z).getName(),mListOfTemp.get(z).getTemplate());
                 }

                 ArrayAdapter<String> TemplateAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item,arrTemp);
                 TemplateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                 spin_Template.setAdapter(TemplateAdapter);
                 spin_Template.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                     @Override
                     public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                         // Position 0 is the placeholder and changes nothing.
                         if(spin_Template.getSelectedItemPosition()!=0)
                         {
                             // Picking a template overwrites whatever the message field held; the
                             // user can still edit it afterwards.
                             et_Message.setText(mHashMapForTemplate.get(spin_Template.getSelectedItem().toString()));
                         }


                     }

                     @Override
                     public void onNothingSelected(AdapterView<?> adapterView) {

                     }
                 });
             }



            Spinner spin_Vehicle = dialog.findViewById(R.id.spin_Vehicle);
            // Each sheet starts without a chosen vehicle; with no vehicles the spinner stays empty.
            mVehicleID=null;
            // With no spinner view or no vehicles, the spinner gets no adapter and mVehicleID
            // stays null.
            if (spin_Vehicle!=null && vehicles!=null && vehicles.size()>0)
            {
                // Maps registration number to vehicle id stored as a String; duplicate
                // registration numbers keep the last vehicle's id.
                final HashMap<String, String> mHashMapForVeh = new HashMap<>();
                // Same layout as the template array: placeholder at 0, vehicle z at z+1.
                String[] arrVeh=new String[vehicles.size()+1];
                arrVeh[0]= "--select--";
                for (int z = 0; z< vehicles.size(); z++){
                    arrVeh[z+1]= vehicles.get(z).getRegistrationNO();
                    mHashMapForVeh.put(vehicles.get(z).getRegistrationNO(), String.valueOf(vehicles.get(z).getId()));
                }

                ArrayAdapter<String> VehicleAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item,arrVeh);
                VehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_Vehicle.setAdapter(VehicleAdapter);
                spin_Vehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Choosing the placeholder after a vehicle leaves mVehicleID at the
                        // vehicle chosen before.
                        if(spin_Vehicle.getSelectedItemPosition()!=0)
                        {
                            // The id is parsed back from the map's String; requireNonNull throws
                            // if the selected text has no map entry.
                            mVehicleID = Integer.parseInt(Objects.requireNonNull(mHashMapForVeh.get(spin_Vehicle.getSelectedItem().toString())));
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

             // Cancel closes the form; the chain ends and nothing is sent.
             Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
             btn_cancel.setOnClickListener(view -> dialog.dismiss());

             Button btn_send = dialog.findViewById(R.id.btn_send);
             // Send closes the form first, then reads the fields; nothing checks for empty title
             // or message, so trimmed empty strings are sent as they are.
             btn_send.setOnClickListener(view -> {
                 dialog.dismiss();
                 if (et_Title!=null && et_Message!=null)
                 {
                    String mTitleVal=  String.valueOf(et_Title.getText()).trim();
                     String mMsgVal=  String.valueOf(et_Message.getText()).trim();
                     // mVehicleID is read at click time, so it holds whatever the vehicle spinner
                     // last set, or null if no vehicle was chosen.
                     mSendNotificationOnServer(mTitleVal, mMsgVal, mPickOrDrop, mRouteID, mVehicleID);
                 }



             });
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Final step: posts the title, message, pick-or-drop code, route id and optional vehicle id,
     * then reports success or the server's error.
     */
    private void mSendNotificationOnServer(String mTitleVal, String mMsgVal, String mPickOrDrop, Integer mRouteID, Integer mVehicleID) {

        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        // This progress dialog belongs to the send request only and is closed by its callback or
        // by the offline branch.
        dialog.show();

        SharedPreferences shared = mContext.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        String mUsername= (shared.getString("Username", ""));
        String mPassword = (shared.getString("Password", ""));
        if (AndroidUtils.isInternetConnected(mContext))
        {
            try {
                ApiInterface apiIntegration = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Route and vehicle ids are passed as Integer, so a null vehicle id reaches the
                // API interface as null.
                Call<JsonObject> call = apiIntegration.mSendNotificationPickOrDrop(mUsername, mPassword, mTitleVal, mMsgVal,mPickOrDrop,mRouteID,mVehicleID);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() == null) {
                            if (dialog.isShowing()) dialog.dismissWithAnimation();
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // Status 1 shows the success Toast; any other status shows the
                            // server's "err" text.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        else
        {
            // Offline at send time, the typed title and message are not kept; the form was already
            // closed.
            if (dialog.isShowing())  dialog.dismissWithAnimation();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }


    }

    /**
     * Shows a non-cancelable error dialog with sMsg; its parameter hides the field of the same
     * name.
     */
    private void errorDialogShow(Context mContext,String sMsg)
    {
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.errormesage));
        dialog.setContentText(sMsg);
        dialog.setCancelable(false);
        // Ok closes the dialog and then finishes the Activity behind mContext, leaving the screen
        // that hosts the list.
        dialog.setConfirmText("Ok").setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismissWithAnimation();
            ((Activity) mContext).finish();
        });

        dialog.show();
    }
}
