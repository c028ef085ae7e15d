/*
 * Registers ContactsFragment with Dagger's Android injection so that its fields can be injected.
 */
package net.ixdavel.pellatia.contacts;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class ContactsFragmentBinder {
    @ContributesAndroidInjector
    abstract ContactsFragment bindContactsFragment();
}
