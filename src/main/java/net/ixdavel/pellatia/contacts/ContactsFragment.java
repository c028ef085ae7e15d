/*
 * Shows the contacts stored by the repository in a list, refreshes that list through a sync job,
 * and offers matching contacts as search results. Views are built in onActivityCreated after
 * onAttach has injected the dependencies, and setDrawerLayout must have supplied the drawer before
 * the list is dragged or the toolbar's navigation button is tapped. Loads triggered by a
 * persistence change run on a single background thread and reach the adapter through the injected
 * handler. Each full adapter change then refreshes the empty-state view and whether the toolbar
 * may collapse. A chosen contact, from the list or from search, goes to the workflow interceptor
 * together with a runnable that notifies the list-entry listeners.
 */
package net.ixdavel.pellatia.contacts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.infrastructure.DrawerEntry;
import net.ixdavel.pellatia.android.base.infrastructure.ITabEntry;
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.ui.ListEntry;
import net.ixdavel.pellatia.android.base.ui.OptionsButtonClickListener;
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaListFragment;
import net.ixdavel.pellatia.android.base.ui.fragment.OnListEntryClickListener;
import net.ixdavel.pellatia.android.base.ui.view.PellatiaFloatingActionButton;
import net.ixdavel.pellatia.android.base.ui.widget.recyler.OnItemClickListener;
import net.ixdavel.pellatia.android.base.workflow.GeoCodingWorkflowInterceptor;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.android.utils.PermissionUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.contacts.dialog.SelectAddressDialog;
import net.ixdavel.pellatia.contacts.model.Contact;
import net.ixdavel.pellatia.contacts.permission.ContactsPermissionHandler;
import net.ixdavel.pellatia.contacts.permission.ContactsPermissionSearchEntryProvider;
import net.ixdavel.pellatia.contacts.repository.ContactsRepository;
import net.ixdavel.pellatia.contacts.repository.SyncContactsJob;
import net.ixdavel.pellatia.core.PayloadRunnable;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;

/**
 * Acts at once as a tab and drawer page, a list and options-button listener, a search provider and
 * a persisted-item listener; each callback below serves one of these roles.
 */
public class ContactsFragment extends PellatiaListFragment implements ITabEntry, DrawerEntry, OptionsButtonClickListener, SearchEntryProvider, PersistenceProvider.OnPersistedItemChangedListener, OnItemClickListener<Contact> {

    /**
     * Request code that the sync button passes to permissionRequestHandler;
     * onRequestPermissionsResult acts only on results carrying this code.
     */
    public static final int MY_PERMISSION_REQUEST_CONTACTS = 22;
    /**
     * Upper bound on the entries filterEntries returns, so five matching contacts yield three
     * entries.
     */
    public static final int MAX_CONTACT_SEARCH_RESULTS = 3;

    private static final String TAG = "ContactsFragment";

