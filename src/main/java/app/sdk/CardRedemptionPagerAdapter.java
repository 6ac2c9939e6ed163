package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorronor.andraise.wallet.model.Card;

import java.util.List;

/** One page per card: how to redeem it (CardRedemptionFragment, with the brand name shown). */
public class CardRedemptionPagerAdapter extends CardPagerAdapter {

    public CardRedemptionPagerAdapter(FragmentManager fragmentManager, List<Card> cards) {
        super(fragmentManager, cards);
    }

    @Override
    public Fragment getItem(int position) {
        return CardRedemptionFragment.newInstance(getCard(position), true, false, false);
    }
}
