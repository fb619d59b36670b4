package com.bralerix.plugin;

/**
 * Build flags. EMOJI is true only in the emoji-pack build; this build is a keyboard theme.
 */
public final class BuildConfig {
    public static final boolean EMOJI = false;
}
