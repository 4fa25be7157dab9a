/*
 * Lists group communications as cards showing a colored stripe, a day-and-month date badge, a
 * title, a description, a download marker when there is an attachment and, for some callers, a
 * status text. The int passed to the constructor decides whether the status is shown and is
 * forwarded to GroupCommunicationListDetailsActivity along with the tapped item.
 * onCreateViewHolder inflates the card, MyViewHolder caches its views, and onBindViewHolder fills
 * them from the list entry at the bound position.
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

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationListDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StudentGroupsCommList;

import java.util.List;

public class AdapterForGroupCommList extends RecyclerView.Adapter<AdapterForGroupCommList.MyViewHolder>
{
    private Context mContext;
    private List<StudentGroupsCommList> mList;
    /**
     * Caller mode: values 2 and 3 turn on the status text, and the value is passed on as the
     * "mFromStudentOrTeacher" extra.
     */
    private int mFromWhere;

    public AdapterForGroupCommList(Context mContext, List<StudentGroupsCommList> mList,int mFromWhere)
    {
        this.mContext = mContext;
        this.mList = mList;
        this.mFromWhere=mFromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater=LayoutInflater.from(parent.getContext());
        View mView=layoutInflater.inflate(R.layout.layout_for_group_comm_list,parent,false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        if(mList!=null&&mList.size()>0)
        {
            // The stripe color cycles through seven color resources by position modulo 7, so
            // position 8 gives 8 % 7 = 1 and uses the absent color, the same as position 1.
            if((position%7)==0)
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
            else
            if((position%7)==1)
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
            else
            if((position%7)==2)
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
            else
            if((position%7)==3)
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
            else
            if((position%7)==4)
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
            else
            if((position%7)==5)
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
            else
            if((position%7)==6)
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));


            // The date is split on dashes, with the first piece taken as the day and the second as
            // the month number; for a value starting "05-03-", day is "05" and month is "03",
            // shown as "05" above "Mar".
            String mDate[]=mList.get(position).getDate().trim().split("-");
            String month=mDate[1];
            String day=mDate[0];
            // Only the two-digit month strings "01" to "12" match a case; anything else, such as
            // "3", shows the na string instead of a date.
            switch (month)
            {
                case "01":
                    holder.tv_Date.setText(day+"\n"+"Jan");
                    break;
                case "02":
                    holder.tv_Date.setText(day+"\n"+"Feb");
                    break;
                case "03":
                    holder.tv_Date.setText(day+"\n"+"Mar");
                    break;
                case "04":
                    holder.tv_Date.setText(day+"\n"+"April");
                    break;
                case "05":
                    holder.tv_Date.setText(day+"\n"+"May");
                    break;
                case "06":
                    holder.tv_Date.setText(day+"\n"+"June");
                    break;
                case "07":
                    holder.tv_Date.setText(day+"\n"+"July");
                    break;
                case "08":
                    holder.tv_Date.setText(day+"\n"+"Aug");
                    break;
                case "09":
                    holder.tv_Date.setText(day+"\n"+"Sep");
                    break;
                case "10":
                    holder.tv_Date.setText(day+"\n"+"Oct");
                    break;
                case "11":
                    holder.tv_Date.setText(day+"\n"+"Nov");
                    break;
                case "12":
                    holder.tv_Date.setText(day+"\n"+"Dec");
                    break;
                default:
                    holder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                    break;
            }
            if(mList.get(position).getTitle()!=null&&!mList.get(position).getTitle().equalsIgnoreCase(""))
                holder.tv_Title.setText(mList.get(position).getTitle());
            else
                holder.tv_Title.setText(mContext.getResources().getString(R.string.na));
            // When the mode is not 2 or 3, or the status is null, tv_read_count is not written
            // here and keeps what the view already holds.
            if(mFromWhere==2||mFromWhere==3)
                if(mList.get(position).getStatus()!=null)
                    holder.tv_read_count.setText(mList.get(position).getStatus());
            // The download marker is visible only when an attachment exists and has a file name;
            // otherwise it is GONE and takes no space.
            if(mList.get(position).getAttachment()!=null&&mList.get(position).getAttachment().getFilename()!=null)
                holder.tv_down.setVisibility(View.VISIBLE);
            else
                holder.tv_down.setVisibility(View.GONE);

            if(mList.get(position).getDesc()!=null&&!mList.get(position).getDesc().equalsIgnoreCase(""))
                holder.tv_desc.setText(mList.get(position).getDesc());
            else
                holder.tv_desc.setText(mContext.getResources().getString(R.string.na));

            // The listener looks up the item through the position captured at bind time and passes
            // the whole item and the mode on; any exception is printed rather than thrown.
            holder.cv_group_communication.setOnClickListener(v ->
            {
                try
                {
                    if(mList.get(position)!=null)
                    {
                        Intent mIntentDetails=new Intent(mContext, GroupCommunicationListDetailsActivity.class);
                        // Putting the object itself as an extra requires StudentGroupsCommList to
                        // be Serializable or Parcelable for this putExtra overload.
                        mIntentDetails.putExtra("GroupDetailsPage",mList.get(position));
                        mIntentDetails.putExtra("mFromStudentOrTeacher",mFromWhere);
                        mContext.startActivity(mIntentDetails);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        // Reports the size of the list held from the constructor.
        return mList.size();
    }

    /**
     * Caches the card's views once per inflated row so that binding does no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tv_Date,tv_Title,tv_down,tv_desc,tv_read_count;
        private View mViewColor;
        private CardView cv_group_communication;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            tv_Date=itemView.findViewById(R.id.tv_Date);
            tv_Title=itemView.findViewById(R.id.tv_Title);
            tv_down=itemView.findViewById(R.id.tv_down);
            tv_desc=itemView.findViewById(R.id.tv_desc);
            mViewColor=itemView.findViewById(R.id.mViewColor);
            cv_group_communication=itemView.findViewById(R.id.cv_group_communication);
            tv_read_count=itemView.findViewById(R.id.tv_read_count);
        }
    }
}
