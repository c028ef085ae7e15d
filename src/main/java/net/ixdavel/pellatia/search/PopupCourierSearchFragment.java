/*
 * Search fragment variant that adds an options button to the result list, which opens a popup with
 * an add-to-trip action. initViews registers this fragment as the adapter's options listener. A
 * click on a search entry whose entity is a ListEntry builds and shows the menu. Choosing the
 * action calls addToChosenEntries and shows a toast, either success or failure, with the entry
 * title in bold.
 */
package net.ixdavel.pellatia.search;

import android.view.View;
import android.widget.PopupMenu;

import com.pellatia.dev.R;

import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider;
import net.ixdavel.pellatia.android.base.ui.ListEntry;
import net.ixdavel.pellatia.android.base.ui.OptionsButtonClickListener;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.utils.PopUpMenuUtils;

@Deprecated
public class PopupCourierSearchFragment extends CourierSearchFragment implements OptionsButtonClickListener {


    @Override
    public void onOptionsButtonClicked(View view, Object clickedEntry) {
        // Clicks on anything other than a SearchEntry that wraps a ListEntry are ignored, so no
        // menu appears for them.
        if (clickedEntry instanceof SearchEntryProvider.SearchEntry) {
            SearchEntryProvider.SearchEntry searchEntry = (SearchEntryProvider.SearchEntry) clickedEntry;
            if (searchEntry.getEntity() instanceof ListEntry)
                buildSearchOptionsPopUpMenu(view, (ListEntry) searchEntry.getEntity()).show();
        }
    }

    private PopupMenu buildSearchOptionsPopUpMenu(View view, final ListEntry searchEntry) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.inflate(R.menu.search_entry_pop_up);
        PopUpMenuUtils.enableIcons(getContext(), popupMenu);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.addToTrip:
                    // Both branches put the title into the string resource and then bold that same
                    // title inside the formatted text. Only the resource differs, chosen by the
                    // boolean returned from addToChosenEntries.
                    if (addToChosenEntries(searchEntry)) {
                        CharSequence message = FormatUtils.boldSubString(String.format(getString(R.string.adding_checkpoint_to_trip), searchEntry.getTitle()), searchEntry.getTitle());
                        PellatiaToast.show(getFragmentActivity(), message, -1);
                    } else {
                        CharSequence message = FormatUtils.boldSubString(String.format(getString(R.string.could_not_add_checkpoint_to_trip), searchEntry.getTitle()), searchEntry.getTitle());
                        PellatiaToast.show(getFragmentActivity(), message, -1);
                    }
                    // Returning true marks the add action as handled; any other menu item falls
                    // through to false.
                    return true;
                default:
                    return false;
            }
        });
        return popupMenu;
    }

    @Override
    protected void initViews(View parentView) {
        super.initViews(parentView);
        // Without this registration, option-button clicks in the list would never reach
        // onOptionsButtonClicked.
        searchListAdapter.setOptionsButtonClickListener(this);
    }
}
