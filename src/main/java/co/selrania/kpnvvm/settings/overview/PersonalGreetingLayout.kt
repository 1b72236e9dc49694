/*
 * Shows one personal greeting as a collapsible settings row. Tapping the title toggles expansion,
 * and the activate button notifies the inherited listener. bind fills in the audio player, the
 * creation time and the duration. Expanding logs an analytics event and collapsing closes the
 * audio player. setGreetingSelected marks the row and disables activation, so it should be called
 * after bind, because bind re-enables the button.
 */
package co.selrania.kpnvvm.settings.overview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import co.selrania.kpnvvm.R
import co.selrania.kpnvvm.core.app.ApplicationController
import co.selrania.kpnvvm.core.model.database.Greeting
import co.selrania.kpnvvm.core.model.database.Message
import co.selrania.kpnvvm.core.utils.TimestampFormatter
import co.selrania.visual.analytics.VoicemailAnalytics
import javax.inject.Inject

class PersonalGreetingLayout @JvmOverloads constructor(
        context: Context,
        var attrs: AttributeSet,
        defStyleAttr: Int = 0
): GreetingLayout(context, attrs, defStyleAttr) {

    /**
     * Set by the injector in init outside edit mode only, and read by onExpand.
     */
    @Inject lateinit var analytics: VoicemailAnalytics

    /**
     * The greeting last passed to bind. It is null until the first bind, and only this class can
     * assign it.
     */
    var greeting: Greeting? = null
        private set

    /**
     * Each view is looked up on first access and then cached, so none may be touched before the
     * children are inflated (onFinishInflate is the earliest use).
     */
    private val txtTitle: LinearLayout by lazy { findViewById<LinearLayout>(R.id.txtTitle) }
    private val btnActivate: Button by lazy { findViewById<Button>(R.id.btnActivate) }
    private val imgSelected: ImageView by lazy { findViewById<ImageView>(R.id.imgSelected) }
    private val progressContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.progressContainer) }
    private val btnPlayPause: ImageButton by lazy { findViewById<ImageButton>(R.id.btn_playpause) }
    private val btnSpeaker: ImageButton by lazy { findViewById<ImageButton>(R.id.btn_speaker) }
    private val audioPlayer: GreetingsAudioPlayerLayout by lazy { findViewById<GreetingsAudioPlayerLayout>(R.id.audioPlayer) }
    private val txtCreated: TextView by lazy { findViewById<TextView>(R.id.txtCreated) }
    private val txtDuration: TextView by lazy { findViewById<TextView>(R.id.txtDuration) }

    init {
        // Layout previews run in edit mode without the application's injector, so injection is
        // skipped there.
        if (!isInEditMode) ApplicationController.getInjectorFrom(context).inject(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        txtTitle.setOnClickListener { toggleExpanded() }
        btnActivate.setOnClickListener { notifyActivateListener() }
    }

    override fun onExpand() {
        super.onExpand()
        analytics.trackSettingsGreetingDetail()
    }

    override fun setGreetingSelected(selected: Boolean) {
        // A selected greeting shows the marker and cannot be activated again. Deselecting hides
        // the marker and re-enables the button.
        imgSelected.visibility =  if (selected) View.VISIBLE else View.GONE
        btnActivate.isEnabled = !selected
    }

    fun bind(greeting: Greeting) {
        this.greeting = greeting

        // Every bind starts from the same enabled, visible state, whatever earlier calls left
        // behind.
        btnActivate.isEnabled = true
        progressContainer.visibility = View.VISIBLE
        btnPlayPause.visibility = View.VISIBLE
        btnSpeaker.visibility = View.VISIBLE
        // The greeting must also be a Message, or this cast throws ClassCastException.
        audioPlayer.bind(greeting as Message, null)
        audioPlayer.onOpen(false)
        txtCreated.text = TimestampFormatter.formatFullTimestamp(context, greeting.created)
        // A zero duration hides the label. For a duration of 5, the value 5 picks the plural form
        // and also fills the format argument.
        if (greeting.duration != 0) {
            txtDuration.text = resources.getQuantityString(R.plurals.greetings_personal_duration_seconds, greeting.duration, greeting.duration)
            txtDuration.visibility = View.VISIBLE
        } else {
            txtDuration.visibility = View.GONE
        }
    }

    override fun onCollapse() {
        super.onCollapse()
        // The base collapse runs first, then the player is closed.
        audioPlayer.onClose(true)
    }
}
