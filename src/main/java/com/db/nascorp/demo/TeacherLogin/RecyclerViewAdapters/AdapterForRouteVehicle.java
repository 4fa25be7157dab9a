/*
 * Lists route and vehicle pairs for transport attendance as coloured cards. onBindViewHolder shows
 * a card only when the entry's vehicle has a non-null name. Tapping that card opens
 * TchTransportAttendanceDetailsActivity with the entry and the date string given to the
 * constructor. Entries without a vehicle name are collapsed to a hidden card. Card background and
 * text colours depend only on the row position.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchTransportAttendanceDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.RouteVehicleData;

import java.util.List;

public class AdapterForRouteVehicle extends RecyclerView.Adapter<AdapterForRouteVehicle.MyViewHolder> {
    private final Context mContext;
    private final List<RouteVehicleData> mList;
    /**
     * Passed unchanged to the details screen under the key mSeletedDate.
     */
    private final String mSeletedDate;

    public AdapterForRouteVehicle(Context context, List<RouteVehicleData> mList, String mSeletedDate) {
        this.mContext = context;
        this.mList = mList;
        this.mSeletedDate=mSeletedDate;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_for_route_veicle, viewGroup, false);

        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // getVehicle_id() must return an object, or this call throws; only the name inside it is
        // checked, and getRoute_id() is then read without a check.
        if (mList.get(position).getVehicle_id().getName()!=null) {
            holder.ll_crd.setVisibility(View.VISIBLE);
            holder.tv_route.setText(mList.get(position).getRoute_id().getName());
            holder.tv_vehicle.setText(mList.get(position).getVehicle_id().getName());
            // The lambda captures the bound position, so a tap sends the entry at that position
            // together with the selected date.
            holder.ll_crd.setOnClickListener(view -> {
                Intent intent=new Intent(mContext, TchTransportAttendanceDetailsActivity.class);
                intent.putExtra("mStudentObj",mList.get(position));
                intent.putExtra("mSeletedDate",mSeletedDate);
                mContext.startActivity(intent);
            });
            if (mList.size() > 0) {
                // Each case pairs a light card background with a darker text colour; for example,
                // position 12 gives 12 % 7 = 5, a payonline card with payonline_dark text.
                if (position % 7 == 0) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.present_light));
                    holder.tv_route.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                    holder.tv_vehicle.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                } else if (position % 7 == 1) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.absent_light));
                    holder.tv_route.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                    holder.tv_vehicle.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                } else if (position % 7 == 2) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.leave_light));
                    holder.tv_route.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                    holder.tv_vehicle.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                } else if (position % 7 == 3) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day_light));
                    holder.tv_route.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));
                    holder.tv_vehicle.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));
                } else if (position % 7 == 4) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday_light1));
                    holder.tv_route.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                    holder.tv_vehicle.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                    holder.tv_route.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                    holder.tv_vehicle.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                } else if (position % 7 == 6) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark_light));
                    holder.tv_route.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                    holder.tv_vehicle.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }
            }
        } else {
            // Text and listener are cleared as well as the card being hidden, because a recycled
            // holder would otherwise keep the previous row's content and click target.
            holder.tv_route.setText("");
            holder.tv_vehicle.setText("");
            holder.ll_crd.setOnClickListener(null);
            holder.ll_crd.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; they only cache the three views.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_vehicle;
        private final CardView ll_crd;
        private final TextView tv_route;

        public MyViewHolder(View v) {
            super(v);
            tv_vehicle = v.findViewById(R.id.tv_vehicle);
            ll_crd = v.findViewById(R.id.ll_crd);
            tv_route = v.findViewById(R.id.tv_route);

        }
    }


}
