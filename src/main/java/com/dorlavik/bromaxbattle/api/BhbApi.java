package com.dorlavik.bromaxbattle.api;

import org.jetbrains.annotations.Nullable;

/**
 * Public facade for integrations with the dorlavik-battle combat system.
 *
 * <p>Set {@link #setDualWieldHandledExternally(boolean) true} when another mod
 * takes over dual-wield mechanics.
 */
public final class BhbApi {

    /**
     * Static-only facade; it is never instantiated.
     */
    private BhbApi() {
    }

    /** {@code true} when a downstream mod owns dual-wield mechanics. */
    private static volatile boolean externalDualWield = false;

    /** Mark the dual-wield lifecycle as externally controlled. */
    public static void setDualWieldHandledExternally(boolean external) {
        // Volatile so a flag set on one thread is seen by every thread that reads it later;
        // nothing else synchronises it.
        externalDualWield = external;
    }

    /** Whether dual-wield is handled by another mod. */
    public static boolean isDualWieldHandledExternally() {
        // Only reflects the last value set; it defaults to false until a mod calls the setter.
        return externalDualWield;
    }

    // --- Hand-attack context ---

    private static final ThreadLocal<BhbHitContext> CURRENT_HIT = new ThreadLocal<>();

    /** Read the current attack context (hand, variant, category) or {@code null}. */
    @Nullable
    public static BhbHitContext currentHit() { return CURRENT_HIT.get(); }

    /** Exposes the context of the hit being processed on this thread. */
    public static void beginHit(BhbHitContext ctx) { CURRENT_HIT.set(ctx); }

    /** Clears the context of the hit being processed on this thread. */
    public static void endHit() { CURRENT_HIT.remove(); }
}
