/*
 * Computes floor(120 / ps^0.65), clamped to 1–120; ps 10 gives 26, while null data or ps 1 gives
 * the bounds.
 */
package com.evrerix.powerscaling.tes;

public class TESWeightCalculator {
    public static int getWeight(TESCalculator.PSData psData) {
        if (psData == null) return 1;

        int ps = Math.max(psData.ps, 1);
        int weight = (int) Math.floor(120 / Math.pow(ps, 0.65));

        if (weight < 1) weight = 1;
        if (weight > 120) weight = 120;

        return weight;
    }
}
