/*
 * Lists driver routes by name inside a bottom sheet that the caller passes in. Tapping a route
 * closes that sheet and opens a small pick-or-drop dialog. Choosing Pick or Drop closes the dialog
 * and starts TchDriverStopsActivity with a "TypeID" extra of 1 or 2 and the route's "RouteID".
 * Cancel only closes the dialog.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchDriverStopsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TptDriver.Route;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.Objects;

public class AdapterForDriverRoutes extends RecyclerView.Adapter<AdapterForDriverRoutes.MyViewHolder> {

    private final Context mContext;
    private final List<Route> mList;
    /**
     * The sheet that hosts this list is dismissed as soon as any route title is tapped, before the
     * pick-or-drop choice is shown.
     */
    private final BottomSheetDialog mDialog;

    public AdapterForDriverRoutes(Context mContext, BottomSheetDialog routeDialog, List<Route> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mDialog = routeDialog;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_tpt_routes, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && !mList.isEmpty()) {

                // The captured position fixes which route's id the Pick and Drop buttons send.
                final int pos = holder.getAbsoluteAdapterPosition();

                holder.tv_title.setText(mList.get(pos).getRoute());

                holder.tv_title.setOnClickListener(v -> {
                    mDialog.dismiss();
                    final Dialog mPickOrDrop = new Dialog(mContext);
                    // A transparent window background leaves only the layout's own drawing visible
                    // around the dialog content.
                    Objects.requireNonNull(mPickOrDrop.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mPickOrDrop.setContentView(R.layout.layout_for_pick_or_drop);
                    // Touches outside do not close the dialog; Cancel is the explicit way out.
                    mPickOrDrop.setCanceledOnTouchOutside(false);
                    Button btn_Pick = mPickOrDrop.findViewById(R.id.btn_Pick);
                    Button btn_Drop = mPickOrDrop.findViewById(R.id.btn_Drop);
                    Button btn_cancel = mPickOrDrop.findViewById(R.id.btn_cancel);

                    // Pick sends 1 and Drop sends 2, the same codes AdapterForDriverRouteStops
                    // sends when a stop's type is "pick" or anything else.
                    btn_Pick.setOnClickListener(v1 -> mGetStopByRoute(mPickOrDrop, 1, mList.get(pos).getRouteId()));
                    btn_Drop.setOnClickListener(v1 -> mGetStopByRoute(mPickOrDrop, 2, mList.get(pos).getRouteId()));
                    btn_cancel.setOnClickListener(v1 -> mPickOrDrop.dismiss());

                    mPickOrDrop.show();
                });

            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Closes the choice dialog first, then opens the stops screen for the chosen route and
     * direction through the two intent extras.
     */
    private void mGetStopByRoute(Dialog mPickOrDrop, int type, int routeId) {
        mPickOrDrop.dismiss();
        Intent intent = new Intent(mContext, TchDriverStopsActivity.class);
        intent.putExtra("TypeID", type);
        intent.putExtra("RouteID", routeId);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;

        public MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }
}
