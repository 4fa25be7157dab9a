/*
 * Renders a read-only review of a submitted online exam, one answered question per row. Every row
 * holds three stacked layouts, and onBindViewHolder shows one of them according to the question's
 * type_id: radio buttons for 1, checkboxes for 2 and free text for 3. Each type shows the
 * getMax_marks value after "MM: ", the marks obtained coloured by whether they are zero, and the
 * question text prefixed with its sequence number. Depending on q_type_id, the row also shows an
 * image loaded with Picasso, or an underlined PDF file name that opens a view of the file when
 * tapped. MyViewHolder looks up every widget once, and because RecyclerView reuses holders, each
 * bind resets the visibility, checks, listeners and colours that a holder may carry over from
 * another question. mShowImage builds a pinch-zoomable image dialog for a given URL.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.QuestionOptions;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.Questions;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForExamAnswerSheet extends RecyclerView.Adapter<AdapterForExamAnswerSheet.MyViewHolder> {
    /**
     * Used to resolve colours, to give Picasso its context and to start the PDF viewer, so an
     * Activity context lets startActivity in the click handlers run without extra intent flags.
     */
    private final Context mContext;
    /**
     * Stored as given, not copied, so the adapter reflects later edits to this list once it is
     * notified; every bind and every tap reads the item from it by position.
     */
    private final List<Questions> mList;

    public AdapterForExamAnswerSheet(Context mContext, List<Questions> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout, which contains all three question layouts, so the
        // question type is chosen by visibility during binding rather than by view types, and any
        // holder can show any question.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_exam_review, parent, false);
        return new AdapterForExamAnswerSheet.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Binding goes ahead only for a non-empty list and an item whose question_id is
            // present with a non-zero type_id. Otherwise, and for type_id values other than 1, 2
            // or 3, the holder keeps exactly what its previous bind set.
            if (mList!=null && mList.size()>0 && mList.get(position).getQuestion_id()!=null && mList.get(position).getQuestion_id().getType_id()!=0) {
                if (mList.get(position).getQuestion_id().getType_id() == 1) { //single
                    // All three layouts are set on every bind because a recycled holder may last
                    // have shown a different question type.
                    holder.CV_Single_type_question.setVisibility(View.VISIBLE);
                    holder.CV_Multiple_type_question.setVisibility(View.GONE);
                    holder.CV_Subjective_type_question.setVisibility(View.GONE);

                    // The empty-string prefix turns whatever getMarks returns into text for
                    // setText; a bare int would be read as a string resource id instead. For
                    // example, max marks 5 and marks 2 give "MM: 5" and "2".
                    holder.tv_MM_single.setText("MM: " + mList.get(position).getQuestion_id().getMax_marks());
                    holder.tv_MO_single.setText("" + mList.get(position).getMarks());

                    // Zero marks are drawn in dark_red and any other value in colorPrimary, so a
                    // row scoring 0 against "MM: 2" stands out from scored rows.
                    if (mList.get(position).getMarks() == 0) {
                        holder.tv_MO_single.setTextColor(mContext.getResources().getColor(R.color.dark_red));
                    } else {
                        holder.tv_MO_single.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    }

                    // Without options none of the text, radio or image code below runs, so the
                    // question label, buttons and tv_answer keep what the holder last showed.
                    if (mList.get(position).getOptions()!=null && mList.get(position).getOptions().size()>0) {
                        holder.tv_single_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + mList.get(position).getQuestion_id().getQuestion());
                        // setChecked on a button in the group already unchecks the others, so
                        // clearing here matters mainly when no option id matches the stored
                        // answer: the group then shows no selection instead of the previous row's
                        // choice.
                        holder.RG_Question.clearCheck();
                        holder.tv_answer.setVisibility(View.VISIBLE);

                        // check if option is correct for answer
                        for (QuestionOptions optionSelection: mList.get(position).getOptions()) {
                            // Each correct option overwrites the text, so if several are flagged
                            // the last one in list order is shown; for example, options A, B
                            // (correct) give "Ans : B".
                            if (optionSelection.isIs_correct()) holder.tv_answer.setText("Ans : "+optionSelection.getOption());
                        }

                        // Options are mapped by index onto the four fixed radio buttons. Sizes 4,
                        // 3 and 2 are handled, with unused buttons hidden; a size of 1 or more
                        // than 4 matches no branch, so the buttons keep their earlier text and
                        // visibility.
                        if (mList.get(position).getOptions().size() == 4) {
                            holder.RB_Answer_1.setText(mList.get(position).getOptions().get(0).getOption());
                            holder.RB_Answer_2.setText(mList.get(position).getOptions().get(1).getOption());
                            holder.RB_Answer_3.setText(mList.get(position).getOptions().get(2).getOption());
                            holder.RB_Answer_4.setText(mList.get(position).getOptions().get(3).getOption());

                            holder.RB_Answer_1.setVisibility(View.VISIBLE);
                            holder.RB_Answer_2.setVisibility(View.VISIBLE);
                            holder.RB_Answer_3.setVisibility(View.VISIBLE);
                            holder.RB_Answer_4.setVisibility(View.VISIBLE);


                            // The student's pick is found by comparing each option's getId with
                            // the item's getOption_id using equals. For example, ids 10, 11, 12,
                            // 13 with option_id 11 check RB_Answer_2 only. A null option id throws
                            // here, and the outer catch ends the bind.
                            if (mList.get(position).getOptions().get(0).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_1.setChecked(true);
                            }
                            if (mList.get(position).getOptions().get(1).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_2.setChecked(true);
                            }
                            if (mList.get(position).getOptions().get(2).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_3.setChecked(true);
                            }
                            if (mList.get(position).getOptions().get(3).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_4.setChecked(true);
                            }

                        } else if (mList.get(position).getOptions().size() == 3) {
                            holder.RB_Answer_1.setText(mList.get(position).getOptions().get(0).getOption());
                            holder.RB_Answer_2.setText(mList.get(position).getOptions().get(1).getOption());
                            holder.RB_Answer_3.setText(mList.get(position).getOptions().get(2).getOption());
                            // The fourth button is hidden so that a row which earlier showed four
                            // options does not leave a stale fourth choice visible.
                            holder.RB_Answer_4.setVisibility(View.GONE);

                            holder.RB_Answer_1.setVisibility(View.VISIBLE);
                            holder.RB_Answer_2.setVisibility(View.VISIBLE);
                            holder.RB_Answer_3.setVisibility(View.VISIBLE);

                            if (mList.get(position).getOptions().get(0).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_1.setChecked(true);
                            }
                            if (mList.get(position).getOptions().get(1).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_2.setChecked(true);
                            }
                            if (mList.get(position).getOptions().get(2).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_3.setChecked(true);
                            }
                        } else if (mList.get(position).getOptions().size() == 2) {
                            holder.RB_Answer_1.setText(mList.get(position).getOptions().get(0).getOption());
                            holder.RB_Answer_2.setText(mList.get(position).getOptions().get(1).getOption());
                            // Both unused buttons are hidden for a two-option question, so the row
                            // shows exactly two choices whatever it showed before.
                            holder.RB_Answer_3.setVisibility(View.GONE);
                            holder.RB_Answer_4.setVisibility(View.GONE);

                            holder.RB_Answer_1.setVisibility(View.VISIBLE);
                            holder.RB_Answer_2.setVisibility(View.VISIBLE);

                            if (mList.get(position).getOptions().get(0).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_1.setChecked(true);
                            }
                            if (mList.get(position).getOptions().get(1).getId().equals(mList.get(position).getOption_id())) {
                                holder.RB_Answer_2.setChecked(true);
                            }
                        }


                        // The colour and click listener are reset before the image and PDF checks
                        // because only the PDF case below sets link_color and a listener. Without
                        // this, a recycled row would keep looking like a link or open another
                        // question's file.
                        holder.tv_single_choice_Question.setTextColor(mContext.getResources().getColor(R.color.gray));
                        holder.tv_single_choice_Question.setOnClickListener(null);
                        //Display Image according to Ques Type from Embedded Class
                        if (mList.get(position).getQuestion_id().getQ_type_id() == 2 && mList.get(position).getQuestion_id().getImage() != null) {
                            // An image question needs both an image object and a serving URL;
                            // Picasso then fetches the picture in the background and fills the
                            // row's ImageView when it arrives.
                            if (mList.get(position).getQuestion_id().getImage().getServingUrl() != null) {

                                holder.iv_image_single_type.setVisibility(View.VISIBLE);
                                holder.tv_single_choice_Question.setTextColor(mContext.getResources().getColor(R.color.gray));
                                // Falls back to a single space when the question text is null,
                                // giving a label such as "Q. 4 -  " rather than "Q. 4 - null".
                                String question_str = " ";
                                if (mList.get(position).getQuestion_id().getQuestion() != null) {
                                    if (mList.get(position).getQuestion_id().getQuestion() != null) {
                                        question_str = mList.get(position).getQuestion_id().getQuestion();
                                    }
                                }
                                holder.tv_single_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + question_str);
                                Picasso.with(mContext).load(mList.get(position).getQuestion_id().getImage().getServingUrl()).into(holder.iv_image_single_type);

                            }
                        } else {
                            // Hidden for any other q_type_id so that a recycled row does not show
                            // the previous question's picture.
                            holder.iv_image_single_type.setVisibility(View.GONE);
                        }

                        /*** pdf ***/
                        if (mList.get(position).getQuestion_id().getQ_type_id() == 3 && mList.get(position).getQuestion_id().getPdf() != null && mList.get(position).getQuestion_id().getPdf().getFilename()!=null) {

                            // A PDF question needs a pdf object with a file name. The label is the
                            // question followed by the file name on a new line; for example, seq
                            // 3, text "Read" and file "a.pdf" give "Q. 3 - Read\n --- a.pdf".
                            String question_str = " ";
                            if (mList.get(position).getQuestion_id().getQuestion() != null) {
                                if (mList.get(position).getQuestion_id().getQuestion() != null) {
                                    question_str = mList.get(position).getQuestion_id().getQuestion();
                                }
                            }

                            holder.iv_image_single_type.setVisibility(View.GONE);
                            SpannableString question_name = new SpannableString("Q. "+ mList.get(position).getQuestion_id().getSeq() + " - " + question_str +"\n --- "+ mList.get(position).getQuestion_id().getPdf().getFilename());
                            UnderlineSpan uSpan = new UnderlineSpan();
                            // The underline spans the whole label, from index 0 to its length, so
                            // the question text and file name read together as one link, coloured
                            // by link_color just below.
                            question_name.setSpan(uSpan, 0, question_name.length(), 0);
                            holder.tv_single_choice_Question.setText(question_name);
                            holder.tv_single_choice_Question.setTextColor(mContext.getResources().getColor(R.color.link_color));

                            // The handler reads the item at the position captured when this row
                            // was bound, and it checks the download path again at tap time, doing
                            // nothing when the path is missing.
                            holder.tv_single_choice_Question.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (mList.get(position).getQuestion_id().getPdf() != null && mList.get(position).getQuestion_id().getPdf().getDownload_file_path() != null) {

                                            String pdf_download_link = "https://storage.googleapis.com"+mList.get(position).getQuestion_id().getPdf().getDownload_file_path();

                                            // ACTION_VIEW with an https URI lets the system choose
                                            // an app that handles web links. If none is installed,
                                            // startActivity throws ActivityNotFoundException,
                                            // which the catch prints.
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            i.setData(Uri.parse(pdf_download_link));
                                            mContext.startActivity(i);
                                        }
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }
                            });

                        }
                        /*** pdf ***/

                    }

                } else
                if (mList.get(position).getQuestion_id().getType_id() == 2) { //multiple
                    // This branch follows the single-answer steps but fills the checkbox layout,
                    // and its answer line may list more than one correct option.
                    holder.CV_Single_type_question.setVisibility(View.GONE);
                    holder.CV_Multiple_type_question.setVisibility(View.VISIBLE);
                    holder.CV_Subjective_type_question.setVisibility(View.GONE);

                    holder.tv_MM_multiple.setText("MM: " + mList.get(position).getQuestion_id().getMax_marks());
                    holder.tv_MO_Multiple.setText("" + mList.get(position).getMarks());

                    // tv_answer is shared by all three layouts and is hidden by the subjective
                    // branch, so it has to be made visible again here.
                    holder.tv_answer.setVisibility(View.VISIBLE);

                    // check if option is correct for answer
                    StringBuilder correctAnswers = new StringBuilder();
                    // This loop runs before the options null check further down, so a null options
                    // list throws here and the outer catch ends the bind, leaving the rest of the
                    // row as it was.
                    for (QuestionOptions optionSelection: mList.get(position).getOptions()) {
                        // For a multiple-choice question with several correct options, all of
                        // them are listed in the answer line, separated by commas.
                        if (optionSelection.isIs_correct()) correctAnswers.append(correctAnswers.length() > 0 ? ", " : "").append(optionSelection.getOption());
                    }
                    // For options A (correct), B and C (correct), the builder holds "A, C", giving
                    // "Ans : A, C"; if none is flagged correct the line reads "Ans : ".
                    holder.tv_answer.setText("Ans : " + correctAnswers);

                    if (mList.get(position).getMarks() == 0) {
                        holder.tv_MO_Multiple.setTextColor(mContext.getResources().getColor(R.color.dark_red));
                    } else {
                        holder.tv_MO_Multiple.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    }

                    // When the question text is null, only the sequence number is shown, for
                    // example "Q. 7", instead of appending "null".
                    if (mList.get(position).getQuestion_id().getQuestion() != null) {
                        holder.tv_multiple_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + mList.get(position).getQuestion_id().getQuestion());

                    } else {
                        holder.tv_multiple_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq());
                    }
                    // Cleared so that a recycled row which showed a PDF question does not keep
                    // opening that question's file; the PDF block below sets a new listener when
                    // it applies.
                    holder.tv_multiple_choice_Question.setOnClickListener(null);

                    //Display Image according to Ques Type from Embedded Class
                    if (mList.get(position).getQuestion_id().getQ_type_id() == 2 && mList.get(position).getQuestion_id().getImage() != null) {
                        // Same image handling as the single-answer branch, but drawn into the
                        // multiple-type image view with the label in gray.
                        if (mList.get(position).getQuestion_id().getImage().getServingUrl() != null) {

                            holder.iv_image_multiple_type.setVisibility(View.VISIBLE);
                            holder.tv_multiple_choice_Question.setTextColor(mContext.getResources().getColor(R.color.gray));
                            String question_str = " ";
                            if (mList.get(position).getQuestion_id().getQuestion() != null) {
                                if (mList.get(position).getQuestion_id().getQuestion() != null) {
                                    question_str = mList.get(position).getQuestion_id().getQuestion();
                                }
                            }
                            holder.tv_multiple_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + question_str);
                            Picasso.with(mContext).load(mList.get(position).getQuestion_id().getImage().getServingUrl()).into(holder.iv_image_multiple_type);

                        }
                    } else {
                        // Hidden whenever the question is not an image question, so a reused
                        // holder shows no leftover picture.
                        holder.iv_image_multiple_type.setVisibility(View.GONE);
                    }

                    /*** pdf ***/
                    if (mList.get(position).getQuestion_id().getQ_type_id() == 3 && mList.get(position).getQuestion_id().getPdf() != null && mList.get(position).getQuestion_id().getPdf().getFilename()!=null) {

                        // Here the file name follows a newline and a space without the " --- "
                        // marker used in the single-answer label; for example, seq 3, "Read" and
                        // "a.pdf" give "Q. 3 - Read\n a.pdf".
                        String question_str = " ";
                        if (mList.get(position).getQuestion_id().getQuestion() != null) {
                            if (mList.get(position).getQuestion_id().getQuestion() != null) {
                                question_str = mList.get(position).getQuestion_id().getQuestion();
                            }
                        }

                        holder.iv_image_single_type.setVisibility(View.GONE);
                        SpannableString question_name = new SpannableString("Q. "+ mList.get(position).getQuestion_id().getSeq() + " - "  + question_str + "\n " + mList.get(position).getQuestion_id().getPdf().getFilename());
                        UnderlineSpan uSpan = new UnderlineSpan();
                        question_name.setSpan(uSpan, 0, question_name.length(), 0);
                        holder.tv_multiple_choice_Question.setText(question_name);
                        holder.tv_multiple_choice_Question.setTextColor(mContext.getResources().getColor(R.color.link_color));

                        // Lambda form of the same tap handler: it builds the Cloud Storage link
                        // from the download path at tap time and opens it with ACTION_VIEW,
                        // printing any exception.
                        holder.tv_multiple_choice_Question.setOnClickListener(view -> {
                            try {
                                if (mList.get(position).getQuestion_id().getPdf() != null && mList.get(position).getQuestion_id().getPdf().getDownload_file_path() != null) {

                                    String pdf_download_link = "https://storage.googleapis.com"+mList.get(position).getQuestion_id().getPdf().getDownload_file_path();

                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(pdf_download_link));
                                    mContext.startActivity(i);
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        });

                    }
                    /*** pdf ***/

                    if (mList.get(position).getOptions()!=null && mList.get(position).getOptions().size()>0) {
                        if (mList.get(position).getOptions().size() == 4) {
                            holder.CB_Answer_1.setText(mList.get(position).getOptions().get(0).getOption());
                            holder.CB_Answer_2.setText(mList.get(position).getOptions().get(1).getOption());
                            holder.CB_Answer_3.setText(mList.get(position).getOptions().get(2).getOption());
                            holder.CB_Answer_4.setText(mList.get(position).getOptions().get(3).getOption());

                            holder.CB_Answer_1.setVisibility(View.VISIBLE);
                            holder.CB_Answer_2.setVisibility(View.VISIBLE);
                            holder.CB_Answer_3.setVisibility(View.VISIBLE);
                            holder.CB_Answer_4.setVisibility(View.VISIBLE);

                        } else if (mList.get(position).getOptions().size() == 3) {
                            holder.CB_Answer_1.setText(mList.get(position).getOptions().get(0).getOption());
                            holder.CB_Answer_2.setText(mList.get(position).getOptions().get(1).getOption());
                            holder.CB_Answer_3.setText(mList.get(position).getOptions().get(2).getOption());
                            holder.CB_Answer_4.setVisibility(View.GONE);

                            holder.CB_Answer_1.setVisibility(View.VISIBLE);
                            holder.CB_Answer_2.setVisibility(View.VISIBLE);
                            holder.CB_Answer_3.setVisibility(View.VISIBLE);
                        } else if (mList.get(position).getOptions().size() == 2) {
                            holder.CB_Answer_1.setText(mList.get(position).getOptions().get(0).getOption());
                            holder.CB_Answer_2.setText(mList.get(position).getOptions().get(1).getOption());
                            holder.CB_Answer_3.setVisibility(View.GONE);
                            holder.CB_Answer_4.setVisibility(View.GONE);

                            holder.CB_Answer_1.setVisibility(View.VISIBLE);
                            holder.CB_Answer_2.setVisibility(View.VISIBLE);
                        }

                        // Each box is set both ways from its option's isSelected flag, so checks
                        // left by a recycled row are overwritten rather than kept; with options
                        // flagged false, true, false, true, boxes 2 and 4 end up checked.
                        if (mList.get(position).getOptions().get(0).isSelected()){
                            holder.CB_Answer_1.setChecked(true);
                        } else {
                            holder.CB_Answer_1.setChecked(false);
                        }

                        if (mList.get(position).getOptions().get(1).isSelected()){
                            holder.CB_Answer_2.setChecked(true);
                        } else {
                            holder.CB_Answer_2.setChecked(false);
                        }

                        if (mList.get(position).getOptions().get(2).isSelected()){
                            holder.CB_Answer_3.setChecked(true);
                        } else {
                            holder.CB_Answer_3.setChecked(false);
                        }

                        if (mList.get(position).getOptions().get(3).isSelected()){
                            holder.CB_Answer_4.setChecked(true);
                        } else {
                            holder.CB_Answer_4.setChecked(false);
                        }

                    }

                }
                else
                if (mList.get(position).getQuestion_id().getType_id() == 3) { //subjective type
                    // The subjective branch shows only the free-text layout, with the stored
                    // answer written into the input field.
                    holder.CV_Single_type_question.setVisibility(View.GONE);
                    holder.CV_Multiple_type_question.setVisibility(View.GONE);
                    holder.CV_Subjective_type_question.setVisibility(View.VISIBLE);

                    holder.tv_MM_subjective.setText("MM: " + mList.get(position).getQuestion_id().getMax_marks());
                    holder.tv_MO_subjective.setText("" + mList.get(position).getMarks());

                    // The shared answer line is hidden because a free-text question has no option
                    // marked correct; the other two branches make it visible again when the holder
                    // is reused.
                    holder.tv_answer.setVisibility(View.GONE);

                    if (mList.get(position).getMarks() == 0) {
                        holder.tv_MO_subjective.setTextColor(mContext.getResources().getColor(R.color.dark_red));
                    } else {
                        holder.tv_MO_subjective.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    }

                    // The stored answer is written when present. A null answer clears the
                    // field.
                    if (mList.get(position).getAnswer()!=null) { // set the answer in subjective type
                        holder.et_messgae_desc.setText(mList.get(position).getAnswer());
                    } else {
                        holder.et_messgae_desc.setText("");
                    }

                    // As in the multiple-answer branch, a null question text leaves the label as
                    // "Q. " plus the sequence number.
                    if (mList.get(position).getQuestion_id().getQuestion() != null) {
                        holder.tv_subjective_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + mList.get(position).getQuestion_id().getQuestion());

                    } else {
                        holder.tv_subjective_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq());
                    }
                    // Cleared for the same reason as in the other branches: only the PDF block
                    // below may attach a handler, and a reused row must not keep an old one.
                    holder.tv_subjective_choice_Question.setOnClickListener(null);

                    //Display Image according to Ques Type from Embedded Class
                    if (mList.get(position).getQuestion_id().getQ_type_id() == 2 && mList.get(position).getQuestion_id().getImage() != null) {
                        if (mList.get(position).getQuestion_id().getImage().getServingUrl() != null) {

                            // Image questions show the picture above a gray label built the same
                            // way as the plain label, with a single space standing in for missing
                            // question text.
                            holder.iv_image_subjective_type.setVisibility(View.VISIBLE);
                            holder.tv_subjective_choice_Question.setTextColor(mContext.getResources().getColor(R.color.gray));
                            String question_str = " ";
                            if (mList.get(position).getQuestion_id().getQuestion() != null) {
                                if (mList.get(position).getQuestion_id().getQuestion() != null) {
                                    question_str = mList.get(position).getQuestion_id().getQuestion();
                                }
                            }
                            holder.tv_subjective_choice_Question.setText("Q. " + mList.get(position).getQuestion_id().getSeq() + " - " + question_str);
                            Picasso.with(mContext).load(mList.get(position).getQuestion_id().getImage().getServingUrl()).into(holder.iv_image_subjective_type);

                            holder.iv_image_subjective_type.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mList.get(position).getQuestion_id().getImage().getServingUrl();

                                }
                            });

                        }
                    } else {
                        // Hidden for non-image questions so that a reused holder does not keep the
                        // picture of the row it last showed.
                        holder.iv_image_subjective_type.setVisibility(View.GONE);
                    }

                    /*** pdf ***/
                    if (mList.get(position).getQuestion_id().getQ_type_id() == 3 && mList.get(position).getQuestion_id().getPdf() != null && mList.get(position).getQuestion_id().getPdf().getFilename()!=null) {

                        // The PDF label here has the same layout as the multiple-answer one: the
                        // question text, then a newline, a space and the file name, all
                        // underlined.
                        String question_str = " ";
                        if (mList.get(position).getQuestion_id().getQuestion() != null) {
                            if (mList.get(position).getQuestion_id().getQuestion() != null) {
                                question_str = mList.get(position).getQuestion_id().getQuestion();
                            }
                        }

                        // The picture is hidden for PDF questions, so the underlined file name is
                        // the only attachment shown in the row.
                        holder.iv_image_subjective_type.setVisibility(View.GONE);
                        SpannableString question_name = new SpannableString("Q. "+ mList.get(position).getQuestion_id().getSeq() + " - " + question_str +"\n " + mList.get(position).getQuestion_id().getPdf().getFilename());
                        UnderlineSpan uSpan = new UnderlineSpan();
                        question_name.setSpan(uSpan, 0, question_name.length(), 0);
                        holder.tv_subjective_choice_Question.setText(question_name);
                        holder.tv_subjective_choice_Question.setTextColor(mContext.getResources().getColor(R.color.link_color));

                        // Tapping the label opens the file through ACTION_VIEW once a download
                        // path is present, using the position captured at bind time; failures are
                        // printed instead of thrown.
                        holder.tv_subjective_choice_Question.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (mList.get(position).getQuestion_id().getPdf() != null && mList.get(position).getQuestion_id().getPdf().getDownload_file_path() != null) {

                                        String pdf_download_link = "https://storage.googleapis.com"+mList.get(position).getQuestion_id().getPdf().getDownload_file_path();

                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(pdf_download_link));
                                        mContext.startActivity(i);
                                    }
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                        });

                    }
                    /*** pdf ***/

                }
            }
        } catch (Exception ex) {
            // Any exception while binding is printed and swallowed, so the row keeps whatever was
            // set before the failure and the list keeps scrolling.
            ex.printStackTrace();
        }
    }

    /**
     * Shows the image at ServingUrl in a dialog. The window background is made transparent so only
     * the layout's own content is visible, and Picasso loads the picture into iv_Attachments in
     * the background.
     */
    private void mShowImage(Context mContext, String ServingUrl) {
        try {
            final Dialog mDialog;
            mDialog = new Dialog(mContext);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mDialog.setContentView(R.layout.layout_for_image_question);
            ImageView iv_Attachments = mDialog.findViewById(R.id.iv_Attachments);

            // ImageMatrixTouchHandler rewrites the view's image matrix on touch, which lets the
            // picture be pinched and dragged; it is given the dialog's context rather than
            // mContext.
            iv_Attachments.setOnTouchListener(new ImageMatrixTouchHandler(mDialog.getContext()));

            Picasso.with(mContext).load(ServingUrl).into(iv_Attachments);

            // Errors while building or showing the dialog, such as a layout without the
            // iv_Attachments id, which leaves the view null, are printed instead of thrown.
            mDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts every item, including ones whose question_id is null or whose type_id is unknown;
        // those rows are still created, but binding writes nothing new into them.
        return mList.size();
    }

    /**
     * Keeps references to the widgets of all three layouts so that one holder can show any
     * question type; findViewById runs once per holder here instead of on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Single-answer widgets: RG_Question is cleared on each bind, the four radio buttons carry
         * up to four options, and tv_MM_single and tv_MO_single take the getMax_marks and getMarks
         * values.
         */
        private LinearLayout CV_Single_type_question;private TextView tv_single_choice_Question;private ImageView iv_image_single_type;private RadioGroup RG_Question;private RadioButton RB_Answer_1, RB_Answer_2, RB_Answer_3, RB_Answer_4;private TextView tv_MM_single;private TextView tv_MO_single;

        /**
         * Multiple-answer widgets: each checkbox is set on its own from the option at the same
         * index, and the last two are hidden when there are fewer than four options.
         */
        private LinearLayout CV_Multiple_type_question; private TextView tv_multiple_choice_Question;private ImageView iv_image_multiple_type;private CheckBox CB_Answer_1, CB_Answer_2, CB_Answer_3, CB_Answer_4;private TextView tv_MM_multiple;private TextView tv_MO_Multiple;

        /**
         * Subjective widgets: et_messgae_desc is an input field, but the adapter only writes the
         * stored answer into it and never reads text back.
         */
        private LinearLayout CV_Subjective_type_question; private TextView tv_subjective_choice_Question;private ImageView iv_image_subjective_type;private TextInputEditText et_messgae_desc;private TextView tv_MM_subjective;private TextView tv_MO_subjective;
        /**
         * Shared by all three layouts; the bind makes it visible for the single and multiple types
         * and hides it for the subjective type.
         */
        private TextView tv_answer;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Every id has to exist in layout_for_exam_review; a missing one leaves its field
            // null, and the first bind that touches it throws into the outer catch.
            CV_Single_type_question=itemView.findViewById(R.id.CV_Single_type_question);
            tv_single_choice_Question=itemView.findViewById(R.id.tv_single_choice_Question);
            iv_image_single_type=itemView.findViewById(R.id.iv_image_single_type);
            RG_Question=itemView.findViewById(R.id.RG_Question);
            RB_Answer_1=itemView.findViewById(R.id.RB_Answer_1);
            RB_Answer_2=itemView.findViewById(R.id.RB_Answer_2);
            RB_Answer_3=itemView.findViewById(R.id.RB_Answer_3);
            RB_Answer_4=itemView.findViewById(R.id.RB_Answer_4);
            tv_MM_single=itemView.findViewById(R.id.tv_MM_single);
            tv_MO_single=itemView.findViewById(R.id.tv_MO_single);

            CV_Multiple_type_question=itemView.findViewById(R.id.CV_Multiple_type_question);
            tv_multiple_choice_Question=itemView.findViewById(R.id.tv_multiple_choice_Question);
            iv_image_multiple_type=itemView.findViewById(R.id.iv_image_multiple_type);
            CB_Answer_1=itemView.findViewById(R.id.CB_Answer_1);
            CB_Answer_2=itemView.findViewById(R.id.CB_Answer_2);
            CB_Answer_3=itemView.findViewById(R.id.CB_Answer_3);
            CB_Answer_4=itemView.findViewById(R.id.CB_Answer_4);
            tv_MM_multiple=itemView.findViewById(R.id.tv_MM_multiple);
            tv_MO_Multiple=itemView.findViewById(R.id.tv_MO_Multiple);

            CV_Subjective_type_question=itemView.findViewById(R.id.CV_Subjective_type_question);
            tv_subjective_choice_Question=itemView.findViewById(R.id.tv_subjective_choice_Question);
            iv_image_subjective_type=itemView.findViewById(R.id.iv_image_subjective_type);
            et_messgae_desc=itemView.findViewById(R.id.et_messgae_desc);
            tv_MM_subjective=itemView.findViewById(R.id.tv_MM_subjective);
            tv_MO_subjective=itemView.findViewById(R.id.tv_MO_subjective);

            tv_answer=itemView.findViewById(R.id.tv_answer);

        }
    }

}
