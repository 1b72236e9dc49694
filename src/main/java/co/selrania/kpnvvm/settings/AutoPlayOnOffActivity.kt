/*
 * Settings screen with one on/off pair for the autoplay option, built the same way as the
 * always-speaker screen. After injection it copies autoPlaySetting into the buttons, and from then
 * on every change of the on button is saved back and reflected in both buttons' selected state.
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
 * Settings - autoplay toggle
 *
 */
class AutoPlayOnOffActivity : CoreActivity() {
    private lateinit var binding: SettingsActivityGenericonoffBinding

    @Inject
    protected lateinit var settingsService: SettingsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsActivityGenericonoffBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before autoPlaySetting is read, because settingsService is an unset lateinit
        // until injected.
        ApplicationController.getInjectorFrom(this).inject(this)
        setSupportActionBar(binding.toolbar)

        if (null != supportActionBar) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        setToolbarTitle("")
        binding.genericOnOffTitle.text = getString(R.string.settings_autoplay_title)
        binding.btnOn.isChecked = settingsService.autoPlaySetting
        // The off button is the inverse, e.g. a stored false gives off checked and on unchecked.
        binding.btnOff.isChecked = !binding.btnOn.isChecked
        updateBackgrounds(binding.btnOn.isChecked)
        binding.txtInfo.text = getString(R.string.settings_autoplay_info)

        // Attached only after the initial state is set, so opening the screen never rewrites the
        // setting; the off button has no listener of its own.
        binding.btnOn.setOnCheckedChangeListener { _, isChecked ->
            settingsService.autoPlaySetting = isChecked
            updateBackgrounds(isChecked)
        }
    }

    /**
     * Sets isSelected on both buttons as opposites, driven by the on button's state.
     */
    private fun updateBackgrounds(isBtnOnChecked: Boolean) {
        binding.btnOn.isSelected = isBtnOnChecked
        binding.btnOff.isSelected = !isBtnOnChecked
    }

    /**
     * Builds the Intent that opens this screen from the given activity.
     */
    companion object IntentFactory{
        fun create(activity: Activity): Intent {
            return Intent(activity, AutoPlayOnOffActivity::class.java)
        }
    }
}
