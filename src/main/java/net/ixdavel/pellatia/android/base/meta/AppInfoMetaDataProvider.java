/*
 * Builds an "AppInfo" metadata record from the package name and from the version name and code in
 * the injected config, anew on each call.
 */
package net.ixdavel.pellatia.android.base.meta;

import android.content.Context;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.logger.meta.MetaData;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;

public class AppInfoMetaDataProvider implements MetaDataProvider {

    private static final String META_DATA_SOURCE = "AppInfo";

    private final Context context;
    private final PellatiaConfig pellatiaConfig;

    public AppInfoMetaDataProvider(final Context context,
                                   final PellatiaConfig pellatiaConfig) {
        this.context = context;
        this.pellatiaConfig = pellatiaConfig;
    }

    @Override
    public MetaData getMetaData() {
        final MetaData metaData = new MetaData(META_DATA_SOURCE);

        // Any exception while filling in entries is only logged at debug level, so the caller
        // still gets the record with whatever entries were put before the failure.
        try {
            metaData.put("ApplicationId", context.getPackageName());
            metaData.put("VersionName", pellatiaConfig.getVersionName());
            metaData.put("VersionCode", pellatiaConfig.getVersionCode());
        } catch (Exception e) {
            GMLog.INSTANCE.d("Could not assemble AppInfo " + e);
        }
        return metaData;
    }
}
