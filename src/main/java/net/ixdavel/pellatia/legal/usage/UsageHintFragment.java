/*
 * Full-screen page that lists ten usage hints under a toolbar whose back arrow pops the fragment
 * back stack. onCreateView inflates the layout and, through initViews, wires the toolbar, a
 * vertical LinearLayoutManager and an empty UsageHintAdapter. Each onResume rebuilds the hint list
 * from string and drawable resources and pushes it into that adapter. This relies on the adapter
 * already existing, which holds because onCreateView runs before onResume. onActivityCreated asks
 * for window insets to be dispatched again, so the top padding set up on the app bar can take
 * effect.
 */
package net.ixdavel.pellatia.legal.usage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment;
import net.ixdavel.pellatia.android.utils.ViewUtils;

public class UsageHintFragment extends PellatiaFragment {

    /**
     * Fixed tag string that callers can use to add or find this fragment in a FragmentManager.
     */
    public static final String FRAGMENT_TAG = "UsageHintFragment";
    private View parentView;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private UsageHintAdapter usageHintAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_usage_hints, null);
        initViews();

        return parentView;
    }

    private void initViews() {
        initToolbar();

        // The adapter starts with no items; its content arrives in onResume.
        usageHintAdapter = new UsageHintAdapter();
        recyclerView = parentView.findViewById(com.pellatia.logistics.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(usageHintAdapter);
    }

    private void initToolbar() {
        toolbar = parentView.findViewById(pellatia.map.mapbox.R.id.toolbar);
        // The back arrow reverses the most recent back-stack transaction of the activity's
        // FragmentManager.
        toolbar.setNavigationOnClickListener(view -> getActivity().getSupportFragmentManager()
                .popBackStack());
        ViewUtils.applyWindowInsetPaddingTop((parentView.findViewById(R.id.appBarLayout)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here re-reads the hint strings each time the page becomes visible.
        applyUsageHints();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has returned the view, so getView is non-null and the hierarchy
        // receives a fresh insets pass.
        ViewCompat.requestApplyInsets(getView());
    }

    private void applyUsageHints() {
        List<UsageHintAdapter.UsageHintViewModel> viewModels = createViewModels();
        usageHintAdapter.setUsageHintViewModels(viewModels);
        // Required because setUsageHintViewModels does not notify the RecyclerView itself.
        usageHintAdapter.notifyDataSetChanged();
    }

    private List<UsageHintAdapter.UsageHintViewModel> createViewModels() {
        // The order of these adds is the display order: ten entries, each pairing title_N and
        // content_N with drawable ic_usage_hint_NN.
        List<UsageHintAdapter.UsageHintViewModel> usageHintViewModels = new ArrayList<>();

        usageHintViewModels.add(createUsageHintViewModel(R.string.title_1, R.string.content_1, R.drawable.ic_usage_hint_01));
        usageHintViewModels.add(createUsageHintViewModel(R.string.title_2, R.string.content_2, R.drawable.ic_usage_hint_02));
        usageHintViewModels.add(createUsageHintViewModel(R.string.title_3, R.string.content_3, R.drawable.ic_usage_hint_03));
        usageHintViewModels.add(createUsageHintViewModel(R.string.title_4, R.string.content_4, R.drawable.ic_usage_hint_04));
        usageHintViewModels.add(createUsageHintViewModel(R.string.title_5, R.string.content_5, R.drawable.ic_usage_hint_05));
        usageHintViewModels.add(createUsageHintViewModel(R.string.title_6, R.string.content_6, R.drawable.ic_usage_hint_06));
        usageHintViewModels.add(createUsageHintViewModel(R.string.title_7, R.string.content_7, R.drawable.ic_usage_hint_07));
        usageHintViewModels.add(createUsageHintViewModel(R.string.title_8, R.string.content_8, R.drawable.ic_usage_hint_08));
        usageHintViewModels.add(createUsageHintViewModel(R.string.title_9, R.string.content_9, R.drawable.ic_usage_hint_09));
        usageHintViewModels.add(createUsageHintViewModel(R.string.title_10, R.string.content_10, R.drawable.ic_usage_hint_10));

        return usageHintViewModels;
    }

    private UsageHintAdapter.UsageHintViewModel createUsageHintViewModel(int title, int content, int icon) {
        // The arguments are resource ids. getString resolves them against the fragment's context,
        // so the fragment must be attached, which holds during onResume.
        return new UsageHintAdapter.UsageHintViewModel(getString(title), getString(content), icon);
    }

}
