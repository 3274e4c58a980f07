package com.obraren.sceneadsdk.base.net;

/** {@link CallbackDispatcher} under its obfuscated names: ද hands a failure, ᕄ the data. */
public final class u3048 extends CallbackDispatcher {

    private u3048() {
    }

    public static void ද(u213d<?> callback, String msg) {
        notifyFailure(callback, msg);
    }

    public static <T> void ᕄ(u213d<T> callback, T data) {
        notifySuccess(callback, data);
    }
}
