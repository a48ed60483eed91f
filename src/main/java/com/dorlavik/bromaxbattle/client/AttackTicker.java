package com.dorlavik.bromaxbattle.client;

/**
 * Setter for the player's attack strength ticker — used to fit the
 * attack-cooldown HUD bar to the weapon's effective swing duration.
 */
public interface AttackTicker {
    /**
     * Callers cast the local player to this type, so it must implement it.
     */
    void bhb_setAttackTicker(int ticks);
}
