/*
 * Chooses between two metric distance converters on each call. While SystemUtils.isCharging
 * reports true for the context, it delegates to the detailed converter, and otherwise to the plain
 * one. The charging state is read again for every conversion, so the same length can format
 * differently once the device is plugged in or unplugged.
 */
package net.ixdavel.pellatia.ui.converters.distance;

import android.content.Context;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.android.utils.SystemUtils;

public class BatteryAwareMetricDistanceConverter implements DistanceConverter {
    private final Context context;
    private final DetailedMetricDistanceConverter detailedMetricDistanceConverter;
    private final MetricDistanceConverter metricDistanceConverter;

    public BatteryAwareMetricDistanceConverter(Context context,
                                               DetailedMetricDistanceConverter detailedMetricDistanceConverter,
                                               MetricDistanceConverter metricDistanceConverter) {
        this.context = context;
        this.detailedMetricDistanceConverter = detailedMetricDistanceConverter;
        this.metricDistanceConverter = metricDistanceConverter;
    }

    @Override
    public Result convert(Length length) {
        return SystemUtils.isCharging(context) ? detailedMetricDistanceConverter.convert(length)
                : metricDistanceConverter.convert(length);
    }
}
