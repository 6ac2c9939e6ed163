package app.sdk;

import androidx.databinding.BaseObservable;

import com.dorronor.andraise.cart.instant.model.GiftDetails;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The gift form (activity_gift_details): recipient email (typed twice), recipient name, message,
 * sender name and an optional send date. A gift without a send date goes out at once.
 */
public class GiftingDetails extends BaseObservable {

    public String recipientEmail;
    public String recipientEmailConfirm;
    public String recipientName;
    public String message;
    public String fromName;
    public DateTime sendAt;

    public boolean isEmailValid() {
        return StringUtils3.isValidEmail(recipientEmail);
    }

    public boolean isEmailConfirmed() {
        return recipientEmail != null && recipientEmail.trim().equalsIgnoreCase(recipientEmailConfirm == null ? "" : recipientEmailConfirm.trim());
    }

    public boolean isNameValid() {
        return !StringUtils3.isBlank(recipientName);
    }

    public boolean isFromValid() {
        return !StringUtils3.isBlank(fromName);
    }

    public boolean isValid() {
        return isEmailValid() && isEmailConfirmed() && isNameValid() && isFromValid();
    }

    /** A scheduled gift gets send_at_date as an ISO date-time in UTC. */
    public GiftDetails toGiftDetails() {
        GiftDetails details = new GiftDetails();
        details.setRecipientEmail(recipientEmail.trim());
        details.setRecipientName(recipientName.trim());
        details.setGiftMessage(message);
        details.setFromName(fromName.trim());
        if (sendAt != null) {
            details.setSendAtDateLong(sendAt.getMillis());
            details.setSendAtDateStr(ISODateTimeFormat.dateTime().withZoneUTC().print(sendAt));
        }
        return details;
    }
}
