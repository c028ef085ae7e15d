/*
 * Lets the user pick a break for a tour: a slider picks a start time in hours after
 * earliestBreakTime, radio buttons pick a length of 15 to 60 minutes, and Save passes both to
 * onStopSetListener. Setting stops or currentBreak calls refresh, which shows or hides the
 * current-break panel and updates the start and end time labels. Tapping that panel passes
 * currentBreak to the delete listener. tourDuration must be assigned before the view is created,
 * because onViewCreated reads it to size the slider.
 */
package net.ixdavel.pellatia.wizard.breaks.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import com.pellatia.dev.R
import java.util.ArrayList
import java.util.Calendar
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter
import net.ixdavel.pellatia.wizard.WizardStep

class BreakListFragment : PellatiaFragment(), View.OnClickListener {
    var info: WizardStep.Info? = null
    lateinit var tourDuration: Duration
    var onStopSetListener: OnBreakSetListener? = null
    var onDeleteBreakClickedListener: OnDeleteBreakClickedListener? = null
    var onCancelListener: OnCancelListener? = null

    /**
     * Computed once, when the fragment is constructed, so the slider's time range stays anchored
     * to that moment while the fragment exists.
     */
    private val earliestBreakTime: Long = getTimestampOfNextHalfHour()

    /**
     * Any assignment re-renders through refresh, even before the view exists, since refresh only
     * reaches views through the nullable view.
     */
    var stops: List<Tour.Stop> = emptyList()
        set(value) {
            field = value
            refresh()
        }

    /**
     * While non-null, refresh shows the current-break panel with this text, and a tap on the panel
     * passes it to the delete listener.
     */
    var currentBreak: String? = null
        set(value) {
            field = value
            refresh()
        }

    /**
     * Stays null until a radio button is clicked, and Save does nothing while it is null.
     */
    private var duration: Duration? = null
    private val radioButtons: MutableList<RadioButton> = ArrayList()
    /**
     * Set only inside the slider's label formatter, so it holds the last time a label was
     * formatted for.
     */
    private var selectedTime: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_break_list, null)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyWindowInsetPaddingTop(requireView().findViewById(R.id.toolbar))
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onCancelListener?.onCancel() }
        requireView().findViewById<Slider>(R.id.slider).trackActiveTintList = requireView().findViewById<Slider>(R.id.slider).trackInactiveTintList
        requireView().findViewById<Slider>(R.id.slider).tickActiveTintList = requireView().findViewById<Slider>(R.id.slider).tickInactiveTintList
        // The slider's range is in whole hours of the tour, truncated. For example, 150 minutes
        // gives 2.5, which becomes 2.0.
        requireView().findViewById<Slider>(R.id.slider).valueTo = (tourDuration.minutes().toDouble() / 60.0).toInt().toFloat()
        // Starts at the middle of the range. With valueTo 2.0 the value is 1.0, one hour after
        // earliestBreakTime.
        requireView().findViewById<Slider>(R.id.slider).value = (requireView().findViewById<Slider>(R.id.slider).valueTo * 0.5).toFloat()
        // Besides returning the label text, this also records selectedTime and rewrites the slider
        // title.
        requireView().findViewById<Slider>(R.id.slider).setLabelFormatter {
            val time = getTimeBySliderValue(it)
            selectedTime = time
            val stringTime = ArrivalTimeConverter.convertToString(time)
            requireView().findViewById<TextView>(R.id.sliderTitle).text = ResourceUtils.getString(context, R.string.wizard_break_time) + " • " + stringTime

            stringTime
        }
        // Plays the wiggle animation 500 ms after the view is set up.
        requireView().findViewById<Slider>(R.id.slider).postDelayed({
            requireView().findViewById<Slider>(R.id.slider).startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle))
        }, 500)
        requireView().findViewById<TextView>(R.id.save).setOnClickListener {
            // Both a length and a time must have been chosen before the listener is called.
            duration?.let { duration ->
                selectedTime?.let { time ->
                    onStopSetListener?.onBreakSetListener(time, duration)
                }
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.currentBreakInfo).setOnClickListener {
            currentBreak?.let { currentBreak -> onDeleteBreakClickedListener?.onDeleteBreakClicked(currentBreak) }
        }

        // Cleared first so that a recreated view does not keep stale buttons. The list order sets
        // the length mapping in onClick.
        radioButtons.clear()
        radioButtons.addAll(listOf(
            requireView().findViewById<AppCompatRadioButton>(R.id.duration15),
            requireView().findViewById<AppCompatRadioButton>(R.id.duration30),
            requireView().findViewById<AppCompatRadioButton>(R.id.duration45),
            requireView().findViewById<AppCompatRadioButton>(R.id.duration60)
        ))

        for (radioButton in radioButtons) {
            radioButton.setOnClickListener(this)
        }
    }

    // Time 30 minutes from now, with the minutes set to :00 or :30 and seconds cleared
    private fun getTimestampOfNextHalfHour(): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = System.currentTimeMillis() + Duration.fromMinutes(30L).milliseconds()
        // Worked example: at 10:45 the sum is 11:15, giving 11:00; at 10:10 it is 10:40, giving
        // 10:30. Minute 30 exactly stays at :30.
        cal[Calendar.MINUTE] = if (cal[Calendar.MINUTE] < 30) 0 else 30
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    /**
     * Converts hours on the slider to a timestamp. For example, 1.5 becomes 90 minutes after
     * earliestBreakTime.
     */
    private fun getTimeBySliderValue(sliderValue: Float): Long {
        return earliestBreakTime + Duration.fromMinutes((sliderValue * 60.0f).toLong()).milliseconds()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() {
        // The panel is hidden first and shown again only when a current break exists, so clearing
        // currentBreak hides it.
        view?.findViewById<ConstraintLayout>(R.id.currentBreakInfo)?.let { it.visibility = View.GONE }
        if (currentBreak != null) {
            view?.findViewById<ConstraintLayout>(R.id.currentBreakInfo)?.let { it.visibility = View.VISIBLE }
            view?.findViewById<TextView>(R.id.currentBreakText)?.let { it.text = currentBreak }
        }

        view?.findViewById<Slider>(R.id.slider)?.let {
            // The start and end labels show the times for the slider's two ends, using the same
            // mapping as the thumb label.
            requireView().findViewById<TextView>(R.id.startTime).text = ArrivalTimeConverter.convertToString(getTimeBySliderValue(it.valueFrom))
        }
        view?.findViewById<Slider>(R.id.slider)?.let {
            requireView().findViewById<TextView>(R.id.endTime).text = ArrivalTimeConverter.convertToString(getTimeBySliderValue(it.valueTo))
        }
    }

    override fun onClick(v: View?) {
        if (v is RadioButton) {
            for ((index, radioButton) in radioButtons.withIndex()) {
                // Exclusive selection is done by hand: only the clicked button stays checked.
                radioButton.isChecked = radioButton == v

                if (radioButton.isChecked) {
                    // The length comes from the button's position in the list: index 0 gives 15
                    // minutes and index 3 gives 60.
                    this@BreakListFragment.duration = Duration.fromMinutes(((index + 1) * 15).toLong())
                }
            }
        }
    }

    interface OnBreakSetListener {
        fun onBreakSetListener(time: Long, duration: Duration)
    }

    interface OnDeleteBreakClickedListener {
        fun onDeleteBreakClicked(shiftBreak: String)
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
