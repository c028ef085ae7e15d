/*
 * Declares the Hilt entry point, installed in the activity component, through which a
 * BusinessHoursActivity instance receives its injected fields.
 */
package net.ixdavel.pellatia.businesshours;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BusinessHoursActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BusinessHoursActivity_GeneratedInjector {
  void injectBusinessHoursActivity(BusinessHoursActivity businessHoursActivity);
}
