// Stand-in for ArgPlayer's audio model: keeps the title, singer and URL it is created with.
package com.arges.sepan.argmusicplayer.Models;

public class ArgAudio {

    private final String title;
    private final String singer;
    private final String url;

    private ArgAudio(String title, String singer, String url) {
        this.title = title;
        this.singer = singer;
        this.url = url;
    }

    public static ArgAudio createFromURL(String title, String singer, String url) {
        return new ArgAudio(title, singer, url);
    }

    public String getTitle() {
        return title;
    }

    public String getSinger() {
        return singer;
    }

    public String getUrl() {
        return url;
    }
}
