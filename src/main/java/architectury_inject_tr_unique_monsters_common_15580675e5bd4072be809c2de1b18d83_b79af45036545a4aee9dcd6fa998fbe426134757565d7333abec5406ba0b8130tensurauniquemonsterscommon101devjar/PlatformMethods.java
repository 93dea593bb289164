/*
 * Always reports "neoforge" as the current target platform, with no check at runtime.
 */
package architectury_inject_tr_unique_monsters_common_15580675e5bd4072be809c2de1b18d83_b79af45036545a4aee9dcd6fa998fbe426134757565d7333abec5406ba0b8130tensurauniquemonsterscommon101devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
