package app.sdk;

/**
 * The name under which the redemption bindings reach CardRedemptionFragment's state class
 * (RedemptionSheet.CardRedemptionState is CardRedemptionFragment.CardRedemptionState).
 */
public abstract class RedemptionSheet extends CardRedemptionFragment {
}
