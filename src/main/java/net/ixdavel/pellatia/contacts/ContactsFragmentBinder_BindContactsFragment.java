/*
 * Dagger module that maps the ContactsFragment class to the factory of its own subcomponent, which
 * lets AndroidSupportInjection.inject find an injector for the fragment.
 */
package net.ixdavel.pellatia.contacts;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ContactsFragmentBinder_BindContactsFragment.ContactsFragmentSubcomponent.class
)
public abstract class ContactsFragmentBinder_BindContactsFragment {
  private ContactsFragmentBinder_BindContactsFragment() {}

  /**
   * The class key is what the per-class lookup matches on.
   */
  @Binds
  @IntoMap
  @ClassKey(ContactsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContactsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ContactsFragmentSubcomponent extends AndroidInjector<ContactsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContactsFragment> {}
  }
}
