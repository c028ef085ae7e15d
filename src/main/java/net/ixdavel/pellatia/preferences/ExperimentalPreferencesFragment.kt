/*
 * Shows the experimental settings read from an XML preference resource, with a toolbar that the
 * fragment adds itself. onCreateView takes the list view built by the parent class, paints it with
 * the dialog background and inserts the toolbar at index 0 so it sits above the list. The
 * toolbar's back arrow pops the fragment back stack.
 */
package net.ixdavel.pellatia.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils

class ExperimentalPreferencesFragment : BasePreferenceFragment() {

    private var parentView: ViewGroup? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_experimental, rootKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is stored before initToolbar runs, because initToolbar adds the toolbar into
        // it.
        parentView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup?
        parentView?.setBackgroundColor(ResourceUtils.getColor(context, R.color.dialog_background))
        initToolbar(inflater)
        return parentView!!
    }

    private fun initToolbar(inflater: LayoutInflater) {
        // Inflated without a parent, so it is not attached until the addView call at index 0
        // below.
        val toolbar = inflater.inflate(R.layout.toolbar, null) as Toolbar
        toolbar.elevation = 0f
        toolbar.title = getString(R.string.settings_category_experimental_features_title)
        toolbar.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            net.ixdavel.pellatia.core.common.R.drawable.ic_arrow_back_white_24px,
            context?.theme
        )
        toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        ViewUtils.applyWindowInsetPaddingTop(toolbar)
        parentView?.addView(toolbar, 0)
    }

    /**
     * Returning false leaves every click unconsumed by this fragment.
     */
    override fun onPreferenceClick(preference: Preference): Boolean = false
}
