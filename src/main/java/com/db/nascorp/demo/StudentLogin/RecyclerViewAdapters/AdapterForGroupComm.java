/*
 * Shows student groups in a RecyclerView, one card per StdGroup with its picture, name and
 * description, and opens GroupCommunicationsThreadsActivity for a group when its card is tapped.
 * onCreateViewHolder inflates the card layout, MyViewHolder looks up its views once, and
 * onBindViewHolder fills those views from the list entry at the bound index. The list is held by
 * reference from the constructor, so changes the caller makes to it show only after the adapter is
 * notified.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationsThreadsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StdGroup;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForGroupComm extends RecyclerView.Adapter<AdapterForGroupComm.MyViewHolder>
{
    /**
     * The same context serves every row for Picasso, string resources and launching the threads
     * activity.
     */
    private final Context mContext;
    private final List<StdGroup> mList;

    public AdapterForGroupComm(Context mContext, List<StdGroup> mList)
    {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        LayoutInflater layoutInflater=LayoutInflater.from(viewGroup.getContext());
        // Inflated against the parent so layout params apply, but not attached (false), because
        // RecyclerView attaches the row itself.
        View mView=layoutInflater.inflate(R.layout.layout_for_group_comm,viewGroup,false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i)
    {
        try
        {
            // With a null or empty list nothing is bound and the row keeps whatever its views
            // already show.
            if(mList!=null&&!mList.isEmpty())
            {
                // A null or empty image string loads nothing; the else branch cancels any load
                // still pending for this recycled view and clears its picture, so an earlier
                // group's image cannot land on this row.
                if(mList.get(i).getImage()!=null&&!mList.get(i).getImage().equalsIgnoreCase(""))
                    Picasso.with(mContext).load(mList.get(i).getImage()).into(myViewHolder.iv_CircularImageViewChat);
                else
                {
                    Picasso.with(mContext).cancelRequest(myViewHolder.iv_CircularImageViewChat);
                    myViewHolder.iv_CircularImageViewChat.setImageDrawable(null);
                }
                // Name and description each fall back to the na string resource when null or
                // empty.
                if(mList.get(i).getName()!=null&&!mList.get(i).getName().equalsIgnoreCase(""))
                    myViewHolder.tv_name.setText(mList.get(i).getName());
                else
                    myViewHolder.tv_name.setText(mContext.getResources().getString(R.string.na));
                if(mList.get(i).getDesc()!=null&&!mList.get(i).getDesc().equalsIgnoreCase(""))
                    myViewHolder.tv_desc.setText(mList.get(i).getDesc());
                else
                    myViewHolder.tv_desc.setText(mContext.getResources().getString(R.string.na));

                // The listener reads the group id through the index captured at bind time and
                // sends it under the key "GroupID".
                myViewHolder.cv_groups.setOnClickListener(v ->
                {
                    Intent mIntentGroups=new Intent(mContext, GroupCommunicationsThreadsActivity.class);
                    mIntentGroups.putExtra("GroupID",mList.get(i).getGroupId());
                    mContext.startActivity(mIntentGroups);
                });
            }
        }
        catch (Exception e)
        {
            // Any exception thrown while binding goes to AndroidUtils.handleException instead of
            // reaching RecyclerView.
            AndroidUtils.handleException(e);
        }

    }

    @Override
    public int getItemCount()
    {
        // Counts every entry of the list given to the constructor.
        return mList.size();
    }

    /**
     * Holds the card's views, found once per inflated row so that binding does no lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView tv_name,tv_desc;
        private final CircularImageView iv_CircularImageViewChat ;
        private final CardView cv_groups;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_desc=itemView.findViewById(R.id.tv_desc);
            iv_CircularImageViewChat=itemView.findViewById(R.id.iv_CircularImageViewChat);
            cv_groups=itemView.findViewById(R.id.cv_groups);

        }
    }
}
