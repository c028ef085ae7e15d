/*
 * Fills BusinessHoursActivity's injected field. injectMembers asks the provider for a
 * TourRepository on every call and passes it to the static injectTourRepository, which assigns it
 * directly.
 */
package net.ixdavel.pellatia.businesshours;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.TourRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BusinessHoursActivity_MembersInjector implements MembersInjector<BusinessHoursActivity> {
  // A provider is held instead of an instance, so each injection asks it afresh and the
  // component's scoping decides whether the same repository comes back.
  private final Provider<TourRepository> tourRepositoryProvider;

  public BusinessHoursActivity_MembersInjector(Provider<TourRepository> tourRepositoryProvider) {
    this.tourRepositoryProvider = tourRepositoryProvider;
  }

  public static MembersInjector<BusinessHoursActivity> create(
      Provider<TourRepository> tourRepositoryProvider) {
    return new BusinessHoursActivity_MembersInjector(tourRepositoryProvider);
  }

  @Override
  public void injectMembers(BusinessHoursActivity instance) {
    injectTourRepository(instance, tourRepositoryProvider.get());
  }

  @InjectedFieldSignature("net.ixdavel.pellatia.businesshours.BusinessHoursActivity.tourRepository")
  public static void injectTourRepository(BusinessHoursActivity instance,
      TourRepository tourRepository) {
    // The assignment is a direct field write, so tourRepository must stay public and non-final.
    instance.tourRepository = tourRepository;
  }
}
