/*
 * Defines the per-tier text style table: each entry pairs a 0xRRGGBB color with bold and underline
 * flags and is looked up by its position in TIERS.
 */
package com.evrerix.powerscaling.tes;

/**
 * Constantes de las tiers.
 */
public class TESConstants {

    /**
     * All three fields are final and set only by the constructor, so a TierInfo cannot change
     * after creation.
     */
    public static class TierInfo {
        public final int colorRGB;    // Color en formato RGB 0xRRGGBB
        public final boolean bold;
        public final boolean underlined;

        public TierInfo(int colorRGB, boolean bold, boolean underlined) {
            this.colorRGB = colorRGB;
            this.bold = bold;
            this.underlined = underlined;
        }
    }

    /**
     * Holds 21 entries at indexes 0 to 20, and callers must stay in that range or get
     * ArrayIndexOutOfBoundsException. Indexes 16 and 17 share a color and differ only in bold and
     * underline, while 19 and 20 are identical.
     */
    public static final TierInfo[] TIERS = new TierInfo[] {
            /* 0 */ new TierInfo(0x555555, false, false), // Gray
            /* 1 */ new TierInfo(0xAAAAAA, false, false), // Silver
            /* 2 */ new TierInfo(0xFFFFFF, false, false), // White
            /* 3 */ new TierInfo(0x006400, false, false), // DarkGreen
            /* 4 */ new TierInfo(0x228B22, false, false), // ForestGreen
            /* 5 */ new TierInfo(0x7FFF00, false, false), // Chartreuse
            /* 6 */ new TierInfo(0x00FF00, true, false),  // Green
            /* 7 */ new TierInfo(0x00008B, false, false), // DarkBlue
            /* 8 */ new TierInfo(0x0000FF, false, false), // Blue
            /* 9 */ new TierInfo(0x00BFFF, false, false), // DeepSkyBlue
            /* 10 */ new TierInfo(0x00FFFF, true, false),  // Aqua
            /* 11 */ new TierInfo(0x800080, false, false), // DarkPurple
            /* 12 */ new TierInfo(0xA020F0, false, false), // Purple
            /* 13 */ new TierInfo(0xFF69B4, false, false), // Pink (hex 0xFF 0x69 0xB4)
            /* 14 */ new TierInfo(0xFF8C00, false, false), // DarkOrange
            /* 15 */ new TierInfo(0xFFA500, true, false),  // Orange
            /* 16 */ new TierInfo(0xFFD700, false, false), // Gold
            /* 17 */ new TierInfo(0xFFD700, true, true),   // UltraGold
            /* 18 */ new TierInfo(0xFF4500, false, false), // OrangeRed
            /* 19 */ new TierInfo(0xFF0000, true, false),  // Red
            /* 20 */ new TierInfo(0xFF0000, true, false)
    };
}
