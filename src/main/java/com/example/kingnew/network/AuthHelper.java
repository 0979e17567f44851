package com.example.kingnew.network;

/**
 * Held by the login screen for its sign-in requests; it keeps no state of its own.
 */
public class AuthHelper {

    /**
     * It has no fields and no setup, so every instance behaves the same.
     */
    public AuthHelper() {
    }
}
