/*
 * Carries a language id and the chosen word; the fragments post it on the shared bus when a list
 * item is clicked.
 */
package com.norvivel.androidapp_paid.events;

import com.norvivel.androidapp_paid.models.Word;

public class WordSelectedEvent {
    public int lang;
    public Word word;

    public WordSelectedEvent(int lang, Word word) {
        this.lang = lang;
        this.word = word;
    }

    @Override
    public String toString() {
        return "WordSelectedEvent{" +
                "lang=" + lang +
                ", word=" + word +
                '}';
    }
}
