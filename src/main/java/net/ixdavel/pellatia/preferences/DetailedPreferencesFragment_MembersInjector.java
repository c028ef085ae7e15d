/*
 * Fills the two @Inject fields of DetailedPreferencesFragment from Dagger providers. create and
 * the constructor only store the providers; injectMembers asks each provider for a value on every
 * call and assigns it through the static setters. The setters write the public fields directly,
 * which is why those fields cannot be private.
 */
package net.ixdavel.pellatia.preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.security.AuthenticationController;

public final class DetailedPreferencesFragment_MembersInjector implements MembersInjector<DetailedPreferencesFragment> {
  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<IntentPublisher> intentPublisherProvider;

  public DetailedPreferencesFragment_MembersInjector(
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<IntentPublisher> intentPublisherProvider) {
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.intentPublisherProvider = intentPublisherProvider;
  }

  public static MembersInjector<DetailedPreferencesFragment> create(
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<IntentPublisher> intentPublisherProvider) {
    return new DetailedPreferencesFragment_MembersInjector(authenticationControllerProvider, intentPublisherProvider);
  }

  @Override
  public void injectMembers(DetailedPreferencesFragment instance) {
    // Each injection calls get on both providers in turn, the authentication controller first and
    // then the intent publisher.
    injectAuthenticationController(instance, authenticationControllerProvider.get());
    injectIntentPublisher(instance, intentPublisherProvider.get());
  }

  /**
   * Static, so the value can be set without an injector instance; it assigns the public field
   * directly.
   */
  public static void injectAuthenticationController(DetailedPreferencesFragment instance,
      AuthenticationController authenticationController) {
    instance.authenticationController = authenticationController;
  }

  public static void injectIntentPublisher(DetailedPreferencesFragment instance,
      IntentPublisher intentPublisher) {
    instance.intentPublisher = intentPublisher;
  }
}
