/*
 * Enumerates language codes, each paired with a short label that toString returns instead of the
 * constant name. LangPair finds constants through valueOf on a Language's code and sorts by them,
 * so any code a Language carries needs a constant here, and declaration order sets that sort
 * order.
 */
package com.norvivel.androidapp_paid.models;

public enum ISOCodes {
        at("at", "AUT"),
        bg("bg", "BGR"),
        by("by", "BLRR"),
        br("br", "BRA"),
        cn("cn", "CHN"),
        cu("cu", "CUB"),
        cs("cs", "CZE"),
        de("de", "DEU"),
        es("es", "ESP"),
        ee("ee", "EST"),
        fi("fi", "FIN"),
        fr("fr", "FRA"),
        en("en", "GBR"),
        gr("gr", "GRC"),
        hr("hr", "HRV"),
        in("in", "IND"),
        is("is", "ISL"),
        it("it", "ITA"),
        ja("ja", "JPN"),
        lt("lt", "LTU"),
        lv("lv", "LVA"),
        mx("mx", "MEX"),
        pl("pl", "POL"),
        pt("pt", "PRT"),
        ro("ro", "ROM"),
        ru("ru", "RUS"),
        sv("sv", "SWE"),
        tr("tr", "TUR"),
        ua("ua", "UKR"),
        un("un", "UN"),
        us("us", "USA"),
        pk("pk", "PAK"),
        cp("cp", "CYR"),
        hi("hi", "INH"),
        be("be", "BLR"),
        ar("ar", "ARG"),
        nz("nz", "NZL"),
        sk("sk", "SVK"),
        cl("cl", "CHL"),
        sy("sy", "SYR"),
        ir("ir", "IRN"),
        au("au", "AUS"),
        sr("sr", "SRB"),
        dk("dk", "DNK");

    /**
     * For every constant this repeats the constant's own name.
     */
    public String lang;

    ISOCodes(String lang, String iso) {
        this.lang = lang;
        this.iso = iso;
    }

    @Override
    public String toString() {
        return iso;
    }

    public String iso;
}
