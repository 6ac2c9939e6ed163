/*
 * Cached store of wallet cards that publishes two relays, one for the card list and one for change
 * events. Per-card and batch writes load the stored map, change it, save it and emit a
 * CardChangeEvent. List writes go through saveList. clear and replaceCards push a new list to the
 * cards relay. The relays never terminate, and each replays its latest value to new subscribers.
 */
package app.sdk;

import com.dorronor.andraise.apiv2.model.BaseResource;
import com.dorronor.andraise.wallet.model.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import com.jakewharton.rxrelay2.BehaviorRelay;

public class WalletCardStore extends CachedStore<Card> {

  private final BehaviorRelay<List<Card>> cardsSubject;
  private final BehaviorRelay<CardChangeEvent> changesSubject;

  public WalletCardStore() {
    super("KEY_WALLET_CARDS");
    final List<Card> cards = loadList();
    if (cards != null) {
      // When a saved list exists, it seeds the relay for immediate replay. Otherwise subscribers
      // wait for the first accept.
      cardsSubject = BehaviorRelay.createDefault(cards);
    } else {
      cardsSubject = BehaviorRelay.create();
    }
    changesSubject = BehaviorRelay.create();
    Logger3.debug("storage -- create:" + (cards != null ? cards.size() : 0), false);
  }

  @Override public void clear() {
    super.clear();
    cardsSubject.accept(new ArrayList<>());
  }

  @Override public void save(Card card) {
    Map<String, Card> cardDisplayCloudDataMap = loadMap();
    cardDisplayCloudDataMap.put(card.getId(), card);
    saveMap(cardDisplayCloudDataMap);
    changesSubject.accept(new CardChangeEvent().markAdded().withCards(Arrays.asList(card)));
  }

  public void mergeCards(Collection<Card> collection) {
    Map<String, Card> cards = loadMap();
    for (Card card : collection) {
      // Each id keeps one entry, and among duplicates in the collection the last card wins.
      cards.remove(card.getId());
      cards.put(card.getId(), card);
    }
    List<Card> cardList = new ArrayList<>(cards.values());
    // The full merged list is saved, but only the incoming collection is published. Example: 3
    // stored cards plus a page of 2 new ones saves 5 and emits 2.
    replaceCards(cardList, new ArrayList<Card>(collection));
    Logger3.debug("storage -- ad new page:" + collection.size() + " total data:" + cards.values().size(),
        false);
  }

  public void replaceCards(List<Card> cardList, List<Card> transactionUpdate) {
    saveList(cardList);
    // A null update saves the list without notifying subscribers.
    if (transactionUpdate != null) {
      cardsSubject.accept(transactionUpdate);
    }
  }

  public void removeCard(Card card) {
    Map<String, Card> cardDisplayCloudDataMap = loadMap();
    cardDisplayCloudDataMap.remove(card.getId());
    saveMap(cardDisplayCloudDataMap);
    changesSubject.accept(new CardChangeEvent().markRemoved().withCards(Arrays.asList(card)));
  }

  public void putCard(Card card) {
    Map<String, Card> cardDisplayCloudDataMap = loadMap();
    cardDisplayCloudDataMap.put(card.getId(), card);
    saveMap(cardDisplayCloudDataMap);
    CardChangeEvent event = new CardChangeEvent();
    event.markUpdated().withCards(Arrays.asList(card));
    changesSubject.accept(event);
  }

  public void putCards(List<Card> cardList) {
    Map<String, Card> cardDisplayCloudDataMap = loadMap();
    for (Card p : cardList) cardDisplayCloudDataMap.put(p.getId(), p);
    saveMap(cardDisplayCloudDataMap);
    CardChangeEvent event = new CardChangeEvent();
    event.markUpdated().withCards(cardList);
    changesSubject.accept(event);
  }

  public void setCards(List<Card> collection) {
    List<Card> cardList;
    // A null or empty collection leaves the stored list as it was, yet an update event with an
    // empty list is still emitted.
    if (!ListUtils2.isEmpty(collection)) {
      saveList(collection);
      cardList = collection;
    } else {
      cardList = new ArrayList<>();
    }
    changesSubject.accept(new CardChangeEvent().markUpdated().withCards(cardList));
  }

  /**
   * Subscribers receive the most recent change event on subscribe, then every later one.
   */
  public Observable<CardChangeEvent> getChanges() {
    return changesSubject;
  }

  public Observable<List<Card>> getCards() {
    return cardsSubject;
  }
}
