package net.ixdavel.pellatia.ui.converters.distance;

import android.content.Context;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.android.utils.SystemUtils;

/**
 * Simple distance converter is used for non charging devices, detailed one when device is charging.
 * Note that these converters are rounding and approximating the output.
 */
public class BatteryAwareMeterConverter implements DistanceConverter {

    private final Context context;
    private final DistanceConverter distanceConverter;
    private final SimpleDistanceConverter simpleDistanceConverter;

    /**
     * The detailed converter is required as a concrete type here, though the field is typed only
     * as DistanceConverter.
     */
    public BatteryAwareMeterConverter(Context context,
                                      DetailedDistanceConverter distanceConverter,
                                      SimpleDistanceConverter simpleDistanceConverter) {
        this.context = context;
        this.distanceConverter = distanceConverter;
        this.simpleDistanceConverter = simpleDistanceConverter;
    }

    @Override
    public Result convert(Length input) {
        // The charging state is read on every call and never cached, so consecutive results can
        // switch between the detailed and the simple format.
        boolean isCharging = SystemUtils.isCharging(context);
        return isCharging
                ? distanceConverter.convert(input)
                : simpleDistanceConverter.convert(input);
    }
}
