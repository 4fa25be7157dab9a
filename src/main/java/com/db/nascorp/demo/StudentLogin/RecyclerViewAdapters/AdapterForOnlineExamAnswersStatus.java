/*
 * Fills a list of question tiles for an online exam, each showing the question's sequence number
 * and an icon and background colour chosen from its status. onBindViewHolder draws each tile and
 * attaches a click handler that calls mShowQuestionItemClick. That method writes the tapped index
 * into the hosting OnlineAssessmentActivity's mQuestionCount and asks the activity to rebuild its
 * question screen through mMakeQuestionScreen, passing the same list. Because the list is shared
 * this way, an index here addresses the same question in the activity.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineAssessmentActivity;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.Questions;

import java.util.List;

public class AdapterForOnlineExamAnswersStatus extends RecyclerView.Adapter<AdapterForOnlineExamAnswersStatus.MyViewHolder> {

    private final Context mContext;
    /**
     * Questions shown, one tile per entry; getItemCount calls size() on this without a null check,
     * so it must be non-null once the adapter is attached.
     */
    private List<Questions> mList;

    private CardView CV_Single_type_question;
    private CardView CV_Multiple_type_question;
    private CardView CV_Subjective_type_question;


    public AdapterForOnlineExamAnswersStatus(Context mContext_, List<Questions> mList_, CardView CV_Single_type_question_, CardView CV_Multiple_type_question_, CardView CV_Subjective_type_question_) {
        mContext = mContext_;
        mList = mList_;

        CV_Single_type_question = CV_Single_type_question_;
        CV_Multiple_type_question = CV_Multiple_type_question_;
        CV_Subjective_type_question = CV_Subjective_type_question_;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_online_exam_answers_status, parent, false);
        return new MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {

                // A missing question_id or a seq of 0 skips both the label and the icon, so the
                // recycled holder's views keep whatever they showed before.
                if (mList.get(position).getQuestion_id() != null && mList.get(position).getQuestion_id().getSeq() != 0) {
                    // Concatenating with an empty string turns the int sequence into text; passing
                    // the int itself to setText would make it be read as a string resource id.
                    holder.tv_question_no.setText("" + mList.get(position).getQuestion_id().getSeq());
                    // Status values 1, 2 and 3 each map to one icon and one background colour; any
                    // other value leaves the icon as it was.
                    if (mList.get(position).getStatus_id() == 1) {
                        holder.iv_question_status.setImageResource(R.drawable.ic_close_leave_rejected);
                        holder.iv_question_status.setBackgroundColor(mContext.getResources().getColor(R.color.dark_blue));
                    } else if (mList.get(position).getStatus_id() == 2) {
                        holder.iv_question_status.setImageResource(R.drawable.ic_leave_approved);
                        holder.iv_question_status.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                    } else if (mList.get(position).getStatus_id() == 3) {
                        holder.iv_question_status.setImageResource(R.drawable.ic_waiting);
                        holder.iv_question_status.setBackgroundColor(mContext.getResources().getColor(R.color.dark_red));
                    }
                }

                // The lambda captures the bind-time position, and that value becomes the index
                // handed to mShowQuestionItemClick.
                holder.cv_question.setOnClickListener(view -> {
                    mShowQuestionItemClick(mContext, mList, position, view);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Acts only when the question at mQuestionCount has a question_id with a nonzero type_id. The
     * view's context must be an OnlineAssessmentActivity; otherwise the cast throws and the catch
     * below only prints the stack trace.
     */
    private void mShowQuestionItemClick(Context mContext, List<Questions> mList, int mQuestionCount, View view) {
        try {
            if (mList != null && mList.size() > 0) {
                if (mList.get(mQuestionCount).getQuestion_id() != null && mList.get(mQuestionCount).getQuestion_id().getType_id() != 0) {
                    ((OnlineAssessmentActivity) view.getContext()).mQuestionCount = mQuestionCount;
                    ((OnlineAssessmentActivity) view.getContext()).mMakeQuestionScreen(mContext, mList, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the tile's card, number label and status icon once from
     * layout_for_online_exam_answers_status, so each bind can reuse them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private CardView cv_question;
        private TextView tv_question_no;
        private ImageView iv_question_status;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            cv_question = itemView.findViewById(R.id.cv_question);
            tv_question_no = itemView.findViewById(R.id.tv_question_no);
            iv_question_status = itemView.findViewById(R.id.iv_question_status);
        }
    }
}
