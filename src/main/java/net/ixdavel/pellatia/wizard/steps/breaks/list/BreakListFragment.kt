/*
 * Lets the user choose a break start time on a slider and a break length from four radio buttons,
 * then hands both to a save listener. The slider value counts hours added to a fixed earliest
 * break time; the slider's label formatter turns it into a timestamp and keeps the title text in
 * step. Assigning stops or currentBreak calls refresh, which does nothing until the view binding
 * exists, and onResume refreshes again once the view is ready.
 */
package net.ixdavel.pellatia.wizard.steps.breaks.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import java.util.ArrayList
import java.util.Calendar
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.databinding.FragmentBreakListBinding
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter

class BreakListFragment : PellatiaFragment(), View.OnClickListener {
    /**
     * Filled in the order 15, 30, 45 and 60 minutes, because onClick turns a button's index into
     * its duration.
     */
    private val radioButtons: MutableList<RadioButton> = ArrayList()

    var stops: List<Tour.Stop> = emptyList()
        set(value) {
            field = value
            refresh()
        }

    lateinit var tourDuration: Duration

    var currentBreak: String? = null
        set(value) {
            field = value
            refresh()
        }

    var onSaveClickedListener: OnSaveClickedListener? = null
    var onNavigationBackClickedListener: OnNavigationBackClickedListener? = null

    var onDeleteBreakClickedListener: OnDeleteBreakClickedListener? = null

    // Now plus 30 minutes, rounded down to the full or half hour
    private val earliestBreakTime = Calendar.getInstance().also {
        it.timeInMillis = System.currentTimeMillis() + Duration.fromMinutes(30).inWholeMilliseconds()
        // Worked example: at 14:47 the time is moved to 15:17 and then rounded down to 15:00. A
        // minute of exactly 30 stays at 30, and the value is fixed when the fragment is created.
        it.set(Calendar.MINUTE, if (it.get(Calendar.MINUTE) < 30) 0 else 30)
        it.set(Calendar.SECOND, 0)
        it.set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Set only inside the slider's label formatter, so it stays null until a label has been
     * formatted.
     */
    private var selectedTime: Long? = null

    /**
     * Stays null until a radio button is clicked, which blocks saving until then.
     */
    private var duration: Duration? = null

    /**
     * Kept nullable so refresh can return early when it runs before the view is created.
     */
    private var binding: FragmentBreakListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBreakListBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding!!

        ViewUtils.applyWindowInsetPaddingTop(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { _ ->
            onNavigationBackClickedListener?.onNavigationBackClicked()
        }

        // Active track and ticks use the inactive colours
        binding.slider.trackActiveTintList = binding.slider.trackInactiveTintList
        binding.slider.tickActiveTintList = binding.slider.tickInactiveTintList

        // Starts the thumb at the middle of the range, snapped to a quarter step: valueTo 5 gives
        // 2.5 / 0.25 = 10, so 2.5, and valueTo 3.1 gives 1.55 / 0.25 = 6.2, rounded to 6, so 1.5.
        binding.slider.value = Math.round((binding.slider.valueTo * 0.5).toFloat() / 0.25f) * 0.25f
        // Each formatted label also stores the matching timestamp and repeats the time in the
        // title.
        binding.slider.setLabelFormatter { value ->
            selectedTime = getTimeBySliderValue(value)
            val text = ArrivalTimeConverter.convertToString(selectedTime)
            binding.sliderTitle.text = "${ResourceUtils.getString(context, R.string.wizard_break_time)} • $text"
            text
        }

        GMLog.d("Slider: ${binding.slider.value}, ${binding.slider.valueFrom}, ${binding.slider.valueTo}")

        // Plays the wiggle animation half a second after the view is set up.
        binding.slider.postDelayed({
            binding.slider.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle))
        }, 500)

        binding.save.setOnClickListener { _ ->
            val duration = this.duration
            val selectedTime = this.selectedTime

            // Save does nothing until both a time and a length have been chosen.
            if (duration != null && selectedTime != null) {
                onSaveClickedListener?.onSaveClicked(selectedTime, duration)
            }
        }

        // Tapping the current-break row asks for that break to be deleted, and does nothing when
        // there is no current break.
        binding.currentBreakInfo.setOnClickListener { _ ->
            this.currentBreak?.let { currentBreak ->
                onDeleteBreakClickedListener?.onDeleteBreakClicked(currentBreak)
            }
        }

        // Cleared first so that a recreated view does not keep the buttons of an earlier view.
        radioButtons.clear()
        radioButtons.addAll(listOf(
            binding.duration15,
            binding.duration30,
            binding.duration45,
            binding.duration60
        ))

        for (radioButton in radioButtons) {
            radioButton.setOnClickListener(this)
        }
    }

    private fun getTimeBySliderValue(value: Float): Long {
        // Converts hours to whole minutes, dropping any fraction: 1.5 gives 90 minutes, or
        // 5,400,000 ms after the earliest break time, while 1.26 gives 75.6, cut down to 75.
        return earliestBreakTime + Duration.fromMinutes((value * 60).toLong()).inWholeMilliseconds()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() {
        val binding = binding ?: return

        // Hidden first so that setting currentBreak back to null hides the row again.
        binding.currentBreakInfo.visibility = View.GONE
        if (currentBreak != null) {
            binding.currentBreakInfo.visibility = View.VISIBLE
            binding.currentBreakText.text = currentBreak
        }

        // Shows the clock times at the two ends of the slider.
        binding.startTime.text = ArrivalTimeConverter.convertToString(getTimeBySliderValue(binding.slider.valueFrom))
        binding.endTime.text = ArrivalTimeConverter.convertToString(getTimeBySliderValue(binding.slider.valueTo))
    }

    override fun onClick(v: View?) {
        if (v is RadioButton) {
            for ((index, radioButton) in radioButtons.withIndex()) {
                // Checks only the clicked button and unchecks the others, so exactly one stays
                // selected.
                radioButton.isChecked = radioButton == v
                if (radioButton.isChecked) {
                    // Index 0 gives 15 minutes and index 3 gives 60.
                    this.duration = Duration.fromMinutes(15L * (index + 1))
                }
            }
        }
    }

    interface OnSaveClickedListener {
        /**
         * The time is epoch milliseconds taken from the slider.
         */
        fun onSaveClicked(time: Long, duration: Duration)
    }

    interface OnDeleteBreakClickedListener {
        fun onDeleteBreakClicked(shiftBreak: String)
    }

    interface OnNavigationBackClickedListener {
        fun onNavigationBackClicked()
    }
}
