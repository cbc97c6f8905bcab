package com.facebook;

/** Stand-in for the Facebook SDK's error type (the served SDK 16 lacks the share builders the app calls). */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
