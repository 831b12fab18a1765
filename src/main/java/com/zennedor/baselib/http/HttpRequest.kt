/*
 * Subscribes a subscriber to a request with the network work on the io scheduler and every
 * callback delivered on the Android main thread. As a result, onSuccess, onFailed and the loading
 * dialog handling run there, while disposal runs on io.
 */
package com.zennedor.baselib.http

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

object HttpRequest {
    fun <T : Any> send(observable: Observable<T>, subscriber: BaseObservableSubscriber<T>) {
        observable
                .compose { upstream ->
                    upstream.unsubscribeOn(Schedulers.io())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.single())
                            .doOnSubscribe { }
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .subscribe(subscriber)
    }
}
