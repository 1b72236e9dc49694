/*
 * Shows a warning screen for a rooted device: once dependencies are injected it records an
 * analytics event and inflates its layout, and its single button records that the warning was
 * shown, then replaces itself with EntryActivity.
 */
package co.selrania.kpnvvm.entry.view

import android.content.Intent
import android.os.Bundle
import co.selrania.kpnvvm.core.app.ApplicationController
import co.selrania.kpnvvm.core.model.service.RootedCheckProvider
import co.selrania.kpnvvm.core.view.CoreActivity
import co.selrania.kpnvvm.databinding.EntryActivityRootedBinding
import co.selrania.visual.analytics.VoicemailAnalytics
import javax.inject.Inject

class RootedActivity : CoreActivity() {
    private lateinit var binding: EntryActivityRootedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, because mVoicemailAnalytics is lateinit and
        // would throw if read before being set.
        ApplicationController.getInjectorFrom(this).inject(this)
        mVoicemailAnalytics.trackRootedDeviceCheck()

        binding = EntryActivityRootedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnCta.setOnClickListener {
            RootedCheckProvider.notifyWarningShown(this)
            val entryIntent = Intent(this, EntryActivity::class.java)
            startActivity(entryIntent)
            finish()
        }
    }

    @Inject
    lateinit var mVoicemailAnalytics: VoicemailAnalytics
}
