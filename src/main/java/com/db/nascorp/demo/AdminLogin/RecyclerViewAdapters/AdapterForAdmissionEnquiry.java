/*
 * Renders one table row per SoiTable entry: its name goes in the first column and up to seven
 * values from its data array go in the seven following columns, in array order. Columns past the
 * end of the array are hidden. The adapter keeps no state of its own beyond the list it was given,
 * which it reads and never changes.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Admission.SoiTable;
import com.db.nascorp.demo.R;

import java.util.List;

/**
 * Holds the caller's list by reference, so changes the caller makes to it appear only after the
 * caller notifies this adapter.
 */
public class AdapterForAdmissionEnquiry extends RecyclerView.Adapter<AdapterForAdmissionEnquiry.MyViewHolder> {

    /**
     * The length of each entry's getData() array, from 1 to 7, decides how many source columns its
     * row shows.
     */
    private   List<SoiTable> soiTable;
    private Context mContext;


    public AdapterForAdmissionEnquiry(Context mContext,List<SoiTable> soiTable) {
        this.mContext = mContext;
        this.soiTable = soiTable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so the row gets the parent's layout params, with
        // attachToRoot false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_enquriy, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // No branch ever hides tv_class or tv_hording, so only the six columns that a shorter
            // array can hide are reset here.
            if (soiTable!=null && soiTable.size()>0){
                holder.tv_Newspaper.setVisibility(View.VISIBLE);
                holder.tv_refrence.setVisibility(View.VISIBLE);
                holder.tv_unknown.setVisibility(View.VISIBLE);
                holder.tv_website.setVisibility(View.VISIBLE);
                holder.tv_word_of_mouth.setVisibility(View.VISIBLE);
                holder.tv_online.setVisibility(View.VISIBLE);
                // Exactly one of the length branches below runs, chosen by the array length.
                // Lengths of 0 or above 7 match none, so the holder keeps whatever text a recycled
                // row left in it.
                if (soiTable.get(position).getData().length== 7) {
                    // With a full array, indices 0 to 6 fill the seven value columns in layout
                    // order, and each number is turned into text with String.valueOf. For example,
                    // data {3,0,5,1,2,4,0} shows "3" under tv_hording and "0" under tv_online.
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setText(String.valueOf(soiTable.get(position).getData()[1]));
                    holder.tv_refrence.setText(String.valueOf(soiTable.get(position).getData()[2]));
                    holder.tv_unknown.setText(String.valueOf(soiTable.get(position).getData()[3]));
                    holder.tv_website.setText(String.valueOf(soiTable.get(position).getData()[4]));
                    holder.tv_word_of_mouth.setText(String.valueOf(soiTable.get(position).getData()[5]));
                    holder.tv_online.setText(String.valueOf(soiTable.get(position).getData()[6]));
                }

                // Trailing columns with no data are hidden. All columns are set back to VISIBLE
                // before the branches run, so a recycled holder shows every column a row
                // has values for.
                if (soiTable.get(position).getData().length== 6) {
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setText(String.valueOf(soiTable.get(position).getData()[1]));
                    holder.tv_refrence.setText(String.valueOf(soiTable.get(position).getData()[2]));
                    holder.tv_unknown.setText(String.valueOf(soiTable.get(position).getData()[3]));
                    holder.tv_website.setText(String.valueOf(soiTable.get(position).getData()[4]));
                    holder.tv_word_of_mouth.setText(String.valueOf(soiTable.get(position).getData()[5]));
                    // With six values, columns fill through tv_word_of_mouth, which gets data[5],
                    // and only tv_online is hidden.
                    holder.tv_online.setVisibility(View.GONE);
                }

                // Each shorter branch follows the same pattern: the first n value columns get
                // data[0] to data[n-1], and the remaining 7 - n columns are set GONE. For length 5
                // that hides tv_word_of_mouth and tv_online.
                if (soiTable.get(position).getData().length== 5) {
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setText(String.valueOf(soiTable.get(position).getData()[1]));
                    holder.tv_refrence.setText(String.valueOf(soiTable.get(position).getData()[2]));
                    holder.tv_unknown.setText(String.valueOf(soiTable.get(position).getData()[3]));
                    holder.tv_website.setText(String.valueOf(soiTable.get(position).getData()[4]));
                    holder.tv_word_of_mouth.setVisibility(View.GONE);
                    holder.tv_online.setVisibility(View.GONE);
                }

                // Length 4 stops after tv_unknown (data[3]) and hides the last three columns.
                if (soiTable.get(position).getData().length== 4) {
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setText(String.valueOf(soiTable.get(position).getData()[1]));
                    holder.tv_refrence.setText(String.valueOf(soiTable.get(position).getData()[2]));
                    holder.tv_unknown.setText(String.valueOf(soiTable.get(position).getData()[3]));
                    holder.tv_website.setVisibility(View.GONE);
                    holder.tv_word_of_mouth.setVisibility(View.GONE);
                    holder.tv_online.setVisibility(View.GONE);
                }

                // Length 3 fills tv_hording, tv_Newspaper and tv_refrence and hides the other four
                // value columns.
                if (soiTable.get(position).getData().length== 3) {
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setText(String.valueOf(soiTable.get(position).getData()[1]));
                    holder.tv_refrence.setText(String.valueOf(soiTable.get(position).getData()[2]));
                    holder.tv_unknown.setVisibility(View.GONE);
                    holder.tv_website.setVisibility(View.GONE);
                    holder.tv_word_of_mouth.setVisibility(View.GONE);
                    holder.tv_online.setVisibility(View.GONE);
                }

                if (soiTable.get(position).getData().length== 2) {
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setText(String.valueOf(soiTable.get(position).getData()[1]));
                    holder.tv_refrence.setVisibility(View.GONE);
                    holder.tv_unknown.setVisibility(View.GONE);
                    holder.tv_website.setVisibility(View.GONE);
                    holder.tv_word_of_mouth.setVisibility(View.GONE);
                    holder.tv_online.setVisibility(View.GONE);
                }

                // Length 1 leaves only the name and tv_hording, which holds data[0], on screen.
                if (soiTable.get(position).getData().length== 1) {
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setVisibility(View.GONE);
                    holder.tv_refrence.setVisibility(View.GONE);
                    holder.tv_unknown.setVisibility(View.GONE);
                    holder.tv_website.setVisibility(View.GONE);
                    holder.tv_word_of_mouth.setVisibility(View.GONE);
                    holder.tv_online.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including any whose array length matches no branch, so such an entry
        // still takes a row slot.
        return soiTable.size();
    }

    /**
     * Looks up the eight column views once per inflated row, so binding a recycled row needs no
     * further view lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class,tv_hording,tv_Newspaper ,tv_refrence,tv_unknown
                ,tv_website,tv_word_of_mouth,tv_online;

        public MyViewHolder(View view) {
            super(view);

            tv_class = view.findViewById(R.id.tv_class);
            tv_hording = view.findViewById(R.id.tv_hording);
            tv_Newspaper = view.findViewById(R.id.tv_Newspaper);
            tv_refrence = view.findViewById(R.id.tv_refrence);
            tv_unknown = view.findViewById(R.id.tv_unknown);
            tv_website = view.findViewById(R.id.tv_website);
            tv_word_of_mouth = view.findViewById(R.id.tv_word_of_mouth);
            tv_online = view.findViewById(R.id.tv_online);
        }
    }

}