    /**
     * Handed to the workflow interceptor by onItemClick. When run, it passes its payload, cast to
     * ListEntry, to every listener in the inherited onListEntrySelectedListener collection, so the
     * payload must be a ListEntry or the cast throws.
     */
    private final PayloadRunnable<Routable> payloadRunnable = new PayloadRunnable<Routable>() {
        @Override
        public void run() {
            for (OnListEntryClickListener clickListener : ContactsFragment.this.onListEntrySelectedListener) {
                clickListener.onListEntrySelected((ListEntry) getPayload());
            }
        }
    };
    /**
     * Has one worker thread, so loads queued by onPersistedItemChanged run one at a time in
     * submission order; it is shut down in onDestroy.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private View parentView;
    private RecyclerView contactsRecyclerView;
    private View infoWrapper;
    @Inject
    public ContactsAdapter contactsAdapter;
    @Inject
    public ContactsRepository contactsRepository;
    private DrawerLayout drawerLayout;
    @Inject
    public PermissionRequestHandler permissionRequestHandler;
    private PellatiaFloatingActionButton syncContactsButtonWrapper;
    @Inject
    public Handler handler;
    @Inject
    public GeoCodingWorkflowInterceptor workflowInterceptor;
    @Inject
    public ContactsPermissionSearchEntryProvider contactsPermissionSearchEntryProvider;
    @Inject
    public ContactsPermissionHandler contactsPermissionHandler;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach and before init, because init dereferences the
        // injected search entry provider and would fail on a null field.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        contactsPermissionSearchEntryProvider.init(this);
    }

    /**
     * Needs parentView from onCreateView and is called once, from onActivityCreated.
     */
    private void initViews() {
        GMLog.d(TAG, "initViews");

        appBarLayout = parentView.findViewById(R.id.appBarLayout);

        /* Initialize contacts list view */
        contactsRecyclerView = parentView.findViewById(R.id.contacts_list_view);
        contactsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contactsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        contactsRecyclerView.addItemDecoration(getItemDecoration());
        contactsRecyclerView.setAdapter(contactsAdapter);
        contactsAdapter.setOptionsButtonClickListener(this);
        contactsAdapter.setOnItemClickListener(this);
        contactsAdapter.setOptionsButtonClickListener(this);

        // Only onChanged is overridden, so only full notifications such as notifyDataSetChanged
        // refresh the empty-state view; range notifications do not.
        contactsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateInfoViewState();
            }
        });

        contactsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the list is being dragged, the drawer may not intercept touches, so the
                // sideways part of a drag does not move it; every other scroll state passes false
                // and lifts the block. drawerLayout is read when the event fires and must be set
                // by then.
                drawerLayout.requestDisallowInterceptTouchEvent(newState == RecyclerView.SCROLL_STATE_DRAGGING);
            }
        });

        infoWrapper = parentView.findViewById(R.id.infoWrapper);
        syncContactsButtonWrapper = parentView.findViewById(R.id.syncContactsButtonWrapper);

        syncContactsButtonWrapper.setOnClickListener(v -> {
            // Syncing needs both read and write permission. If either is missing, both are
            // requested, and the answer arrives in onRequestPermissionsResult under
            // MY_PERMISSION_REQUEST_CONTACTS.
            if (PermissionUtils.hasPermission(getContext(), Manifest.permission.READ_CONTACTS) && PermissionUtils.hasPermission(getContext(), Manifest.permission.WRITE_CONTACTS)) {
                syncContacts();
            } else {
                permissionRequestHandler.requestPermission(this, MY_PERMISSION_REQUEST_CONTACTS, Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS));
            }
        });

        initToolbar();
        // Sets the collapse state once here, possibly with an empty adapter; it is set again after
        // every full adapter change.
        handleToolbarCollapseState();
    }

    private DividerItemDecoration getItemDecoration() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        // Above API 19 the app's divider drawable replaces the default; on 19 and below the
        // decoration keeps the theme's list divider.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            itemDecoration.setDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.divider));
        }

        return itemDecoration;
    }

    private void initToolbar() {
        toolbar = parentView.findViewById(R.id.toolbar);
        // The navigation button closes every open drawer, so drawerLayout must be set before it is
        // tapped.
        toolbar.setNavigationOnClickListener((v) -> drawerLayout.closeDrawers());
        ViewUtils.applyWindowInsetPaddingTop(appBarLayout);
    }

    private void updateInfoViewState() {
        // An empty adapter shows the info view: 0 items gives VISIBLE and 4 items give GONE. The
        // collapse state is recomputed afterwards because it also depends on emptiness.
        final int visibility = contactsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE;
        infoWrapper.setVisibility(visibility);
        handleToolbarCollapseState();
    }

    private void handleToolbarCollapseState() {
        if (!isExpandAllowed()) {
            ViewUtils.lockToolbarCollapse(contactsRecyclerView, appBarLayout);
        } else {
            ViewUtils.unlockToolbarCollapse(contactsRecyclerView, appBarLayout);
        }
    }

    private boolean isExpandAllowed() {
        // Expansion is allowed only on a phone in portrait with a non-empty list; a tablet,
        // landscape orientation or an empty adapter locks the toolbar.
        return !WindowUtils.isTablet(getContext()) && !WindowUtils.isLandscape(getContext()) && !contactsAdapter.isEmpty();
    }

    private void updateSyncButtonState() {
        // Only READ_CONTACTS is checked here. With it granted the button shrinks; without it the
        // button is enlarged.
        if (PermissionUtils.hasPermission(getContext(), Manifest.permission.READ_CONTACTS)) {
            AnimationUtils.shrinkView(syncContactsButtonWrapper);
        } else {
            AnimationUtils.enlargeView(syncContactsButtonWrapper);
        }
    }

    /**
     * Called from the executor thread or from the sync listener. The adapter data replacement and
     * the notification are posted through handler, so both run on the handler's
     * thread. If the repository throws, the error is logged and the adapter keeps its previous
     * contents.
     */
    private void loadContacts() {
        try {
            final Collection<Contact> contacts = contactsRepository.getContacts();
            // The contacts are copied into a new list before posting, so the posted task hands the
            // adapter a list that this method no longer touches.
            final List<Contact> contactList = new ArrayList<>(contacts);
            handler.post(() -> {
                contactsAdapter.setAll(contactList);
                // The notification reaches the observer registered in initViews, which updates the
                // empty-state view.
                contactsAdapter.notifyDataSetChanged();
            });
        } catch (Exception e) {
            GMLog.e(e);
        }
    }

    /**
     * Opens the address picker for one contact; it is reached only from the options menu, where
     * that item is visible only for contacts with more than one place.
     */
    private void showSelectAddressDialog(Contact contact) {
        SelectAddressDialog adressDialog = new SelectAddressDialog();
        adressDialog.setContact(contact);
        adressDialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Started from onResume, from the sync button when both permissions are held, and after a
     * granted permission request. Only a finished sync reloads the list; onStart and onFailed
     * leave the shown contacts unchanged.
     */
    private void syncContacts() {
        contactsRepository.syncContacts(new SyncContactsJob.SyncContactsListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished(List<Contact> syncedContacts) {
                loadContacts();
            }

            @Override
            public void onFailed(Exception exception) {
            }
        });
    }

    @Override
    public String getTitle(Context context) {
        return context.getResources().getString(R.string.contacts);
    }

    @Override
    public void onDrawerOpened() {
        // The adapter field stays null until onAttach injects it, hence the check; otherwise the
        // list is redrawn each time the drawer opens.
        if (contactsAdapter != null) {
            contactsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDrawerClosed() {

    }

    @Override
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the contacts request code leads to a toast or a sync, but the sync button state is
        // refreshed for every result before the base class sees it.
        if (requestCode == MY_PERMISSION_REQUEST_CONTACTS) {
            if (!PermissionUtils.isPermissionGranted(grantResults)) {
                PellatiaToast.show(getFragmentActivity(), R.string.hint_missing_permission_contact, -1);
            } else {
                syncContacts();
            }
        }
        updateSyncButtonState();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the view is kept for initViews.
        parentView = inflater.inflate(R.layout.fragment_contacts, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps this fragment, its fields and its executor across
        // configuration changes.
        setRetainInstance(true);
        // initViews must come first, because updateInfoViewState reads infoWrapper and the adapter
        // state that initViews wires up.
        initViews();
        updateInfoViewState();
        initialized();
        // This listener is removed again in onDestroy.
        PersistenceManager.registerItemChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSyncButtonState();
        // A sync starts on every resume, without the permission check that the sync button
        // performs.
        syncContacts();
        updateInfoViewState();
        if (isExpandAllowed()) {
            appBarLayout.setExpanded(true, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before shutdown stops further persisted-item changes from queuing loads;
        // tasks already queued still run, because shutdown does not cancel them.
        PersistenceManager.unregisterItemChangedListener(this);
        ((ExecutorService) executor).shutdown();
    }

    @Override
    public void onOptionsButtonClicked(View v, Object listObject) {
        // The second argument carries the Contact. Anything else makes this cast throw.
        final Contact contact = (Contact) listObject;
        PopupMenu popup = new PopupMenu(getContext(), v);
        popup.inflate(R.menu.menu_contact_options);

        // Hides the default-address item unless there is a choice: one place hides it, and two or
        // more show it.
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getItemId() == R.id.changeDefaultAddress) {
                item.setVisible(contact.getPlaces().size() > 1);
            }
        }

        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.modifyInContacts) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contact.getContactId()));
                intent.setData(uri);
                getFragmentActivity().startActivity(intent);
            } else if (id == R.id.changeDefaultAddress) {
                showSelectAddressDialog(contact);
            }
            // Every item click counts as consumed, including ids not handled above.
            return true;
        });
        popup.show();
    }

    @Override
    public List<SearchEntry> filterEntries(String searchString) {
        try {
            // A sorted copy leaves the repository's collection in its original order. Names are
            // compared case-sensitively, and a null name throws into the catch below, giving an
            // empty result.
            List<Contact> searchedContacts = new ArrayList<>(contactsRepository.getContacts());
            Collections.sort(searchedContacts, (o1, o2) -> o1.getName().compareTo(o2.getName()));
            // "whiteList" filter
            for (int i = 0; i < searchedContacts.size(); i++) {
                final Contact contact = searchedContacts.get(i);
                if (!isQueryMatchingContact(searchString, contact)) {
                    searchedContacts.remove(i);
                    // Stepping back one index rechecks the slot that the removal shifted the next
                    // contact into. For example, in [A, B, C], removing B at index 1 makes the
                    // next pass check C at index 1.
                    i--;
                }
            }

            final List<SearchEntry> result = new ArrayList<>();

            // Filtering runs even without permission, but entries are produced only when the
            // handler is enabled and reports contacts permission; otherwise the result is empty.
            if (contactsPermissionHandler.getEnabled() && contactsPermissionHandler.getHasContactsPermission()) {
                for (Contact contact : searchedContacts) {
                    result.add(new ContactSearchEntry(contact, this));
                    // The size is checked after each add, so the loop stops at exactly
                    // MAX_CONTACT_SEARCH_RESULTS entries.
                    if (result.size() >= MAX_CONTACT_SEARCH_RESULTS) {
                        break;
                    }
                }
            }

            return result;
        } catch (
                Exception e) {
            // Any failure while reading, sorting or filtering yields an empty list instead of
            // propagating.
            GMLog.e(TAG, e);
            return Collections.emptyList();
        }
    }

    private boolean isQueryMatchingContact(String query, Contact contact) {
        // A null contact never matches. Otherwise the query must occur, ignoring case, in the
        // title or in the address field.
        return contact != null && (StringUtils.containsIgnoreCase(contact.getTitle(), query) || StringUtils.containsIgnoreCase(contact.getContactAddressField(), query));
    }

    @Override
    public void onSearchEntrySelected(SearchEntry searchEntry, Callback callback) {
        // The permission provider sees every selected entry first. A contact is then handled like
        // a list click, and the callback is told the entry was handled whether it was a contact or
        // not.
        contactsPermissionSearchEntryProvider.onSearchEntrySelected(searchEntry, callback);

        if (searchEntry.getEntity() instanceof Contact) {
            onItemClick((Contact) searchEntry.getEntity());
        }

        callback.onHandled();
    }

    @Override
    public void onPersistedItemChanged(String key) {
        // Only the stored-contacts key triggers a reload, and the reload runs on the executor so
        // the repository read stays off the notifying thread.
        if (StringUtils.equals(key, "STORED_CONTACTS")) {
            executor.execute(this::loadContacts);
        }
    }

    @Override
    public void onItemClick(Contact contact) {
        // Does nothing without a listener collection or a contact. The use time is stamped in
        // milliseconds before the contact goes to the interceptor along with payloadRunnable.
        if (onListEntrySelectedListener != null && contact != null) {
            contact.setUsedTimestamp(System.currentTimeMillis());
            workflowInterceptor.intercept(contact, payloadRunnable);
        }
    }

    @Override
    public int[] getIcon() {
        // Returns an empty array rather than null.
        return new int[0];
    }

    @Override
    public void onTabLongClick() {

    }

    @Override
    public void onTabSelected() {

    }

    @Override
    public void onSearchEntryDismissed(SearchEntry searchEntry) {
        contactsPermissionSearchEntryProvider.onSearchEntryDismissed(searchEntry);
    }

    /**
     * Non-static, so each entry holds a reference to this fragment. It exposes one contact to
     * search, delegates the title, subtitle and icon path to it, and uses a fixed contact icon
     * with no action button.
     */
    public class ContactSearchEntry extends SearchEntry {
        private final Contact contact;

        public ContactSearchEntry(Contact contact, SearchEntryProvider searchEntryProvider) {
            super(searchEntryProvider);
            this.contact = contact;
        }

        @Override
        public Object getEntity() {
            return contact;
        }

        @Override
        public String getTitle() {
            return contact.getTitle();
        }

        @Override
        public String getSubTitle() {
            return contact.getSubTitle();
        }

        @Override
        public String getIconPath() {
            return contact.getIconPath();
        }

        /**
         * Falls back to the base class search string when the contact has no places.
         */
        @Override
        public String getSearchString() {
            // The first stored address of the contact is used
            return !contact.getPlaces().isEmpty() ? contact.getPlaces().get(0).getAddress().getLabel() : super.getSearchString();
        }

        @Override
        public int getIconId() {
            return R.drawable.ic_place_contact;
        }

        @Override
        public ActionButtonType getActionButtonType() {
            return ActionButtonType.NONE;
        }
    }
}
