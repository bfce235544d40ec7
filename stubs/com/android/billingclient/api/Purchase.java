package com.android.billingclient.api;

/**
 * Stand-in for the Play billing library's purchase (no registry here serves the library); billing
 * is unavailable here, so none is ever made.
 */
public class Purchase {
}
