package com.norvivel.androidapp_paid;

import com.norvivel.androidapp_paid.models.Word;

/**
 * One entry of a search answer; videoId and imageId are null when the entry has no video or image.
 */
public class BabyWordInfo {
    String title;
    String magnet;
    String videoId;
    String imageId;

    public String getTitle() {
        return title;
    }

    public boolean hasImage() {
        return imageId != null;
    }

    public String getImageUrl() {
        return "https://media.norvivel.com/image/200/" + imageId + ".jpg";
    }

    public Word getWord() {
        return new Word(videoId, title, magnet);
    }

    @Override
    public String toString() {
        return title;
    }
}
