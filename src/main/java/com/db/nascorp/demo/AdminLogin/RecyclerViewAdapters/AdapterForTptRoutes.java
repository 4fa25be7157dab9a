/*
 * Shows either the pickup stops of a transport route or the vehicles on a route, using one
 * RecyclerView row layout, and chooses the list by the mFromWhere string passed to the
 * constructor. getItemCount and onBindViewHolder both compare that string, ignoring case, with
 * "RoutePickups" and "RouteVehicles", so the count and the bound rows come from the same list. The
 * row layout holds one card per mode. Binding makes the matching card visible and fills its text
 * views, writing "-" for any null field.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Tpt.RoutePickups;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TptRouteVehicles;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForTptRoutes extends RecyclerView.Adapter<AdapterForTptRoutes.MyViewHolder> {

    private Context mContext;
    /**
     * Compared ignoring case. Any value other than the two names makes getItemCount return 0, so
     * no rows are shown.
     */
    private String mFromWhere;
    /**
     * Only the list selected by mFromWhere is ever read; the bind step also checks it for null and
     * empty before use.
     */
    private List<RoutePickups> mListOfRoutePickup;
    private List<TptRouteVehicles> mListOfRouteVehicle;

    /**
     * mFromWhere selects which list is shown: "RoutePickups" or "RouteVehicles"
     * */
    public AdapterForTptRoutes(Context mContext, List<RoutePickups> mListOfRoutePickup,List<TptRouteVehicles> mListOfRouteVehicle,String mFromWhere) {
        this.mContext = mContext;
        this.mListOfRoutePickup = mListOfRoutePickup;
        this.mListOfRouteVehicle = mListOfRouteVehicle;
        this.mFromWhere = mFromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_tpt_pickup_points,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // The holder's adapter position is used as the index into whichever list is selected.
            int i= holder.getAbsoluteAdapterPosition();

            if(mFromWhere.equalsIgnoreCase("RoutePickups")){
                if(mListOfRoutePickup!=null && mListOfRoutePickup.size()>0){
                    // Only the card for the current mode is made visible here; the other card's
                    // visibility is not touched.
                    holder.mCardViewRoutePoints.setVisibility(View.VISIBLE);

                    // Each field falls back to "-" when null. For example, a stop with no winter
                    // drop time shows "-" in that column while its other times show as given.
                    holder.tv_RouteStop.setText(mListOfRoutePickup.get(i).getStop()==null?"-":mListOfRoutePickup.get(i).getStop());
                    holder.tv_WinterPickup.setText(mListOfRoutePickup.get(i).getPickTimeWinter()==null?"-":mListOfRoutePickup.get(i).getPickTimeWinter());
                    holder.tv_WinterDrop.setText(mListOfRoutePickup.get(i).getDropTimeWinter()==null?"-":mListOfRoutePickup.get(i).getDropTimeWinter());
                    holder.tv_SummerPickup.setText(mListOfRoutePickup.get(i).getPickTimeSummer()==null?"-":mListOfRoutePickup.get(i).getPickTimeSummer());
                    holder.tv_SummerDrop.setText(mListOfRoutePickup.get(i).getDropTimeSummer()==null?"-":mListOfRoutePickup.get(i).getDropTimeSummer());
                }
            }else if(mFromWhere.equalsIgnoreCase("RouteVehicles")){
                if(mListOfRouteVehicle!=null && mListOfRouteVehicle.size()>0){
                    // The vehicles card is shown the same way, and its four fields follow the same
                    // rule of showing "-" for null.
                    holder.mCardViewVehicles.setVisibility(View.VISIBLE);

                    holder.tv_RegistrationNo.setText(mListOfRouteVehicle.get(i).getRegistrationNO()==null?"-":mListOfRouteVehicle.get(i).getRegistrationNO());
                    holder.tv_Seating.setText(mListOfRouteVehicle.get(i).getSeating()==null?"-":mListOfRouteVehicle.get(i).getSeating());
                    holder.tv_FirstIncharge.setText(mListOfRouteVehicle.get(i).getFirstIncharge()==null?"-":mListOfRouteVehicle.get(i).getFirstIncharge());
                    holder.tv_SecondIncharge.setText(mListOfRouteVehicle.get(i).getSecondIncharge()==null?"-":mListOfRouteVehicle.get(i).getSecondIncharge());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for an unknown mode. For a known mode the selected list is read directly, so that
     * list must be non-null by the time the RecyclerView asks for the count.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if(mFromWhere.equalsIgnoreCase("RoutePickups")){
           count =  mListOfRoutePickup.size();
        }else if(mFromWhere.equalsIgnoreCase("RouteVehicles")){
            count = mListOfRouteVehicle.size();
        }
        return count;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_RouteStop,tv_WinterPickup,tv_WinterDrop,tv_SummerPickup,tv_SummerDrop;
        private final TextView tv_RegistrationNo,tv_Seating,tv_FirstIncharge,tv_SecondIncharge;
        /**
         * Both cards and all their fields are looked up in every row, because the same layout
         * serves both modes.
         */
        private final CardView mCardViewRoutePoints,mCardViewVehicles;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mCardViewRoutePoints = itemView.findViewById(R.id.mCardViewRoutePoints);
            tv_RouteStop = itemView.findViewById(R.id.tv_RouteStop);
            tv_WinterPickup = itemView.findViewById(R.id.tv_WinterPickup);
            tv_WinterDrop = itemView.findViewById(R.id.tv_WinterDrop);
            tv_SummerPickup = itemView.findViewById(R.id.tv_SummerPickup);
            tv_SummerDrop = itemView.findViewById(R.id.tv_SummerDrop);

            mCardViewVehicles = itemView.findViewById(R.id.mCardViewVehicles);
            tv_RegistrationNo = itemView.findViewById(R.id.tv_RegistrationNo);
            tv_Seating = itemView.findViewById(R.id.tv_Seating);
            tv_FirstIncharge = itemView.findViewById(R.id.tv_FirstIncharge);
            tv_SecondIncharge = itemView.findViewById(R.id.tv_SecondIncharge);
        }
    }
}
