/*
 * Supplies a pager with one page per card of the given list; each page fragment is built from the
 * card's id alone, and the same list answers the page count and the lookups by position or id.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorronor.andraise.wallet.model.Card;

import java.util.List;

/** One page per card: the card's details (WalletCardDetailsFragment). */
public class CardPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Card> cards;

    public CardPagerAdapter(FragmentManager fragmentManager, List<Card> cards) {
        // Only the page on screen is resumed; the other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.cards = cards;
    }

    @Override
    public Fragment getItem(int position) {
        return WalletCardDetailsFragment.newInstance(cards.get(position).getId());
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    public Card getCard(int position) {
        return cards.get(position);
    }

    /** The card with this id, or null. */
    public Card findCard(String cardId) {
        for (Card card : cards) {
            // A null cardId finds nothing, since equals(null) is false.
            if (card.getId().equals(cardId)) return card;
        }
        return null;
    }
}
