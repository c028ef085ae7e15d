/*
 * Collects a "DeviceInfo" metadata record at the moment of the call: model, brand, country, API
 * level, locale, form factor, orientation, battery charge and heap figures. Form factor and
 * orientation come from WindowUtils through two small helpers that map booleans to labels. The
 * country comes from the injected CountryCodeProvider.
 */
package net.ixdavel.pellatia.android.base.meta;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.utils.SystemUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.logger.meta.MetaData;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;

public class DeviceInfoMetaDataProvider implements MetaDataProvider {

    private static final String META_DATA_SOURCE = "DeviceInfo";
    private static final String COUNTRY_CODE_KEY = "CountryCode";

    private Context context;
    private CountryCodeProvider countryCodeProvider;

    public DeviceInfoMetaDataProvider(final Context context, final CountryCodeProvider countryCodeProvider) {
        this.context = context;
        this.countryCodeProvider = countryCodeProvider;
    }

    @Override
    public MetaData getMetaData() {
        MetaData metaData = new MetaData(META_DATA_SOURCE);

        // Entries are put in this order; if one throws, the exception is logged and the record
        // keeps only the entries put before it.
        try {
            metaData.put("DeviceName", Build.MODEL);
            metaData.put("Brand", Build.BRAND);
            metaData.put(COUNTRY_CODE_KEY, countryCodeProvider.getCountryCode());
            metaData.put("ApiLevel", Integer.toString(Build.VERSION.SDK_INT));
            // Concatenating with an empty string stores the Locale's toString form, for example
            // en_US.
            metaData.put("Locale", "" + Locale.getDefault());
            metaData.put("DeviceType", getDeviceType());
            metaData.put("Orientation", getOrientation());
            metaData.put("BatteryCharge", "" + SystemUtils.getBatteryCharge(context));
            // Values are in megabytes, for example 50331648 bytes gives 48.0; totalMemory is the
            // heap the runtime currently holds, not only live objects.
            metaData.put("UsedMemory", Runtime.getRuntime().totalMemory() / 1024.0 / 1024.0);
            metaData.put("MaxMemory", Runtime.getRuntime().maxMemory() / 1024.0 / 1024.0);
        } catch (Exception e) {
            GMLog.INSTANCE.d("Could not assemble DeviceInfo " + e);
        }
        return metaData;
    }

    private String getOrientation() {
        return WindowUtils.isLandscape(context) ? "Landscape" : "Portrait";
    }

    private String getDeviceType() {
        return WindowUtils.isTablet(context) ? "Tablet" : "Phone";
    }

}
