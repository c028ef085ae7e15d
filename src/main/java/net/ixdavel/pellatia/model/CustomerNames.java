/*
 * Groups fixed string constants for use elsewhere, plus the GO array of three identifier strings.
 * The interface declares no methods, and its fields are implicitly public, static and final.
 */
package net.ixdavel.pellatia.model;

@Deprecated
public interface CustomerNames {
    String WINDISCH = "Windisch";
    String TRACKCODE = "trackcode";
    String UPS = "UPS";
    String AUSTRIAN_POST = "PostBrief";
    String SWISS_POST = "SwissPost";
    String DB_SCHENKER = "DBSchenker";
    String DIEKMANN = "Diekmann";
    String B_S_LOGISTIK = "Sample_Courier";
    String NOX = "NOX";
    String KLADE = "Klade";
    String HERMES = "Hermes";
    String NEWWEYS = "newWEYS";
    String IXDAVEL = "Ixdavel";
    String PREMIUM = "Premium";
    String GOEHA_REFORMKOST = "GoeHa-Reformkost";

    /**
     * The array reference is final, but its elements can still be reassigned by any caller.
     */
    static String[] GO = new String[]{
            "c1fbb061-45ba-e0ed-6dd1-4aa49499be46",
            "32360c13-5675-93bf-32a7-ffc406716142",
            "3da332b9-b07a-4cef-7046-3472a75567da",
    };
}
