/*
 * Keeps a static table of languages, each with an ident string and a short code. loadFromXml fills
 * it from an XML resource laid out as dict, key, string and integer elements, and also fills a map
 * from codes to icon drawable names. loadFromXml must run before getLanguageByIdent or sortByName,
 * which read the array directly. Each instance resolves its display name, share id and icon from
 * app resources keyed by its code.
 */
package com.norvivel.androidapp_paid.models;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Language implements Comparable<Language> {
    /**
     * Null until loadFromXml runs.
     */
    public static Language[] languages;
    /**
     * Maps a code to its icon's drawable name; a code missing here uses the code itself as the
     * drawable name.
     */
    public static  Map<String, String> maping = new HashMap<>();

    public String ident = "";
    public String code = "";
    /**
     * Cached display name, null until getName(Context) resolves it.
     */
    String name;

    private Language() {
    }

    /**
     * Loaded entries always have a non-empty ident, but one that is not a decimal integer throws
     * NumberFormatException.
     */
    public int getIdent() {
        return Integer.parseInt(ident);
    }

    @Override
    public int compareTo(Language another) {
        return code.compareToIgnoreCase(another.code);
    }

    /**
     * Linear scan over the ident strings: returns null when nothing matches, and the loop throws
     * NullPointerException if the table was never loaded.
     */
    public static Language getLanguageByIdent(String id) {
        for (Language l : languages) {
            if (l.ident.equals(id))
                return l;
        }
        return null;
    }

    /**
     * Starts a new Language at each dict start tag and remembers the text of the latest key
     * element. The next string or integer text is stored as code or ident when that key says so.
     * Example: key ident, integer 7, key code, string de yields ident 7 and code de.
     */
    public static void loadFromXml(XmlResourceParser parser) {
        ArrayList<Language> languageList = new ArrayList<>();
        try {
            // Moves past the parser's initial event before its type is read.
            parser.next();
            int eventType = parser.getEventType();
            String tagName = null;
            Language lang = null;
            String tmpKey = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if (tagName.equals("dict"))
                            lang = new Language();
                        break;
                    case XmlPullParser.TEXT:
                        String text = parser.getText();
                        if (tagName.equals("key"))
                            tmpKey = text;
                        else if (tagName.equals("string") || tagName.equals("integer")) {
                            if (tmpKey.equals("code"))
                                lang.code = text;
                            else if (tmpKey.equals("ident"))
                                lang.ident = text;
                            // Clearing the key makes each key apply only to the single value after
                            // it.
                            tmpKey = null;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("dict")) {
                            // Only dicts that set an ident are kept.
                            if (!lang.ident.equals(""))
                                languageList.add(lang);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
        }
        // The array is rebuilt on every call and replaces any earlier table.
        languages = languageList.toArray(new Language[languageList.size()]);
        // The map is filled only here, so it stays empty until loadFromXml runs; repeated calls
        // just overwrite the same entries.
        maping.put("at", "aut");
        maping.put("bg", "bgr");
        maping.put("by", "blr");
        maping.put("br", "bra");
        maping.put("cn", "chn");
        maping.put("cu", "cub");
        maping.put("cs", "cze");
        maping.put("de", "deu");
        maping.put("es", "esp");
        maping.put("ee", "est");
        maping.put("fi", "finland");
        maping.put("fr", "fra");
        maping.put("en", "gbr");
        maping.put("gr", "grc");
        maping.put("hr", "hrv");
        maping.put("in", "ind");
        maping.put("is", "isl");
        maping.put("it", "ita");
        maping.put("ja", "jpn");
        maping.put("lt", "ltu");
        maping.put("lv", "lva");
        maping.put("mx", "mex");
        maping.put("pl", "pol");
        maping.put("pt", "prt");
        maping.put("ro", "rom");
        maping.put("ru", "rus");
        maping.put("sv", "swe");
        maping.put("tr", "tur");
        maping.put("ua", "ukr");
        maping.put("un", "un");
        maping.put("us", "usa");
        maping.put("pk", "pak");
        maping.put("ar", "arg");
        maping.put("hi", "inh");
        maping.put("nz", "nzl");
        maping.put("cp", "cyp");
        maping.put("sk", "slk");
        maping.put("cl", "chl");
        maping.put("sy", "syr");
        maping.put("ir", "irn");
        maping.put("au", "aus");
        maping.put("sr", "srb");
        maping.put("dk", "dnk");
        maping.put("be", "blrr");
    }

    public static void sortByName() {
        // Sorts the shared array in place by the default locale's collation of the cached names,
        // which only getName(Context) sets.
        final Collator collator = Collator.getInstance(Locale.getDefault());
        Comparator<Language> comparator = new Comparator<Language>() {
            public int compare(Language a, Language b) {
                return collator.compare(a.name, b.name);
            }
        };
        Arrays.sort(languages, comparator);
    }

    @Override
    public String toString() {
        return code;
    }

    public Drawable getIcon(Context c) {
        int id = getIconId(c);
       // Resources.getDrawable throws NotFoundException for id 0, which getIconId returns when no
       // drawable has that name.
       return  c.getResources().getDrawable(id);
    }

    public int getIconId(Context c) {
        System.out.println("XXXXXXXXXXXXXXXXXXXXX"+code + " " + maping.containsKey(code));

        int id;
        // Example: code en looks up drawable gbr; an unmapped code such as xx looks up drawable
        // xx.
        if(maping.containsKey(code))
            id = c.getResources().getIdentifier(maping.get(code), "drawable", c.getPackageName());
        else
            id = c.getResources().getIdentifier(code, "drawable", c.getPackageName());
        return id;
    }

    public String getName(Context c) {
        // Resolves once and caches the result. For code de it reads string lang_de, and if that is
        // missing it caches Unknown:de instead.
        if (name == null) {
            try {
                int id = c.getResources().getIdentifier("lang_" + code,
                        "string", c.getPackageName());
                name = c.getResources().getString(id);
            } catch (Resources.NotFoundException ex) {
                name = "Unknown:" + code;
            }
        }
        return name;
    }

    /**
     * Returns only the cached name, which is null if getName(Context) has not run.
     */
    public String getName() {
        return name;
    }

    public String getShareId(Context c) {
        String id;
        try {
            // A missing share_ string gives id 0, so getString throws and the plain code is
            // returned.
            int strid = c.getResources().getIdentifier("share_" + code, "string", c.getPackageName());
            id = c.getResources().getString(strid);


        } catch (Resources.NotFoundException ex) {
            id = code;
        }
        return  id;
    }
}
