/*
 * Binds contact data onto views: an avatar ImageView gets a photo or a placeholder plus a click
 * action, and a TextView gets a phone type label. For a matched contact the avatar opens the
 * system quick-contact card. For an unknown sender that is not private, it opens the add-or-edit
 * contact screen prefilled with the formatted number. For a private number it gets no click
 * action.
 */
@file:JvmName("ContactBindingUtils")

package co.selrania.kpnvvm.main.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.QuickContact
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.kpnvvm.R
import co.selrania.kpnvvm.core.model.service.ContactService
import co.selrania.kpnvvm.core.model.service.ContactService.ContactLookup
import co.selrania.kpnvvm.core.utils.SenderFormatter

fun ImageView.bindContact(contactService: ContactService, contact: ContactLookup?, sender: String) {
    // setOnClickListener with a non-null listener makes a view clickable again, so an unknown
    // non-private sender's avatar ends up tappable despite these flags.
    isClickable = contact != null
    isFocusable = contact != null

    if (contact != null) {
        // A photoId of -1 means the contact has no photo, so loading is skipped and the
        // placeholder is shown.
        if (contact.photoId != -1L) {
            // Any exception from loading the picture falls back to the placeholder instead of
            // leaving the previous image.
            try {
                val contactImage: Bitmap? = contactService.getFullContactPicture(context, contact.contactId)
                if (contactImage != null) {
                    setImageBitmap(contactImage)
                } else {
                    setImageResource(R.drawable.ico_person)
                }
            } catch (e: Exception) {
                setImageResource(R.drawable.ico_person)
            }
        } else {
            setImageResource(R.drawable.ico_person)
        }
        setOnClickListener { v: View ->
            QuickContact.showQuickContact(context, v, contact.contentUri, QuickContact.MODE_LARGE, null)
        }
    } else {
        setImageResource(R.drawable.ico_person)

        if (SenderFormatter.isPrivateNumber(sender)) {
            setOnClickListener(null)
        } else {
            setOnClickListener { v: View ->
                val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
                intent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, SenderFormatter.format(sender))

                try {
                    v.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // When no installed app handles insert-or-edit, the tap is logged instead of
                    // crashing.
                    ServiceProvider.get(LoggingService::class.java).log(this, "Can't insert or edit contact: $e")
                }
            }
        }
    }
}

fun TextView.bindContactPhoneType(contact: ContactLookup?) {
    if (contact != null) {
        // A phoneType of -1 leaves both the text and the visibility exactly as they were before
        // this call.
        if (contact.phoneType != -1) {
            text = when (contact.phoneType) {
                Phone.TYPE_MOBILE -> context.getString(R.string.phonetype_mobile)
                Phone.TYPE_HOME -> context.getString(R.string.phonetype_home)
                Phone.TYPE_WORK -> context.getString(R.string.phonetype_work)
                // A custom type shows the label stored on the contact instead of a string
                // resource.
                Phone.TYPE_CUSTOM -> contact.phoneLabel
                else -> context.getString(R.string.phonetype_other)
            }

            visibility = View.VISIBLE
        }
    } else {
        visibility = View.INVISIBLE
    }
}
