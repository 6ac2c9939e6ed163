package app.sdk

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.dorronor.andraise.model.v2.Listing
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

/** Delivery of a listings request (one document per page) to the model that shows them. */
object ListingsPresenter {
    interface Listener {
        fun onSubscribe(disposable: SubscriptionHandle)
        fun onListingsLoaded(document: JSONAPIDocument<List<Listing>>)
        fun onComplete()
        fun onError(e: Throwable)
    }
}

/** Subscribes [listener] to these listing pages, delivered on the main thread. */
fun Observable<JSONAPIDocument<List<Listing>>>.observeWith(listener: ListingsPresenter.Listener) {
    observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<JSONAPIDocument<List<Listing>>> {
        override fun onSubscribe(d: SubscriptionHandle) = listener.onSubscribe(d)
        override fun onNext(document: JSONAPIDocument<List<Listing>>) = listener.onListingsLoaded(document)
        override fun onError(e: Throwable) = listener.onError(e)
        override fun onComplete() = listener.onComplete()
    })
}
