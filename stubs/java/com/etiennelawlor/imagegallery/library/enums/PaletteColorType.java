/*
 * Stand-in for the image gallery library's palette choice (not served by the package registries).
 */
package com.etiennelawlor.imagegallery.library.enums;

public enum PaletteColorType {
    VIBRANT,
    LIGHT_VIBRANT,
    DARK_VIBRANT,
    MUTED,
    LIGHT_MUTED,
    DARK_MUTED
}
