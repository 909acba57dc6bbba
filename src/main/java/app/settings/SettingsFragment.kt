/*
 * Preference screen that keeps list and number summaries matched to stored values and adds or
 * removes an alarm-integration switch as the helper reports availability. It also forwards pause
 * and resume to the sensor view model. Summaries are set in onCreate and refreshed by key in
 * onSharedPreferenceChanged. The alarm helper registers in onStart and unregisters in onStop, and
 * calls back into onAlarmStateChanged. Sensor events that carry a task run it against the host
 * activity, and the crash-reporting preference starts a consent revocation request. initDefaults
 * seeds the unit system and the alarm switch so later reads find values.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.alarms.AlarmIntegrationHelper
import app.locale.LocaleUtil
import app.res.Res
import app.resources.DeviceUtil
import app.sensor.CallableTask
import app.sensor.SensorAction
import app.sensor.SensorEvent
import app.sensor.SensorViewModel
import app.settings2.AppSettingsFragment
import com.lorvonix.tools.settings.NumberPickerPreference
import crashreporting.RevokeCrashReportingConsentAction
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class SettingsFragment : AppSettingsFragment(), SharedPreferences.OnSharedPreferenceChangeListener,
    AlarmIntegrationHelper.Listener {

    /**
     * Stays null where DeviceUtil reports no support; then the switch is never added, an existing
     * one is removed, and register and unregister are skipped.
     */
    private var alarmIntegration: AlarmIntegrationHelper? = null
    private val sensorViewModel: SensorViewModel by viewModel()
    /**
     * Resolved lazily by Koin and used only by the crash-reporting click.
     */
    private val prefsHelper : RevokeCrashReportingConsentAction by inject()

    protected fun updateMainUnitSummary() {
        val mainUnitPref = findPreference<ListPreference>("pref_heading_main_unit")!!
        // entry is the label of the selected value, so the summary shows the readable choice and
        // not the stored key.
        mainUnitPref.summary = mainUnitPref.entry
    }

    protected fun updateShiftSummary() {
        val shiftPref = findPreference<NumberPickerPreference>("pref_heading_shift")!!
        // The plural form is chosen from the absolute shift, so -3 and 3 pick the same form, while
        // the signed value is formatted into it.
        val s = requireContext().resources.getQuantityString(
            Res.plurals.heading_hint,
            Math.abs(shiftPref.getValue())
        )
        shiftPref.summary = String.format(s, shiftPref.getValue())
    }

    protected fun updateSamplingRateSummary() {
        val rateListPref = findPreference<ListPreference>("pref_sensor_sampling_rate")
        // The rate label and the stabilization hint appear on two lines, split by the platform
        // line separator.
        val nl = System.getProperty("line.separator")
        // The bare !! throws if the preference is missing and smart-casts it to non-null for the
        // next line.
        rateListPref!!
        rateListPref.summary = "${rateListPref.entry}$nl${getString(Res.string.stabilization_time_hint)}"
    }

    protected fun updateUnitSystemSummary() {
        val unitSystemListPref = findPreference<ListPreference>("pref_unit_system")!!
        unitSystemListPref.summary = unitSystemListPref.entry
    }

    protected fun updateAlarmPreference() {
        // Three cases: available and switch missing adds it; available, or switch already missing,
        // changes nothing; a present switch with a null or unavailable helper is removed, so
        // repeated calls settle to the same screen.
        val preference = findPreference<Preference>("pref_integrate_with_alarms")

        // Alarm integration is available but the preference is not shown yet: add it
        if (alarmIntegration != null && alarmIntegration!!.isAvailable() && preference == null) {
            val parent = preferenceScreen
            val switchPref = SwitchPreferenceCompat(requireContext())
            switchPref.key = "pref_integrate_with_alarms"
            switchPref.setTitle(Res.string.integrate_with_alarms)
            switchPref.setSummary(Res.string.integrate_with_alarms_description)
            // The default is applied only when nothing is stored yet under this key.
            switchPref.setDefaultValue(true)

            // copy settings from the notification sound preference
            switchPref.setIconSpaceReserved(preferenceManager.findPreference<Preference>("pref_notification_sound")!!.isIconSpaceReserved())
            switchPref.setVisible(preferenceManager.findPreference<Preference>("pref_notification_sound")!!.isVisible())
            switchPref.setOrder(104)

            parent.addPreference(switchPref)
        } else if (alarmIntegration != null && alarmIntegration!!.isAvailable() || preference == null) {
            // nothing to change
        } else {
            // alarm integration is not available: remove the preference
            preferenceScreen.removePreference(preference)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (DeviceUtil.isAlarmIntegrationSupported()) {
            alarmIntegration = AlarmIntegrationHelper(context, this)
        }

        // Runs before the helper registers, so it reflects availability as known now; onStart
        // calls it again after registering.
        updateAlarmPreference()

        updateUnitSystemSummary()
        updateSamplingRateSummary()
        updateMainUnitSummary()
        updateShiftSummary()

        // Throws if the consent preference is missing from the screen.
        bindCrashReportingPreference()
        observeSensorState()
    }

    override fun onPause() {
        super.onPause()

        // Paused and Resumed are dispatched in step with the fragment lifecycle; what they do is
        // left to the view model.
        sensorViewModel.dispatch(SensorAction.Paused)
    }

    override fun onResume() {
        super.onResume()

        sensorViewModel.dispatch(SensorAction.Resumed)
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        key: String?
    ) {
        // super runs first for the base screen's keys; null or other keys change no summary here.
        super.onSharedPreferenceChanged(sharedPreferences, key)
        when (key) {
            "pref_heading_shift" -> updateShiftSummary()
            "pref_unit_system" -> updateUnitSystemSummary()
            "pref_sensor_sampling_rate" -> updateSamplingRateSummary()
            "pref_heading_main_unit" -> updateMainUnitSummary()
        }
    }

    override fun onStart() {
        super.onStart()

        alarmIntegration?.let {
            // Registering first means changes reported while started reach onAlarmStateChanged,
            // and the refresh picks up anything that changed while stopped.
            it.register()
            updateAlarmPreference()
        }
    }

    override fun onStop() {
        super.onStop()

        alarmIntegration?.unregister()
    }

    override fun onAlarmStateChanged() {
        updateAlarmPreference()
    }

    /**
     * Binds [SettingsFragment]'s crash reporting preference [Preference.OnPreferenceClickListener].
     */
    private fun bindCrashReportingPreference() {
        val crashReportingPref = findPreference<Preference>("settings_pref_change_crash_reporting_consent")
        // The ?: throw fires only when the preference is missing, because
        // setOnPreferenceClickListener returns Unit when it is called.
        crashReportingPref?.setOnPreferenceClickListener { preference ->
            onCrashReportingPreferenceClicked(preference)
        } ?: throw IllegalStateException("Required value was null.")
    }

    private fun onCrashReportingPreferenceClicked(
        @Suppress("UNUSED_PARAMETER") preference: Preference
    ): Boolean {
        // The request gets Unit as its input and an empty completion callback; returning true
        // marks the click as handled.
        prefsHelper.request(Unit) { unitCallback() }

        return true
    }

    /**
     * Called when the action is complete
     */
    private fun unitCallback() {
    }

    private fun observeSensorState() {
        // Observed with this fragment as lifecycle owner, so delivery follows the fragment's
        // lifecycle.
        sensorViewModel.events.observe(this) { event ->
            showPendingDialog(event)
        }
    }

    private fun showPendingDialog(event: SensorEvent?) {
        // Null events and events without a task are ignored; requireActivity throws if the
        // fragment is detached, and the cast requires an AppCompatActivity host.
        if (event != null) {
            val task: CallableTask? = event.task
            if (task != null) {
                task.execute(requireActivity() as AppCompatActivity, event.arguments)
            }
        }
    }

    companion object {
        /**
         * Base defaults come first; the two values below are written only when absent, so existing
         * user choices are never overwritten.
         */
        fun initDefaults(context: Context) {
            AppSettingsFragment.initDefaults(context)

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)

            // default for unit system: which is decided on locale
            if (prefs.getString(
                    "pref_unit_system",
                    null
                ) == null
            ) {
                // Decided once from the default locale and then stored, so a later locale change
                // does not alter it.
                val def = if (LocaleUtil.usesMetricSystem(Locale.getDefault())) {
                    "metric"
                } else {
                    "imperial"
                }
                val edit = prefs.edit()
                edit.putString("pref_unit_system", def)
                edit.apply()
            }
            // contains is used because a boolean has no null to test for.
            if (!prefs.contains("pref_integrate_with_alarms")) {
                val edit = prefs.edit()
                edit.putBoolean("pref_integrate_with_alarms", true)
                edit.apply()
            }
        }
    }
}
