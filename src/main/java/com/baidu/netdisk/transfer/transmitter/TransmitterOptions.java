/*
 * Holds the settings a transmitter reads: enable flag, strict mode, rate calculator, rate limiter,
 * transfer calculator, agent, status callback, Wi-Fi detection switcher and check policy. Callers
 * chain the nested Builder's setters, each of which returns the same builder, and then call
 * build(). The private constructor copies every builder field once, through the Builder's static
 * accessors. Reassigning a builder field after build() does not change options that were already
 * built. Both classes still expose public fields that can be reassigned directly.
 */
package com.baidu.netdisk.transfer.transmitter;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.IRateCalculator;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;
import com.baidu.netdisk.transfer.transmitter.wifisetting.DisabledWiFiDetectionSwitcher;
import com.baidu.netdisk.transfer.transmitter.wifisetting.IWiFiDetectionSwitcher;

public final class TransmitterOptions {
    public static final String TAG = "TransmitterOptions";
    public boolean enabled;
    public IRateCalculator rateCalculator;
    public IRateLimitable rateLimiter;
    public ITransferCalculable transferCalculator;
    public IMinosAgent minosAgent;
    public IStatusCallback statusCallback;
    /**
     * Defaults to false, since the builder never sets it unless setStrictMode is called.
     */
    public boolean strictMode;
    public IWiFiDetectionSwitcher wiFiDetectionSwitcher;

    /**
     * Both policy queries below return false while this is null, so leaving the policy unset
     * disables both checks.
     */
    public CheckMode policy;

    /**
     * Only build() can call this, so every instance is made from a builder. Object references are
     * shared with the builder, not duplicated.
     */
    private TransmitterOptions(Builder builder) {
        enabled = Builder.getEnabled(builder);
        statusCallback = Builder.getStatusCallback(builder);
        rateCalculator = Builder.getRateCalculator(builder);
        wiFiDetectionSwitcher = Builder.getWiFiDetectionSwitcher(builder);
        strictMode = builder.strictMode;
        rateLimiter = Builder.getRateLimiter(builder);
        transferCalculator = Builder.getTransferCalculator(builder);
        minosAgent = Builder.getMinosAgent(builder);
        policy = Builder.getPolicy(builder);
    }

    /**
     * Queries the Wi-Fi detection switcher; a missing permission counts as disabled.
     */
    public boolean isWiFiDetectionEnabled() {
        try {
            return wiFiDetectionSwitcher.isEnable();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Returns true only when a policy is set and it reports strict checking.
     */
    public boolean isPolicyActive() {
        return policy != null && policy.isStrictCheck();
    }

    /**
     * Returns true only when a policy is set and it reports loose checking, independent of the
     * strict result above.
     */
    public boolean isPolicyEnforced() {
        return policy != null && policy.isLooseCheck();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns false for every instance, whatever the builder held.
     */
    public boolean isReserved() {
        return false;
    }

    public IStatusCallback getStatusCallback() {
        return statusCallback;
    }

    /**
     * Lets callers test for presence first, because getRateCalculator returns null when no
     * calculator was set.
     */
    public boolean hasRateCalculator() {
        return rateCalculator != null;
    }

    public boolean isStrictMode() {
        return strictMode;
    }

    public IRateCalculator getRateCalculator() {
        return rateCalculator;
    }

    public IRateLimitable getRateLimiter() {
        return rateLimiter;
    }

    public ITransferCalculable getTransferCalculator() {
        return transferCalculator;
    }

    public IMinosAgent getMinosAgent() {
        return minosAgent;
    }

    public static final class Builder {
        public boolean enabled;
        public IRateCalculator rateCalculator;
        public IWiFiDetectionSwitcher wiFiDetectionSwitcher;
        public boolean strictMode;
        public IRateLimitable rateLimiter;
        public ITransferCalculable transferCalculator;
        public IStatusCallback statusCallback;
        public IMinosAgent minosAgent;
        public CheckMode policy;

        /**
         * Starts enabled and with a disabled Wi-Fi detection switcher. Every other reference stays
         * null and strictMode stays false until a setter runs.
         */
        public Builder() {
            enabled = true;
            wiFiDetectionSwitcher = new DisabledWiFiDetectionSwitcher();
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setStatusCallback(IStatusCallback statusCallback) {
            this.statusCallback = statusCallback;
            return this;
        }

        public Builder setStrictMode(boolean strictMode) {
            this.strictMode = strictMode;
            return this;
        }

        public Builder setRateCalculator(IRateCalculator calculator) {
            this.rateCalculator = calculator;
            return this;
        }

        public Builder setRateLimiter(IRateLimitable rateLimiter) {
            this.rateLimiter = rateLimiter;
            return this;
        }

        public Builder setTransferCalculator(ITransferCalculable transferCalculator) {
            this.transferCalculator = transferCalculator;
            return this;
        }

        public Builder setPolicy(CheckMode policy) {
            this.policy = policy;
            return this;
        }

        /**
         * Each call makes a new options object from the builder's current values. One builder can
         * therefore produce several option sets, changing a setter between calls.
         */
        public TransmitterOptions build() {
            return new TransmitterOptions(this);
        }

        /**
         * The static accessors take the builder as an argument and return its field unchanged. The
         * private constructor reads through them.
         */
        public static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

        public static IStatusCallback getStatusCallback(Builder builder) {
            return builder.statusCallback;
        }

        public static IRateCalculator getRateCalculator(Builder builder) {
            return builder.rateCalculator;
        }

        public static IWiFiDetectionSwitcher getWiFiDetectionSwitcher(Builder builder) {
            return builder.wiFiDetectionSwitcher;
        }

        public static IRateLimitable getRateLimiter(Builder builder) {
            return builder.rateLimiter;
        }

        public static ITransferCalculable getTransferCalculator(Builder builder) {
            return builder.transferCalculator;
        }

        public static IMinosAgent getMinosAgent(Builder builder) {
            return builder.minosAgent;
        }

        public static CheckMode getPolicy(Builder builder) {
            return builder.policy;
        }

        /**
         * Replaces the default switcher. isWiFiDetectionEnabled calls whatever object is stored
         * here, catching only SecurityException.
         */
        public Builder setWiFiDetectionSwitcher(IWiFiDetectionSwitcher wiFiDetectionSwitcher) {
            this.wiFiDetectionSwitcher = wiFiDetectionSwitcher;
            return this;
        }

        public Builder setMinosAgent(IMinosAgent minosAgent) {
            this.minosAgent = minosAgent;
            return this;
        }
    }

}
