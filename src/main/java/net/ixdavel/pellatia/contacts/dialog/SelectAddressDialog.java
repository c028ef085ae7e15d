/*
 * Shows a bottom sheet listing a contact's places and makes the tapped place the contact's default
 * by moving it to the front of its place list. The contact must be given through setContact before
 * the sheet resumes, because onResume builds the list from it. A tap reorders the places on that
 * contact object, then writes the change back into the list stored under "STORED_CONTACTS" by
 * replacing the entry whose id matches. The sheet then closes.
 */
package net.ixdavel.pellatia.contacts.dialog;

import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ixdavel.pellatia.android.base.ui.widget.DialogListAdapter;
import net.ixdavel.pellatia.android.base.ui.widget.sheet.PellatiaBottomSheetDialogFragment;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.contacts.R;
import net.ixdavel.pellatia.contacts.model.Contact;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.model.Place;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class SelectAddressDialog extends PellatiaBottomSheetDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Inflated root of the sheet, kept so initViews can find the list view inside it.
     */
    private View dialogLayout;

    /**
     * Contact being edited. Its place list is reordered in place, so the change shows in this
     * object even when nothing is persisted.
     */
    private Contact mContact;

    private DialogListAdapter mDialogListAdapter;

    /**
     * Backing list handed to the adapter in initViews, so the adapter and this list stay paired
     * for the dialog's lifetime.
     */
    private final List<DialogListAdapter.ListEntry> mListEntries = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view becomes the sheet content.
        dialogLayout = inflater.inflate(R.layout.choose_address_dialog, null);
        // Must run after inflation, since it looks up the list view inside dialogLayout.
        initViews();

        return dialogLayout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // With no contact set the list stays empty. Rebuilding on every resume keeps the entries
        // in step with the current place order.
        if (mContact != null)
            initListViewContent(mContact);
    }

    public void setContact(Contact contact) {
        mContact = contact;
    }

    private void initListViewContent(Contact contact) {
        // Clearing first keeps a second resume from appending the same places twice.
        mListEntries.clear();
        for (int i = 0; i < contact.getPlaces().size(); i++) {
            Place place = contact.getPlaces().get(i);
            DialogListAdapter.ListEntry listEntry;

            // Index 0 is the default place, the one setDefaultPlace moves to the front, so only
            // that entry gets the coloured "currently selected" subtitle.
            if (i == 0) {
                listEntry = new DialogListAdapter.ListEntry(place.getTitle(),
                        FormatUtils.style(getString(R.string.contact_place_currently_selected),
                                new CharacterStyle[]{new ForegroundColorSpan(getResources().getColor(R.color.primary))}));
            } else {
                listEntry = new DialogListAdapter.ListEntry(place.getTitle());
            }

            // Entries are added in place order, so a list position equals the index into
            // getPlaces() that onItemClick uses.
            mDialogListAdapter.add(listEntry);
        }
    }

    private void initViews() {
        ListView listView = dialogLayout.findViewById(R.id.dialogList);
        mDialogListAdapter = new DialogListAdapter(getContext(), mListEntries);
        listView.setAdapter(mDialogListAdapter);
        // Taps go to onItemClick on this fragment.
        listView.setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //move selected address to first position.

        setDefaultPlace(position);

        // Reads the persisted contact list fresh. The reordered mContact is swapped in and stored
        // only when that list exists and holds a contact with the same id.
        List<Contact> contacts = PersistenceManager.loadItems("STORED_CONTACTS");

        if (contacts != null && updateContactInCollection(contacts)) {
            PersistenceManager.storeItems(contacts, "STORED_CONTACTS");
        }

        dismiss();
    }

    //Find the changed contact and replace;
    private boolean updateContactInCollection(List<Contact> contacts) {
        boolean found = false;
        // Stops at the first id match because found turns true.
        for (int i = 0; i < contacts.size() && !found; i++) {
            Contact contact = contacts.get(i);
            if (StringUtils.equals(contact.getId(), mContact.getId())) {
                // Swaps every element equal to the stored entry for the edited mContact, so the
                // stored list carries the new place order.
                Collections.replaceAll(contacts, contact, mContact);
                found = true;
            }
        }
        return found;
    }

    private void setDefaultPlace(int index) {
        // Example: places [A, B, C] with position 2 becomes [A, B] after the remove, then [C, A,
        // B] after the insert at 0.
        Place place = mContact.getPlaces().remove(index);
        mContact.getPlaces().add(0, place);
    }
}
