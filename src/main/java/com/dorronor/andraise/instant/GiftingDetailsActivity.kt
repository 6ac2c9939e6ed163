/*
 * Collects gift details for an Instant card and passes them to the Instant checkout. onCreate
 * reads the config and amount extras, shows the brand and formatted amount, prefills the sender
 * and wires the send-when radio group. Choosing schedule opens a date picker, and any other choice
 * clears the date. onContinue copies the text fields into details and marks each invalid field
 * with an error. Only when isValid passes does it start checkout with the forwarded extras plus
 * the gift. details is the one object that the binding, the date callbacks and onContinue all
 * share.
 */
package com.dorronor.andraise.instant

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.dorronor.andraise.R
import com.dorronor.andraise.base.activity.BaseActivity
import com.dorronor.andraise.cart.instant.InstantCheckoutActivity
import com.dorronor.andraise.instant.model.InstantConfig
import app.sdk.AppInstance
import app.sdk.DateFormatter
import app.sdk.GiftingDetailBindingBase
import app.sdk.GiftingDetails
import app.sdk.StringUtils3
import org.joda.time.DateTime

/**
 * Sending an Instant card as a gift: the recipient, a message, the sender and when to send it.
 * Continue opens the Instant checkout for the amount with the gift ("GIFT_DETAILS").
 */
class GiftingDetailsActivity : BaseActivity() {

    private lateinit var binding: GiftingDetailBindingBase
    private val details = GiftingDetails()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_details)
        binding.setDetails(details)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The cast throws if the extra is absent, so this screen must be opened through
        // createIntent or start. The amount falls back to 0.
        val config = intent.getSerializableExtra(EXTRA_INSTANT_CONFIG) as InstantConfig
        val value = intent.getIntExtra(EXTRA_VALUE, 0)
        binding.lineItemBinding.titleView.text = config.brandName
        binding.lineItemBinding.detailView.text = StringUtils3.formatAmount(value)
        // The sender field is prefilled only when a user with a first name is loaded; otherwise it
        // stays empty.
        AppInstance.getInstance().getUser()?.firstName?.let { binding.txtFrom.setText(it) }

        // Send now is checked before the listener is attached, so this does not call setSendDate,
        // and sendAt starts null.
        binding.sendNow.isChecked = true
        binding.radioGrpSendWhen.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.schedule) pickSendDate() else setSendDate(null)
        }
        binding.btnContinueCheckout.setOnClickListener { onContinue(config, value) }
    }

    /** Any day from tomorrow on; the gift goes out at 9:00 that day. */
    private fun pickSendDate() {
        val tomorrow = DateTime.now().plusDays(1)
        // DatePicker months are 0-based and Joda months are 1-based, hence the -1 going in and +1
        // coming out. For example, picking 5 March yields month 2, which becomes DateTime(year, 3,
        // 5, 9, 0).
        val dialog = DatePickerDialog(this, { _, year, month, day ->
            setSendDate(DateTime(year, month + 1, day, 9, 0))
        }, tomorrow.year, tomorrow.monthOfYear - 1, tomorrow.dayOfMonth)
        // The minimum is midnight at the start of tomorrow, so today and earlier days cannot be
        // chosen.
        dialog.datePicker.minDate = tomorrow.withTimeAtStartOfDay().millis
        // Cancelling turns send now back on, and the group listener answers with
        // setSendDate(null), so schedule is never left checked without a date.
        dialog.setOnCancelListener { binding.sendNow.isChecked = true }
        dialog.show()
    }

    private fun setSendDate(date: DateTime?) {
        details.sendAt = date
        // With no date, the description is both hidden and blanked.
        binding.txtScheduledDetailedDesc.visibility = if (date == null) View.GONE else View.VISIBLE
        binding.txtScheduledDetailedDesc.text = if (date == null) "" else DateFormatter.format(date)
    }

    private fun onContinue(config: InstantConfig, value: Int) {
        // text?.toString() stores null when a field's text is null.
        details.recipientEmail = binding.txtToEmail.text?.toString()
        details.recipientEmailConfirm = binding.txtToEmailConfirm.text?.toString()
        details.recipientName = binding.txtTo.text?.toString()
        details.message = binding.txtMessage.text?.toString()
        details.fromName = binding.txtFrom.text?.toString()
        // All four checks run before the validity test, so every invalid field shows its error at
        // once, and a field that is now valid has its old error cleared.
        binding.layoutToEmail.error = if (details.isEmailValid()) null else getString(R.string.gift_error_email)
        binding.layoutToEmailConfirm.error = if (details.isEmailConfirmed()) null else getString(R.string.gift_error_email_confirm)
        binding.layoutTo.error = if (details.isNameValid()) null else getString(R.string.gift_error_recipient)
        binding.layoutFrom.error = if (details.isFromValid()) null else getString(R.string.gift_error_from)
        if (!details.isValid()) return
        // Card type and experience are forwarded unchanged from this activity's own intent.
        val checkout = InstantCheckoutActivity.createIntent(
            this, config, value,
            intent.getStringExtra(EXTRA_CARD_TYPE), intent.getStringExtra(EXTRA_EXPERIENCE)
        )
        checkout.putExtra("GIFT_DETAILS", details.toGiftDetails())
        startActivity(checkout)
    }

    companion object {
        private const val EXTRA_INSTANT_CONFIG = "EXTRA_INSTANT_CONFIG"
        private const val EXTRA_VALUE = "EXTRA_VALUE"
        private const val EXTRA_CARD_TYPE = "EXTRA_CARD_TYPE"
        private const val EXTRA_EXPERIENCE = "EXTRA_EXPERIENCE"

        /** value in cents; cardType e.g. "instant-fixed"; experience e.g. "ump" or "exact-pay". */
        fun createIntent(context: Context, config: InstantConfig, value: Int, cardType: String, experience: String): Intent =
            Intent(context, GiftingDetailsActivity::class.java)
                .putExtra(EXTRA_INSTANT_CONFIG, config)
                .putExtra(EXTRA_VALUE, value)
                .putExtra(EXTRA_CARD_TYPE, cardType)
                .putExtra(EXTRA_EXPERIENCE, experience)

        /**
         * Starts the intent built by createIntent, so both entry points put the same extras.
         */
        fun start(context: Context, config: InstantConfig, value: Int, cardType: String, experience: String) {
            context.startActivity(createIntent(context, config, value, cardType, experience))
        }
    }
}
