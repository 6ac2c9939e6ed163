package app.sdk

/** A running request's subscription, as the listing models name it. */
typealias SubscriptionHandle = io.reactivex.disposables.Disposable
