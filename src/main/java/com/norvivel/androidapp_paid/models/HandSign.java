/*
 * Holds one hand sign: a letter, a language id, an image number and optional phonetics. form
 * builds one from a property-list dictionary, and the Parcelable members let it pass between
 * Android components.
 */
package com.norvivel.androidapp_paid.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dd.plist.NSDictionary;

public class HandSign implements Parcelable {
    public String letter;
    public int langId;
    public int imageId;
    public String phonetics;

    public static HandSign form(NSDictionary dict) {
        HandSign lp = new HandSign();
        try {
            lp.letter = dict.get("letter").toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A NullPointerException here, as when the key is absent, leaves phonetics empty rather
        // than null, which getWithPhonetic relies on.
        try {
            lp.phonetics = dict.get("phonetics").toString();
        } catch (NullPointerException ex) {
            lp.phonetics = "";
        }
        // Unlike letter and phonetics, a missing or non-numeric languageID or imageName makes the
        // whole call throw.
        lp.langId = Integer.parseInt(dict.get("languageID").toString());
        lp.imageId = Integer.parseInt(dict.get("imageName").toString());
        return lp;
    }

    @Override
    public String toString() {
        return "HandSign{" +
                "letter='" + letter + '\'' +
                ", langId=" + langId +
                ", imageId=" + imageId +
                ", phonetics='" + phonetics + '\'' +
                '}';
    }

    public String getWithPhonetic() {
        // Example: letter A with phonetics A or empty gives A; with phonetics ah it gives A [ah].
        if (phonetics.equals(letter)  || phonetics.equals(""))
            return  letter;
        return  letter + " [" + phonetics + "]";
    }

    public int getResId(Context c) {
        // For imageId 12 this looks up drawable hand_12, and getIdentifier returns 0 if none
        // exists.
        return c.getResources().getIdentifier("hand_"+imageId, "drawable", c.getPackageName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order, so the two must change
        // together.
        dest.writeString(this.letter);
        dest.writeInt(this.langId);
        dest.writeInt(this.imageId);
        dest.writeString(this.phonetics);
    }

    public HandSign() {
    }

    protected HandSign(Parcel in) {
        this.letter = in.readString();
        this.langId = in.readInt();
        this.imageId = in.readInt();
        this.phonetics = in.readString();
    }

    public static final Creator<HandSign> CREATOR = new Creator<HandSign>() {
        @Override
        public HandSign createFromParcel(Parcel source) {
            return new HandSign(source);
        }

        @Override
        public HandSign[] newArray(int size) {
            return new HandSign[size];
        }
    };
}
