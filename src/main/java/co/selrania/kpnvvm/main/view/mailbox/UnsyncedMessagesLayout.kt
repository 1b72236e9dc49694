/*
 * Fills a row summarising voicemail messages that have not been synced, either for one message or
 * for a count of several. Child views are looked up lazily on first access, so the bind methods
 * must run after inflation. The contact service is injected in init, before any binding.
 * bindSingle resolves the sender to a contact, then fills name, time, duration, avatar and body
 * text; bindMultiple only sets the title and body.
 */
package co.selrania.kpnvvm.main.view.mailbox

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import co.selrania.kpnvvm.R
import co.selrania.kpnvvm.authentication.model.pojo.SyncSms
import co.selrania.kpnvvm.core.app.ApplicationController
import co.selrania.kpnvvm.core.model.service.ContactService
import co.selrania.kpnvvm.core.model.service.ContactService.ContactLookup
import co.selrania.kpnvvm.core.utils.format
import co.selrania.kpnvvm.core.utils.PermissionUtil
import co.selrania.kpnvvm.core.utils.SenderFormatter
import co.selrania.kpnvvm.core.utils.TimestampFormatter
import co.selrania.kpnvvm.core.view.RoundedImageView
import co.selrania.kpnvvm.main.utils.bindContact
import javax.inject.Inject
import kotlin.math.floor

class UnsyncedMessagesLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val txtContact: TextView by lazy { findViewById(R.id.txtContact) }
    private val imgContact: RoundedImageView by lazy { findViewById(R.id.imgContact) }
    private val txtTime: TextView by lazy { findViewById(R.id.txtTime) }
    private val txtDuration: TextView by lazy { findViewById(R.id.txtDuration) }
    private val txtPhonetype: TextView by lazy { findViewById(R.id.txtPhonetype) }

    @Inject
    lateinit var contactService: ContactService

    init {
        ApplicationController.getInjectorFrom(context).inject(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this);
    }

    fun bindSingle(message: SyncSms) {
        val from = message.sender
        var contact: ContactLookup? = null
        // The lookup needs contacts permission and a non-private number. Otherwise contact stays
        // null, so the name falls back to a formatted number and the avatar gets the placeholder.
        if (PermissionUtil.hasPermission(context, Manifest.permission.READ_CONTACTS) && !SenderFormatter.isPrivateNumber(from)) {
            contact = contactService.lookupContact(context, SenderFormatter.format(from));
        }
        // privacyAwareFormat is used for unmatched senders, including private numbers.
        txtContact.text = if (contact != null) contact.name else SenderFormatter.privacyAwareFormat(context, from)
        val date = message.date
        txtTime.text =
            TimestampFormatter.formatCreated(context, date?.time ?: System.currentTimeMillis())
        txtDuration.text = format(message.length)
        imgContact.bindContact(contactService, contact, from)
        txtPhonetype.setText(R.string.main_detail_unsyncedmessage_body_single)
    }

    fun bindMultiple(count: Int) {
        val title: String = context.getString(R.string.main_detail_unsyncedmessage_title_multiple)
        // The string resource holds a {{count}} placeholder, which is replaced by the number, so a
        // count of 3 inserts "3".
        txtContact.text = title.replace("{{count}}", "" + count)
        txtPhonetype.setText(R.string.main_detail_unsyncedmessage_body_multiple)
    }


    private fun formatDuration(duration: Int): String {
        if (duration < 60) {
            return "${duration}s"
        }
        // For 125, minutes is 2 and seconds is 5, giving "2m 5s"; 120 gives "2m"; values under 60,
        // such as 45, return "45s" above.
        val minutes = floor(duration / 60.0).toInt()
        val seconds = duration - minutes * 60
        return if (seconds == 0) "${minutes}m" else "${minutes}m ${seconds}s"
    }
}
