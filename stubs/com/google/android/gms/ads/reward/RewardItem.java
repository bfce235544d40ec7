package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ads SDK's reward (no registry here serves the SDK): the amount a watched video
 * gives.
 */
public class RewardItem {
    private final int amount;

    RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
