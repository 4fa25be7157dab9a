/*
 * Shows one row per category of a LoginInfoData, with the category in tv_date and two counts from
 * the matching index of two data series. The int passed as from selects the employee series (1) or
 * the student series (2). In both modes, series 0 fills tv_website and series 1 fills
 * tv_mobile_app.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.LoginInfo.LoginInfoData;
import com.db.nascorp.demo.R;

import java.util.Arrays;
import java.util.List;

public class AdapterForLoginInfo extends RecyclerView.Adapter<AdapterForLoginInfo.MyViewHolder> {
    private LoginInfoData mLoginInfoObj;
    private Context mContext;
    private List<String> mListCategories;
    /**
     * Fixed at construction. Only the values 1 and 2 bind any text.
     */
    private int mFromWhere;

    public AdapterForLoginInfo(Context mContext, LoginInfoData mLoginInfoObj, int from) {
        this.mLoginInfoObj = mLoginInfoObj;
        this.mContext = mContext;
        // Categories are wrapped once here, so mLoginInfoObj must be non-null when the adapter is
        // built.
        this.mListCategories = Arrays.asList(mLoginInfoObj.getCategories());
        this.mFromWhere = from;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_login_info, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            if (mFromWhere == 1) {
                if (mListCategories != null & mListCategories.size() > 0)
                    holder.tv_date.setText(mListCategories.get(position));
                if (mLoginInfoObj != null && mLoginInfoObj.getEmployee() != null) {
                    // Both series are indexed by the row position; row 2, for example, reads
                    // getData()[2] from series 0 and from series 1. Each series needs at least as
                    // many values as there are categories. Otherwise the exception is caught and
                    // the rest of that row stays unset.
                    holder.tv_website.setText("" + mLoginInfoObj.getEmployee().get(0).getData()[position]);
                    holder.tv_mobile_app.setText("" + mLoginInfoObj.getEmployee().get(1).getData()[position]);
                }
            } else if (mFromWhere == 2) {
                if (mListCategories != null & mListCategories.size() > 0)
                    holder.tv_date.setText(mListCategories.get(position));
                if (mLoginInfoObj != null && mLoginInfoObj.getStudent() != null) {
                    // The student branch mirrors the employee branch: series 0 goes to website and
                    // series 1 to mobile app, both at the row's index.
                    holder.tv_website.setText("" + mLoginInfoObj.getStudent().get(0).getData()[position]);
                    holder.tv_mobile_app.setText("" + mLoginInfoObj.getStudent().get(1).getData()[position]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Rows follow the category count even when the mode is neither 1 nor 2. In that case the
        // rows show no text.
        return mListCategories.size();
    }

    /**
     * Unlike the other holders, this is an inner class, so each holder keeps a reference to its
     * enclosing adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_date, tv_website, tv_mobile_app;

        public MyViewHolder(View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_date);
            tv_website = view.findViewById(R.id.tv_website);
            tv_mobile_app = view.findViewById(R.id.tv_mobile_app);
        }
    }
}
