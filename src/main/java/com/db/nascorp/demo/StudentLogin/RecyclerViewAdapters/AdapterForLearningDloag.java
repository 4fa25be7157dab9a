/*
 * Binds a list of strings to rows of layout_for_learning_dialog, with the mode string given at
 * construction choosing each row's icon and click action. In "Audio" mode a tap on one of the
 * first ten rows asks the hosting AudioPlayerActivity to play a fixed sample track. In "Youtube"
 * mode a tap opens YoutubePlayerActivity, and "Pdf" rows only get an icon. The holder caches its
 * three views once, and onBindViewHolder refills them each time a row is bound.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.AudioPlayerActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.YoutubePlayerActivity;

import java.util.List;

public class AdapterForLearningDloag extends RecyclerView.Adapter<AdapterForLearningDloag.MyViewHolder> {

    /**
     * Used both to load icons and to start activities. In Audio mode it must be the
     * AudioPlayerActivity itself for a tap to play anything.
     */
    private Context mContext;
    private List<String> mList;
    /**
     * Compared case-insensitively with "Audio", "Youtube" and "Pdf" on every bind. Any other value
     * leaves rows showing only their title, and a null value throws inside the try and is caught
     * there.
     */
    private String mFromWhere;

    public AdapterForLearningDloag(Context mContext, List<String> mList, String mFromWhere) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFromWhere = mFromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_learning_dialog, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {

            // A null or empty list skips binding entirely, so no title, icon or listener is set.
            if (mList != null && mList.size() > 0) {


                // The title is read at the holder's current adapter position rather than at the
                // bind parameter.
                holder.tv_title.setText(mList.get(holder.getAbsoluteAdapterPosition()));

                if (mFromWhere.equalsIgnoreCase("Audio")) {

                    holder.iv_TopicImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.audio));

                    // The listener is replaced on every bind, so a recycled holder takes the
                    // action of its new row.
                    holder.ll_rowSelect.setOnClickListener(v -> {

                        // The cast below is tried only when the context really is the audio
                        // player, so from any other context a tap does nothing. The track is
                        // chosen by the position captured when the row was bound, and rows at
                        // position 10 or later match no branch and play nothing.
                        if (mContext instanceof AudioPlayerActivity) {

                            Toast.makeText(mContext, "Call Back check !", Toast.LENGTH_SHORT).show();

                            // Sample track picked by the bound row position
                            if (position == 0)
                                ((AudioPlayerActivity) mContext).mPlayAudioFromUrl("Sam Carter", "Sound Tests and Audio Player Testing", "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            else if (position == 1)
                                ((AudioPlayerActivity) mContext).mPlayAudioFromUrl("Jordan Lee", "Sound Tests and Audio Player Testing", "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba-online-audio-converter.com_-1.wav");
                            else if (position == 2)
                                ((AudioPlayerActivity) mContext).mPlayAudioFromUrl("Taylor", "Sound Tests and Audio Player Testing", "https://www.learningcontainer.com/wp-content/uploads/2020/02/Sample-FLAC-File.flac");
                            else if (position == 3)
                                ((AudioPlayerActivity) mContext).mPlayAudioFromUrl("Riley Brooks", "Sound Tests and Audio Player Testing", "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            else if (position == 4)
                                ((AudioPlayerActivity) mContext).mPlayAudioFromUrl("Casey", "Sound Tests and Audio Player Testing", "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            else if (position == 5)
                                ((AudioPlayerActivity) mContext).mPlayAudioFromUrl("Sam Carter122", "Sound Tests and Audio Player Testing", "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            else if (position == 6)
                                ((AudioPlayerActivity) mContext).mPlayAudioFromUrl("Sam Carte3333r", "Sound Tests and Audio Player Testing", "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            else if (position == 7)
                                ((AudioPlayerActivity) mContext).mPlayAudioFromUrl("Sam Carter444", "Sound Tests and Audio Player Testing", "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            else if (position == 8)
                                ((AudioPlayerActivity) mContext).mPlayAudioFromUrl("Jordan Lee", "Sound Tests and Audio Player Testing", "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");
                            else if (position == 9)
                                ((AudioPlayerActivity) mContext).mPlayAudioFromUrl("Sam Carter6666", "Sound Tests and Audio Player Testing", "https://www.learningcontainer.com/wp-content/uploads/2020/02/Kalimba.mp3");

                        }

                    });

                } else if (mFromWhere.equalsIgnoreCase("Youtube")) {

                    holder.iv_TopicImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.youtube));

                    // Starts the player with no extras, so every row opens the same screen
                    // whichever title was tapped.
                    holder.ll_rowSelect.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
                        mContext.startActivity(intent);

                    });

                } else if (mFromWhere.equalsIgnoreCase("Pdf")) {
                    // Pdf rows get an icon but no new listener.
                    holder.iv_TopicImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pdf));
                }


            }

        } catch (Exception e) {
            // An exception during bind is printed and swallowed, which leaves the row partly
            // filled instead of stopping the list.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row for each string in the list.
        return mList.size();
    }

    /**
     * The views are looked up once when the holder is created, so binds don't repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_TopicImage;
        private TextView tv_title;
        private LinearLayout ll_rowSelect;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_TopicImage = itemView.findViewById(R.id.iv_TopicImage);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_rowSelect = itemView.findViewById(R.id.ll_rowSelect);
        }
    }
}
