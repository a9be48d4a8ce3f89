/*
 * Holds a word with lists of videos and images, and derives an image address and a Word from the
 * first entry of each list.
 */
package com.norvivel.androidapp_paid.models;

import java.util.List;

public class WordInfo {
    public String Word;
    List<VideoData> VideoData;
    List<IdWrapper> ImageData;

    @Override
    public String toString() {
        return "WordInfo{" +
                "Word='" + Word + '\'' +
                ", VideoData=" + VideoData +
                ", ImageData=" + ImageData +
                '}';
    }

    public boolean hasImage() {
        return ImageData.size() > 0;
    }

    public String getImageUrl() {
        // Uses only the first image, so an empty list makes get throw IndexOutOfBoundsException;
        // hasImage tells when one exists.
        return "https://media.norvivel.com/image/200/" + ImageData.get(0).id + ".jpg";
    }

    public String getFirstVideoId() {
        return  VideoData.get(0).id;
    }
    public Word getWord() {
        // The first video's id becomes the new Word's ident.
        return new Word(getFirstVideoId(), Word, "XXX");
    }
}
