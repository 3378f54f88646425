/*
 * Stand-in for the ad SDK's ad request (the ad service is not served here and is not rebuilt):
 * an empty request that AdView.loadAd takes.
 */
package com.google.ads;

/**
 * Empty, unlike the SDK's request.
 */
public class AdRequest {
}
