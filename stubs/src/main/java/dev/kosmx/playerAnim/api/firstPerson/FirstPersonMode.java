// Stand-in: playerAnimator FirstPersonMode: how an animation shows in first person, and whether the host is in its first-person pass.
package dev.kosmx.playerAnim.api.firstPerson;

public enum FirstPersonMode {
    NONE, THIRD_PERSON_MODEL;
    private static boolean firstPersonPass;
    public static boolean isFirstPersonPass() { return firstPersonPass; }
    /** Set by the host around the player render of a first-person frame. */
    public static void setFirstPersonPass(boolean pass) { firstPersonPass = pass; }
}
