/*
 * Carries a wallet-list group header: a fixed id and title plus a mutable date, balance texts and
 * balance. equals and hashCode use only id and title, so a header's date or balance can change
 * without altering its identity as a map key or set member.
 */
package app.sdk;

import java.util.Date;
import java.util.Objects;

/**
 * A group header of the wallet list. Headers with the same id and title are the same group, so
 * grouping cards by header collects one brand's cards under one key.
 */
public class HeaderItem implements ListItem {

    private final String id;
    private final String title;
    private Date date;
    private String balanceText;
    private String headerText;
    private int balance;

    /**
     * Leaves date and texts null and balance 0.
     */
    public HeaderItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public HeaderItem(String id, String title, Date date, String balanceText, String headerText, int balance) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.balanceText = balanceText;
        this.headerText = headerText;
        this.balance = balance;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getBalanceText() {
        return balanceText;
    }

    public void setBalanceText(String balanceText) {
        this.balanceText = balanceText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also admits subclasses, and rejects null.
        if (!(o instanceof HeaderItem)) {
            return false;
        }
        HeaderItem other = (HeaderItem) o;
        // Objects.equals lets two null ids, or two null titles, compare equal; e.g. ("a", null)
        // equals ("a", null).
        return Objects.equals(id, other.id) && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping equal headers in one hash bucket.
        return Objects.hash(id, title);
    }
}
