/*
 * Lists vehicles as coloured cards showing their registration numbers, and tapping a card opens
 * the map screen for that vehicle. Card colours cycle through seven background and text pairs
 * chosen by row position. The list passed in is kept and read directly on each bind.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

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

import com.db.nascorp.demo.AdminLogin.Entity.Track.Vehicles;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.GoogleMap.GoogleMapsActivity;

import java.util.List;

public class AdapterForAdmTrack extends RecyclerView.Adapter<AdapterForAdmTrack.MyViewHolder> {

    private final Context mContext;
    private final List<Vehicles> mList;

    /**
     * The list is kept by reference, so changes the caller makes show up once the adapter is
     * notified.
     */
    public AdapterForAdmTrack(Context mContext, List<Vehicles> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_adm_track, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // An empty or null list binds nothing here, though getItemCount still needs a non-null
            // list.
            if (mList != null && mList.size() > 0) {
                // The item comes from the holder's absolute position, while the colour below uses
                // the position argument; the two normally match.
                Vehicles mPositionVehicles = mList.get(holder.getAbsoluteAdapterPosition());
                // A null vehicle leaves the recycled card with its previous colour, text and click
                // listener.
                if (mPositionVehicles!= null) {
                    // Colours repeat every seven rows; for example position 9 gives 9 % 7 = 2, so
                    // the card gets the leave colours, the same as position 2.
                    if (position % 7 == 0) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.color_green_back));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext,R.color.color_green_four));
                    } else if (position % 7 == 1) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.absent_light));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext,R.color.absent));
                    } else if (position % 7 == 2) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.leave_light));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext,R.color.leave));
                    } else if (position % 7 == 3) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.half_day_light));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext,R.color.color_yellow_fore));
                    } else if (position % 7 == 4) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.holiday_light1));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext,R.color.holiday));
                    } else if (position % 7 == 5) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.payonline));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext,R.color.payonline_dark));
                    } else if (position % 7 == 6) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimaryDark_light));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryDark));
                    }

                    // Only the registration number is shown on the card.
                    holder.tv_Name.setText(mPositionVehicles.getRegNo());

                    // The click captures this row's vehicle, so the map screen gets the id of the
                    // vehicle now bound to the card.
                    holder.cv_parent.setOnClickListener(v -> {
                        Intent mIntent = new Intent(mContext, GoogleMapsActivity.class);
                        mIntent.putExtra("VehicleID", mPositionVehicles.getId());
                        mContext.startActivity(mIntent);
                    });
                }
            }
        } catch (Exception e) {
            // Binding errors are only printed, so the card keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return mList.size();
    }


    /**
     * Caches the card and its name text so each bind only recolours them and sets their text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_Name;
        private final CardView cv_parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_Name = itemView.findViewById(R.id.tv_Name);
            cv_parent = itemView.findViewById(R.id.cv_parent);

        }
    }
}
