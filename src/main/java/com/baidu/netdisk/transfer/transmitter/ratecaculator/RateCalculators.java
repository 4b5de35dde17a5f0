package com.baidu.netdisk.transfer.transmitter.ratecaculator;

/** The rate calculators transmitters are built with. */
public final class RateCalculators {

    private RateCalculators() {
    }

    /** The plain calculator, under the name the download tasks use. */
    public static class RateCalculator extends com.baidu.netdisk.transfer.transmitter.ratecaculator.impl.RateCalculator {
    }
}
