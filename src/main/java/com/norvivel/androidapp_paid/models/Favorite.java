/*
 * Model row for a saved favorite word with its folder, language and magnet; its content URI is
 * built under the same authority string MyProvider declares.
 */
package com.norvivel.androidapp_paid.models;

import android.net.Uri;

import nl.littlerobots.cupboard.tools.provider.UriHelper;

public class Favorite {

    public static final Uri URI;
    public Long _id;
    public String word;
    public String wordId;
    public Folder folder;
    public String language;
    public String magnet;

    static {
        URI = UriHelper.with("com.norvivel.androidapp_paid.provider").getUri(Favorite.class);
    }
}
