/*
 * Shows the current growls as a list whose width follows its widest row, and hides the whole
 * fragment view when no growl remains. Growls arrive through onGrowlsUpdated, which copies them
 * into the adapter and notifies it; the registered DataSetObserver then resizes the list and
 * switches visibility. Updates that come before onActivityCreated are dropped, because the adapter
 * does not exist yet. Clicking a row runs its action and, if the growl is closeable, removes it
 * from the list.
 */
package net.ixdavel.pellatia.growl;

import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;
import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;

public class GrowlFragment extends PellatiaFragment implements AdapterView.OnItemClickListener,
  GrowlRepository.GrowlUpdateListener {
	
	private GrowlAdapter growlAdapter;
	private ListView listView;
	private View parentView;

	/**
	 * Runs on every adapter notify. A failure while resizing is sent to analytics and swallowed,
	 * so the visibility below is still updated.
	 */
	private DataSetObserver growlListObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			try {
				adjustListViewBoundsJob(getView(), listView);
			} catch (Exception e) {
				GMAnalytics.INSTANCE.postError(e, Collections.emptyMap());
			}

			// Calls getView() without a null check, so this should only fire while the view
			// exists, which is why onDestroyView unregisters the observer.
			if (growlAdapter.isEmpty()) {
				getView().setVisibility(View.GONE);
			} else {
				getView().setVisibility(View.VISIBLE);
			}
		}
	};

	private Object mLock = new Object();

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	parentView = inflater.inflate(R.layout.fragment_growl, container, false);
        return parentView;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        initViews();
        // Must come after initViews, because that is where the adapter is created.
        growlAdapter.registerDataSetObserver(growlListObserver);
	}

	private void initViews() {

		// The adapter is kept when the view is recreated, so growls it already holds survive.
		if (growlAdapter == null) {
            growlAdapter = new GrowlAdapter(getActivity());
        }

        listView = parentView.findViewById(R.id.growl_list_view);
		listView.setOnItemClickListener(this);
		listView.setAdapter(growlAdapter);
	}

	/**
	 * Sets the width to the widest row plus 16dp, capped at growl_list_width, or at 45% of the
	 * screen width in landscape. For example, a widest row of 300px plus 16dp taken as 32px gives
	 * 332px; on a 1000px landscape screen the cap is 450, so 332px is kept.
	 */
	private void adjustListViewBoundsJob(View view, ListView listView) {
		if (view != null && listView != null) {
			//get the widest growl in the list and resize view to widest element
			int widestWidth = ViewUtils.getWidestView(view.getContext(), growlAdapter);
			//add 16dp padding for right border
			if (widestWidth != -1) {
				widestWidth = widestWidth + WindowUtils.pxFromDp(view.getContext(), 16.0f);
			}
			int maxViewWidth = view.getContext().getResources().getDimensionPixelSize(R.dimen.growl_list_width);
			if (WindowUtils.isLandscape(getContext())) {
				maxViewWidth = (int) (WindowUtils.getScreenWidth(getContext()) * 0.45);
				GMLog.INSTANCE.d(String.format("in landscape -> new width[%d]", maxViewWidth));
			}
			GMLog.INSTANCE.d(String.format("widestWidth[%d] maxWidth[%d]", widestWidth, maxViewWidth));

			// A value of -1 means no widest row was measured, and the list then takes the full
			// cap.
			if (widestWidth == -1 || widestWidth > maxViewWidth) {
				widestWidth = maxViewWidth;
			}
			ViewUtils.setWidth(listView, widestWidth);

			GMLog.INSTANCE.d(String.format("growl listView.width[%d]", listView.getLayoutParams().width));

			// requestLayout makes the new width take effect, and invalidate redraws the list.
			listView.invalidate();
			listView.requestLayout();
		}
	}


	@Override
    public void onDestroyView() {
		super.onDestroyView();
		try {
			growlAdapter.unregisterDataSetObserver(growlListObserver);
		} catch (Exception e) {
			GMLog.INSTANCE.e(e);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Re-runs the resize and visibility logic so the landscape cap follows the new
		// orientation.
		growlListObserver.onChanged();
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GrowlRepository.Growl growl = (GrowlRepository.Growl) growlAdapter.getItem(position);

        if (growl != null) {
            if (growl.getOnClickRunnable() != null) {
                growl.getOnClickRunnable().run();
            }

            if (growl.isCloseable()) {
                // The growl is marked closed even if the adapter no longer holds it. The notify
                // redraws the list and triggers the observer's resize and hide logic.
                growl.setClosed(true);
            	growlAdapter.removeGrowl(growl);
	            growlAdapter.notifyDataSetChanged();
            }
        }
    }

	@Override
	public void onGrowlsUpdated(Collection<GrowlRepository.Growl> growls) {
        // growlAdapter is null until the views are initialized
		if (growlAdapter != null) {
			// Stores a copy so that removeGrowl changes the adapter's own list and not the
			// caller's collection.
			growlAdapter.setGrowls(new ArrayList<>(growls));
			growlAdapter.notifyDataSetChanged();
		}
	}
}
