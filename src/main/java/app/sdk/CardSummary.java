package app.sdk;

/** A change of wallet cards as CardManager.getCardsSummary() gives it (see CardChangeEvent). */
public interface CardSummary extends CardsSummary, CardsEvent {
}
