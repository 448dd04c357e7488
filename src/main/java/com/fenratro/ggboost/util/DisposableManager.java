/*
 * Collects Rx subscriptions from anywhere in the app into a single static CompositeDisposable.
 * Callers register a Disposable through add and need no container of their own, and the composite
 * lives as long as the class is loaded.
 */
package com.fenratro.ggboost.util;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/** Holds the app's Rx subscriptions in one composite. */
public class DisposableManager {
    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
