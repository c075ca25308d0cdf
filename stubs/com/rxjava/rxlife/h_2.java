package com.rxjava.rxlife;

import androidx.lifecycle.*;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/** Stand-in for the lifecycle binding library: results on the main thread, dropped at the owner's end. */
public class h_2<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    private h_2(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public static <T> ObservableConverter<T, h_2<T>> c(LifecycleOwner owner) {
        return upstream -> new h_2<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }

    public void a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Disposable disposable = upstream.subscribe(onNext, onError);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose();
            }
        });
    }
}
