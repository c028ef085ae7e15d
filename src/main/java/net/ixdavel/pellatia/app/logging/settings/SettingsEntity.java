/*
 * Plain data holder that Gson maps to and from JSON. Each field is bound by @SerializedName to a
 * capitalised key such as "MapStyle". A key missing from the input leaves a String field null and
 * a boolean field false.
 */
package net.ixdavel.pellatia.app.logging.settings;

import com.google.gson.annotations.SerializedName;

public class SettingsEntity {

    @SerializedName("MapStyle")
    public String mapStyle;

    @SerializedName("NightMode")
    public String nightMode;

    @SerializedName("NavigationViewMode")
    public String navigationViewMode;

    @SerializedName("AutoRouteOverview")
    public boolean autoRouteOverview;

    @SerializedName("EnforcementSound")
    public boolean enforcementSound;

    @SerializedName("ReadTrafficInfo")
    public boolean readTrafficInfo;

    @SerializedName("RainbowRoute")
    public boolean rainbowRoute;

    @SerializedName("VoiceCommands")
    public boolean voiceCommands;

    @SerializedName("HomeLocationSet")
    public boolean homeLocationSet;
}
