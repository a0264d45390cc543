package com.facebook;

/** Stand-in for the Facebook SDK's CallbackManager: the token a dialog's callback is registered with. */
public interface CallbackManager {
    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
