/*
 * Plays a single audio track from a fixed URL in a large player view, with a scrollable list of
 * hard-coded topic names. onCreate binds the views, sets up the toolbar, fills the list through
 * AdapterForLearningDloag tagged "Audio" and starts playback straight away. Back and destroy both
 * pause the player if it is still playing.
 */
package com.db.nascorp.demo.StudentLogin.Activities.ELearning;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arges.sepan.argmusicplayer.Models.ArgAudio;
import com.arges.sepan.argmusicplayer.PlayerViews.ArgPlayerLargeView;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForLearningDloag;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayerActivity extends AppCompatActivity {

    private ArgPlayerLargeView mArgPlayerView;
    private RecyclerView mRecyclerViewTopicsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);

        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvHeader = toolbar.findViewById(R.id.toolbar_title);
        tvHeader.setText(getResources().getString(R.string.AudioPlayer));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Ten topic labels are added twice in the same order, giving twenty rows.
        List<String> listOfTopics = new ArrayList<>();
        listOfTopics.add("English topic 1");
        listOfTopics.add("Hindi topic 2");
        listOfTopics.add("Math topic 3");
        listOfTopics.add("Computer topic 4");
        listOfTopics.add("Social Science topic 5");
        listOfTopics.add("Science topic 6");
        listOfTopics.add("History topic 7");
        listOfTopics.add("Art & Craft topic 8");
        listOfTopics.add("Communication topic 9");
        listOfTopics.add("Extra Curricular Activities topic 10");
        listOfTopics.add("English topic 1");
        listOfTopics.add("Hindi topic 2");
        listOfTopics.add("Math topic 3");
        listOfTopics.add("Computer topic 4");
        listOfTopics.add("Social Science topic 5");
        listOfTopics.add("Science topic 6");
        listOfTopics.add("History topic 7");
        listOfTopics.add("Art & Craft topic 8");
        listOfTopics.add("Communication topic 9");
        listOfTopics.add("Extra Curricular Activities topic 10");

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewTopicsDialog.setLayoutManager(linearLayoutManager);
        mRecyclerViewTopicsDialog.setItemAnimator(new DefaultItemAnimator());
        // Fixed size is declared because the list is never changed after this point.
        mRecyclerViewTopicsDialog.setHasFixedSize(true);
        // The "Audio" argument is passed to the shared adapter alongside the list.
        final AdapterForLearningDloag adapterForLearningDloag = new AdapterForLearningDloag(this, listOfTopics, "Audio");
        mRecyclerViewTopicsDialog.setAdapter(adapterForLearningDloag);
        adapterForLearningDloag.notifyDataSetChanged();

        // Playback begins as soon as the screen is created, with no user action.
        mPlayAudioFromUrl("Sample Artist", "Sound Tests and Clips", "https://dl.espressif.com/dl/audio/ff-16b-2c-44100hz.mp3");

    }

    /**
     * Wraps the three strings as a URL-backed ArgAudio and starts it at once; the first argument
     * becomes the player's title and the second its singer.
     */
    public void mPlayAudioFromUrl(String songTitle, String singerNAme, String urlToGet) {
        ArgAudio argAudio = ArgAudio.createFromURL(songTitle, singerNAme, urlToGet);
        mArgPlayerView.play(argAudio);
    }

    private void findViewByIDs() {
        mArgPlayerView = findViewById(R.id.mArgPlayerLargeView);
        mRecyclerViewTopicsDialog = findViewById(R.id.mRecyclerViewTopicsDialog);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Pausing before leaving keeps audio from carrying on after the screen closes.
        if (mArgPlayerView.isPlaying()) {
            mArgPlayerView.pause();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Also paused here, since the activity can be destroyed without a back press.
        if (mArgPlayerView.isPlaying()) {
            mArgPlayerView.pause();
        }
        super.onDestroy();
    }
}
