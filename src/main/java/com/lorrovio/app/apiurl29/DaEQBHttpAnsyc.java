/*
 * Provides the RxJava Transformer that every HTTP helper composes in. It moves the request onto
 * the io pool and delivers its callbacks on the main looper through a Handler.
 */
package com.lorrovio.app.apiurl29;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.schedulers.Schedulers;

public class DaEQBHttpAnsyc {

    /**
     * Runs the call on an I/O thread and delivers its result on the main looper.
     */
    public static <T> Observable.Transformer<T, T> ioToMainThread() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }
}
