/*
 * Settings screen with one on/off pair for the always-speaker option. onCreate inflates the
 * layout, injects settingsService, loads the stored value into both buttons, then listens to the
 * on button so that each change is saved to settingsService and the selected states are refreshed.
 */
package co.selrania.kpnvvm.settings

import android.content.Intent
import android.app.Activity
import android.os.Bundle

import co.selrania.kpnvvm.R
import co.selrania.kpnvvm.core.app.ApplicationController
import co.selrania.kpnvvm.core.view.CoreActivity
import co.selrania.kpnvvm.databinding.SettingsActivityGenericonoffBinding
import co.selrania.kpnvvm.settings.service.SettingsService

import javax.inject.Inject

/**
 * Settings - always speaker toggle
 *
 */
class AlwaysSpeakerOnOffActivity : CoreActivity() {
    private lateinit var binding: SettingsActivityGenericonoffBinding

    @Inject
    protected lateinit var settingsService: SettingsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsActivityGenericonoffBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must come before settingsService is read below; reading the unset lateinit
        // field earlier would throw.
        ApplicationController.getInjectorFrom(this).inject(this)
        setSupportActionBar(binding.toolbar)

        if (null != supportActionBar) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        setToolbarTitle("")
        binding.genericOnOffTitle.text = getString(R.string.settings_alwaysspeaker_title)
        binding.btnOn.isChecked = settingsService.alwaysSpeakerSetting
        // Off is always the inverse of on, e.g. a stored true gives on checked and off unchecked.
        binding.btnOff.isChecked = !binding.btnOn.isChecked
        updateBackgrounds(binding.btnOn.isChecked)
        binding.txtInfo.text = getString(R.string.settings_alwaysspeaker_info)

        // Registered after the initial values are set, so loading the stored value does not write
        // it back; only the on button is observed.
        binding.btnOn.setOnCheckedChangeListener { _, isChecked ->
            settingsService.alwaysSpeakerSetting = isChecked
            updateBackgrounds(isChecked)
        }
    }

    /**
     * Keeps isSelected opposite on the two buttons, following the on button's checked state.
     */
    private fun updateBackgrounds(isBtnOnChecked: Boolean) {
        binding.btnOn.isSelected = isBtnOnChecked
        binding.btnOff.isSelected = !isBtnOnChecked
    }

    /**
     * Callers get the launch Intent from here instead of building it themselves.
     */
    companion object IntentFactory{
        fun create(activity: Activity): Intent {
            return Intent(activity, AlwaysSpeakerOnOffActivity::class.java)
        }
    }
}
