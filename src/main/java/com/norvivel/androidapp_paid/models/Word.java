/*
 * Couples a word's ident, text and magnet; toString gives the text, and getWord returns a new
 * empty WordInfo.
 */
package com.norvivel.androidapp_paid.models;

public class Word {
    public String ident;
    public String word;



    public String magnet;
    public Word(String ident, String word, String magnet) {
        this.ident = ident;
        this.word = word;
        this.magnet = magnet;
    }

    @Override
    public String toString() {
        return word;
    }

    public WordInfo getWord() {
        return new WordInfo();
    }
}
