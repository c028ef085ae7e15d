/*
 * Reports this app's network traffic as a "DataUsage" metadata record covering the interval since
 * the previous measurement. The constructor takes a baseline of received and sent kilobytes for
 * the process UID. Each getMetaData call reads the current totals, emits the difference from the
 * baseline with the baseline's timestamp, and then resets the baseline, so consecutive calls cover
 * back-to-back intervals.
 */
package net.ixdavel.pellatia.android.base.meta;

import android.net.TrafficStats;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.core.logger.meta.MetaData;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;
import net.ixdavel.pellatia.core.utils.FormatUtils;

public class DataUsageMetaDataProvider implements MetaDataProvider {

    private long kiloBytesIn;
    private long kiloBytesOut;
    private long measurementStart;

    public DataUsageMetaDataProvider() {
        updateProperties(getKiloBytesIn(), getKiloBytesOut());
    }

    /**
     * Integer division truncates, so 1536 bytes count as 1 kilobyte.
     */
    private long getKiloBytesOut() {
        return TrafficStats.getUidTxBytes(android.os.Process.myUid()) / 1024;
    }

    private long getKiloBytesIn() {
        return TrafficStats.getUidRxBytes(android.os.Process.myUid()) / 1024;
    }

    @Override
    public MetaData getMetaData() {
        long currentKiloBytesIn = getKiloBytesIn();
        long currentKiloBytesOut = getKiloBytesOut();

        MetaData metaData = createMetaData(currentKiloBytesIn, currentKiloBytesOut);

        // Must run after createMetaData, which still reads the old baseline fields; in the other
        // order every delta would be zero.
        updateProperties(currentKiloBytesIn, currentKiloBytesOut);
        return metaData;
    }

    private void updateProperties(long currentKiloBytesIn, long currentKiloBytesOut) {
        kiloBytesIn = currentKiloBytesIn;
        kiloBytesOut = currentKiloBytesOut;
        measurementStart = System.currentTimeMillis();
    }

    private MetaData createMetaData(long currentKiloBytesIn, long currentKiloBytesOut) {
        MetaData metaData = new MetaData("DataUsage");

        metaData.put("KiloBytesIn", Long.toString((currentKiloBytesIn - kiloBytesIn)));
        metaData.put("KiloBytesOut", Long.toString((currentKiloBytesOut - kiloBytesOut)));
        // The time shown is when the previous baseline was taken, not the time of this call.
        metaData.put("Since", FormatUtils.convertTo(measurementStart, "yyyy-MM-dd-HH:mm:ss"));

        GMLog.INSTANCE.d(metaData.toString());

        return metaData;
    }

}
