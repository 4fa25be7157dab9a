// Stand-in for ArgPlayer's large player view: keeps the audio it is told to play and its playing state;
// it plays and draws nothing.
package com.arges.sepan.argmusicplayer.PlayerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.arges.sepan.argmusicplayer.Models.ArgAudio;

public class ArgPlayerLargeView extends View {

    private ArgAudio audio;
    private boolean playing;

    public ArgPlayerLargeView(Context context) {
        super(context);
    }

    public ArgPlayerLargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(ArgAudio audio) {
        this.audio = audio;
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public ArgAudio getAudio() {
        return audio;
    }
}
