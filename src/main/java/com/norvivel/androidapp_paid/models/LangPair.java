/*
 * Pairs a language with a word id, title and description, ordered by the language's ISOCodes
 * constant. The constructor throws IllegalArgumentException when lang.code matches no constant.
 */
package com.norvivel.androidapp_paid.models;

public class LangPair implements Comparable<LangPair> {
    public final Language lang;
    public final String wordid;
    final ISOCodes iso;
    public final String title;
    public final String descr;
    public LangPair(Language lang, String wordid, String title, String descr) {
        this.lang = lang;
        this.wordid = wordid;
        this.iso = ISOCodes.valueOf(lang.code);
        this.title = title;
        this.descr = descr;
    }

    @Override
    public int compareTo(LangPair another) {
        return iso.compareTo(another.iso);
    }
}
