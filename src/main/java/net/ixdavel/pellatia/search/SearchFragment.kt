/*
 * Shows a search overlay that draws a view model's state onto a search widget and sends user
 * actions back to that view model. Once the view exists, state is collected while the view is
 * started and the widget's listeners are wired up; onResume turns on query search, fades the view
 * in, and pushes the current state and any query argument. Widget callbacks for text changes,
 * clearing and action buttons go to the view model, while resolved destinations, closing and
 * scanning go out through listener fields the host sets. The moreDialog field ties state to the
 * options dialog: it opens when a selection appears and is cancelled when the selection clears.
 */
package net.ixdavel.pellatia.search

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider
import net.ixdavel.pellatia.android.base.media.ImageProvider
import net.ixdavel.pellatia.android.utils.AnimationUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.core.common.R
import net.ixdavel.pellatia.databinding.FragmentSearchBinding
import net.ixdavel.pellatia.search.widget.ProviderSearchView
import net.ixdavel.pellatia.search.widget.SearchView

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment(), SearchView.SearchViewListener,
        SearchView.OnQueryTextListener {

    /**
     * The host implements this to learn that the search widget closed; it receives this fragment
     * as the DialogInterface.
     */
    interface OnSearchCloseClickedListener {
        fun onSearchCloseClicked(dialogInterface: DialogInterface)
    }

    /**
     * Called with a routable that is never null; both the selection path and the tap path pass
     * this fragment as the dialog.
     */
    interface OnSearchEntryClickedListener {
        fun onSearchEntryClicked(dialogInterface: DialogInterface?, routable: Routable)
    }

    lateinit var binding: FragmentSearchBinding
    /**
     * Must be set before onViewCreated, because initViews passes it to the widget only once.
     */
    var imageProvider: ImageProvider? = null

    @Inject
    lateinit var measurementUnitProvider: MeasurementUnitProvider
    /**
     * Non-null only while the options dialog is open, so repeated state emissions with the same
     * selection do not stack dialogs.
     */
    private var moreDialog: DialogInterface? = null
    var onSearchCloseClickedListener: OnSearchCloseClickedListener? = null
    var scanClickedListener: OnScanClickedListener? = null
    var searchEntryClickedListener: OnSearchEntryClickedListener? = null

    @Inject
    lateinit var searchViewModel: SearchViewModel
    var searchEntryProviders: List<SearchEntryProvider> = listOf()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // The root inflates without a parent and becomes the fragment's view.
        binding = FragmentSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it restarts on each
            // start, so binding is never touched while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchViewModel.state.collect { state -> onStateUpdated(state) }
            }
        }

        initViews()
    }

    private fun initViews() {
        ViewUtils.applyWindowInsetMarginTop(binding.searchView)

        binding.searchView.setImageProvider(imageProvider)

        binding.searchView.onSearchEntrySelectedListener = object :
                ProviderSearchView.OnSearchEntrySelectedListener {
            override fun onSearchEntrySelected(routable: Routable?) {
                // A null routable from the widget is ignored; otherwise the search closes before
                // the host is told.
                if (routable != null) {
                    binding.searchView.closeSearch()

                    if (searchEntryClickedListener != null) {
                        searchEntryClickedListener!!.onSearchEntryClicked(
                                this@SearchFragment,
                                routable
                        )
                    }
                }
            }
        }
        // Query search stays off until onResume turns it on.
        binding.searchView.querySearchEnabled = false
        binding.searchView.measurementUnitProvider = measurementUnitProvider
        binding.searchView.setOnSearchViewListener(this)
        binding.searchView.addOnQueryTextListener(this)
        // The view starts fully transparent; the fade in onResume makes it visible.
        view?.alpha = 0f
    }

    override fun onResume() {
        super.onResume()
        binding.searchView.querySearchEnabled = true
        // The fade lasts 200 ms, and the search field opens only when the fade ends.
        AnimationUtils.fadeInView(view, 200, object : AnimationUtils.AnimationListener {
            override fun onAnimationEnd(view: View?): Boolean {
                binding.searchView.showSearch(true)
                return false
            }

            override fun onAnimationStart(view: View?): Boolean {
                view?.alpha = 1f
                return false
            }

            override fun onAnimationCancel(view: View?): Boolean {
                return false
            }
        })

        // Draws the current state value right away rather than waiting for the collector to emit.
        onStateUpdated(searchViewModel.state.value)

        // The query argument is applied again on every resume.
        arguments?.getString(QUERY)?.let {
            searchViewModel.onQueryChanged(it)
        }
    }

    private fun onStateUpdated(state: SearchViewModel.State) {
        GMLog.d(state.javaClass.simpleName)

        if (state.loading) {
            binding.searchView.showProgress()
        } else {
            binding.searchView.hideProgress()
        }

        binding.searchView.setQuery(state.query)

        // The order of checks matters: no items while loading gives the placeholder, no items when
        // idle gives "no results", and any items are shown even while loading.
        if (state.items.isEmpty() && state.loading) {
            binding.searchView.showResultPlaceHolder()
        } else if (state.items.isEmpty()) {
            binding.searchView.showNoResultsFound()
        } else {
            binding.searchView.applySearchEntries(state.items)
        }

        // The cursor moves only when the state carries a position.
        state.cursorPosition?.let {
            binding.searchView.setCursorPosition(state.cursorPosition)
        }

        // A new dialog opens only if none is open yet; cancelling an open one fires its dismiss
        // listener, which clears moreDialog and informs the view model.
        if (state.selection != null) {
            if (moreDialog == null) showOptionsDialog(context ?: return, state.selection)
        } else {
            moreDialog?.cancel()
        }
    }

    override fun requiresImmersiveMode(): Boolean {
        return false
    }

    override fun onSearchViewShown() {}

    override fun onSearchViewClosed() {
        onSearchCloseClickedListener?.onSearchCloseClicked(this)
    }

    override fun onSearchEntriesUpdated(searchEntries: List<SearchEntry>) { }

    override fun onSearchCleared() {
        searchViewModel.onSearchClearedClicked()
    }

    override fun onScanClicked() {
        scanClickedListener?.onScanClicked()
    }

    override fun onSearchEntryClicked(searchEntry: SearchEntry?) {
        // Null entries are ignored.
        searchEntry ?: return
        // The lookup runs in the view's lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val routable = searchViewModel.getDestination(searchEntry)

                // When the view model finds no destination, nothing happens.
                if (routable != null) {
                    searchEntryClickedListener?.onSearchEntryClicked(this@SearchFragment, routable)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled scope is not reported as a load
                // error.
                throw e
            } catch (e: Exception) {
                GMLog.e(e)
                PellatiaToast.show(R.string.error_could_not_load_data)
            }
        }
    }

    override fun onVoiceInputClicked() {
        startVoiceInput()
    }

    /**
     * Initiates a voice input for searching and sets the result to the currently opened search
     * view.
     */
    private fun startVoiceInput() {
        // Asks the recognizer for a single result using the web-search language model.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        // The result comes back to onActivityResult under REQUEST_VOICE.
        startActivityForResult(intent, REQUEST_VOICE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the first non-empty recognized string is written into the widget, and that case
        // returns early; anything else, such as a cancelled recognition or an empty list, falls
        // through to super.
        if (requestCode == REQUEST_VOICE && resultCode == RESULT_OK) {
            val results = data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

            if (results != null) {
                if (results.size > 0) {
                    val item = results[0]

                    if (!item.isNullOrEmpty()) {
                        binding.searchView.setQuery(item, true)
                        return
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // A null query reaches the view model as an empty string.
        searchViewModel.onQueryChanged(query ?: "")
        return false
    }

    override fun onActionButtonClicked(searchEntry: SearchEntry) {
        // Any other action button type is ignored.
        when (searchEntry.actionButtonType) {
            SearchEntry.ActionButtonType.DISMISS -> {
                searchViewModel.onDismissEntryClicked(searchEntry)
            }
            SearchEntry.ActionButtonType.TEXT_FILL -> {
                searchViewModel.onTextFillClicked(searchEntry)
            }
            SearchEntry.ActionButtonType.MORE -> {
                searchViewModel.onMoreClicked(searchEntry)
            }
            else -> {}
        }
    }

    private fun showOptionsDialog(context: Context, selection: SearchViewModel.State.Selection) {
        // The title puts each ", "-separated part of the label on its own line, so "A, B" becomes
        // "A" over "B".
        moreDialog = AlertDialog.Builder(context)
                .setTitle(selection.item.label.replace(", ", "\n"))
                .setItems(selection.options.map { it.label }.toTypedArray()) { di, i ->
                    searchViewModel.onOptionSelected(selection.item, selection.options[i])
                    di.dismiss()
                }
                .setOnDismissListener {
                    // This runs however the dialog closes (item tap, close button or cancel), so
                    // the open-dialog guard is always reset.
                    moreDialog = null
                    searchViewModel.onMoreDialogDismissed()
                }
                .setNegativeButton(R.string.close) { di, _ -> di.dismiss() }
                .show()
    }

    companion object {
        /**
         * Argument key read in onResume to seed the query.
         */
        const val QUERY = "query"
        /**
         * Request code that links the voice recognizer's result back to onActivityResult.
         */
        const val REQUEST_VOICE = 311
    }

}
