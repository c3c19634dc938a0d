/*
 * Holds the client options for the container search feature as a Forge config spec, with one
 * default constant, one private handle, one getter and one setter per option. The static block
 * defines every option under a single "client" section and then builds SPEC, so the handles are
 * usable as soon as the class loads. Getters read the value Forge currently holds. Setters and
 * resetToDefaults only change values in memory, so callers must call save() afterwards to write
 * them out.
 */
package valdarix.mod.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ValdaRixClientConfig {
    /**
     * Assigned at the very end of the static block, after every option has been defined on the
     * builder; save() writes through it.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Each default feeds both its define call below and resetToDefaults, so changing a constant
     * here changes both the initial value and the reset value.
     */
    public static final boolean DEFAULT_SEARCH_ENABLED = true;
    public static final boolean DEFAULT_SEARCH_BAR_ABOVE_UI = true;
    public static final boolean DEFAULT_DIM_EMPTY_STACKS = true;
    /**
     * 136 out of a maximum of 255 gives roughly 53 percent opacity for the dimming overlay.
     */
    public static final int DEFAULT_DIM_ALPHA = 136;
    public static final boolean DEFAULT_SHOW_CLEAR_BUTTON = false;
    public static final boolean DEFAULT_AUTO_FOCUS_SEARCH = false;
    public static final boolean DEFAULT_KEEP_LAST_SEARCH = true;
    public static final boolean DEFAULT_DOUBLE_CLICK_CLEAR = true;
    public static final boolean DEFAULT_ONLY_CHEST_LIKE = false;
    /**
     * An empty string means no screen names are listed.
     */
    public static final String DEFAULT_BLACKLIST_SCREEN_NAMES = "";

    /**
     * Private handles into the built spec; each get() returns the value held in the loaded config,
     * which can differ from the default constant above.
     */
    private static final ForgeConfigSpec.BooleanValue SEARCH_ENABLED;
    private static final ForgeConfigSpec.BooleanValue SEARCH_BAR_ABOVE_UI;
    private static final ForgeConfigSpec.BooleanValue DIM_EMPTY_STACKS;
    private static final ForgeConfigSpec.IntValue DIM_ALPHA;
    private static final ForgeConfigSpec.BooleanValue SHOW_CLEAR_BUTTON;
    private static final ForgeConfigSpec.BooleanValue AUTO_FOCUS_SEARCH;
    private static final ForgeConfigSpec.BooleanValue KEEP_LAST_SEARCH;
    private static final ForgeConfigSpec.BooleanValue DOUBLE_CLICK_CLEAR;
    private static final ForgeConfigSpec.BooleanValue ONLY_CHEST_LIKE_CONTAINERS;
    private static final ForgeConfigSpec.ConfigValue<String> BLACKLIST_SCREEN_NAMES;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Every key defined until the matching pop() lands under this section, so searchEnabled is
        // stored as client.searchEnabled.
        builder.push("client");

        SEARCH_ENABLED = builder
            .comment("Enable Super Chest Search features in container screens")
            .define("searchEnabled", DEFAULT_SEARCH_ENABLED);
        SEARCH_BAR_ABOVE_UI = builder
            .comment("Place the search bar above (true) or below (false) the container UI")
            .define("searchBarAboveUi", DEFAULT_SEARCH_BAR_ABOVE_UI);
        DIM_EMPTY_STACKS = builder
            .comment("When search text is active, dim empty slots as non-matching entries")
            .define("dimEmptyStacks", DEFAULT_DIM_EMPTY_STACKS);
        // The range 0 to 255 is declared to the spec itself; setDimAlpha clamps to the same bounds
        // before storing.
        DIM_ALPHA = builder
            .comment("Dimming strength alpha from 0 (no dim) to 255 (fully black). Default 136 matches current behavior")
            .defineInRange("dimAlpha", DEFAULT_DIM_ALPHA, 0, 255);
        SHOW_CLEAR_BUTTON = builder
            .comment("Show a clear button on the right side of the search bar")
            .define("showClearButton", DEFAULT_SHOW_CLEAR_BUTTON);
        AUTO_FOCUS_SEARCH = builder
            .comment("Auto-focus the search field when a container opens")
            .define("autoFocusSearch", DEFAULT_AUTO_FOCUS_SEARCH);
        KEEP_LAST_SEARCH = builder
            .comment("Keep the last search text between container screens")
            .define("keepLastSearchBetweenContainers", DEFAULT_KEEP_LAST_SEARCH);
        DOUBLE_CLICK_CLEAR = builder
            .comment("Allow double-click on search field to clear search text")
            .define("doubleClickClear", DEFAULT_DOUBLE_CLICK_CLEAR);
        ONLY_CHEST_LIKE_CONTAINERS = builder
            .comment("Enable search only for chest-like containers")
            .define("onlyChestLikeContainers", DEFAULT_ONLY_CHEST_LIKE);
        BLACKLIST_SCREEN_NAMES = builder
            .comment("Comma-separated container screen class names to disable search for, e.g. InventoryScreen, HorseInventoryScreen")
            .define("blacklistScreenNames", DEFAULT_BLACKLIST_SCREEN_NAMES);

        // Closes the "client" section opened above; it must run before build() so the section is
        // complete.
        builder.pop();
        // Built only after all defines, because options added to the builder after build() would
        // not be part of SPEC.
        SPEC = builder.build();
    }

    /**
     * Static-only holder, so no instances are created.
     */
    private ValdaRixClientConfig() {}

    /**
     * Each getter reads the current value rather than the default, so it reflects edits made
     * through the setters or reset.
     */
    public static boolean isSearchEnabled() {
        return SEARCH_ENABLED.get();
    }

    public static boolean isSearchBarAboveUi() {
        return SEARCH_BAR_ABOVE_UI.get();
    }

    public static boolean isDimEmptyStacksEnabled() {
        return DIM_EMPTY_STACKS.get();
    }

    public static int getDimAlpha() {
        return DIM_ALPHA.get();
    }

    public static boolean isClearButtonEnabled() {
        return SHOW_CLEAR_BUTTON.get();
    }

    public static boolean isAutoFocusSearchEnabled() {
        return AUTO_FOCUS_SEARCH.get();
    }

    public static boolean isKeepLastSearchBetweenContainersEnabled() {
        return KEEP_LAST_SEARCH.get();
    }

    public static boolean isDoubleClickClearEnabled() {
        return DOUBLE_CLICK_CLEAR.get();
    }

    public static boolean isOnlyChestLikeContainersEnabled() {
        return ONLY_CHEST_LIKE_CONTAINERS.get();
    }

    public static String getBlacklistScreenNames() {
        return BLACKLIST_SCREEN_NAMES.get();
    }

    /**
     * Each setter changes only the value in memory; nothing reaches the file until save() is
     * called.
     */
    public static void setSearchEnabled(boolean value) {
        SEARCH_ENABLED.set(value);
    }

    public static void setSearchBarAboveUi(boolean value) {
        SEARCH_BAR_ABOVE_UI.set(value);
    }

    public static void setDimEmptyStacksEnabled(boolean value) {
        DIM_EMPTY_STACKS.set(value);
    }

    /**
     * Clamps before storing, so 300 becomes min(255, 300) = 255 and -20 becomes max(0, -20) = 0.
     */
    public static void setDimAlpha(int value) {
        DIM_ALPHA.set(Math.max(0, Math.min(255, value)));
    }

    public static void setClearButtonEnabled(boolean value) {
        SHOW_CLEAR_BUTTON.set(value);
    }

    public static void setAutoFocusSearchEnabled(boolean value) {
        AUTO_FOCUS_SEARCH.set(value);
    }

    public static void setKeepLastSearchBetweenContainersEnabled(boolean value) {
        KEEP_LAST_SEARCH.set(value);
    }

    public static void setDoubleClickClearEnabled(boolean value) {
        DOUBLE_CLICK_CLEAR.set(value);
    }

    public static void setOnlyChestLikeContainersEnabled(boolean value) {
        ONLY_CHEST_LIKE_CONTAINERS.set(value);
    }

    public static void setBlacklistScreenNames(String value) {
        // Null is stored as the empty string, and only surrounding whitespace is trimmed, so "
        // InventoryScreen, HorseInventoryScreen " keeps its inner space after the comma.
        BLACKLIST_SCREEN_NAMES.set(value == null ? "" : value.trim());
    }

    /**
     * Writes each default constant into memory without saving; follow with save() to make the
     * reset persist.
     */
    public static void resetToDefaults() {
        SEARCH_ENABLED.set(DEFAULT_SEARCH_ENABLED);
        SEARCH_BAR_ABOVE_UI.set(DEFAULT_SEARCH_BAR_ABOVE_UI);
        DIM_EMPTY_STACKS.set(DEFAULT_DIM_EMPTY_STACKS);
        DIM_ALPHA.set(DEFAULT_DIM_ALPHA);
        SHOW_CLEAR_BUTTON.set(DEFAULT_SHOW_CLEAR_BUTTON);
        AUTO_FOCUS_SEARCH.set(DEFAULT_AUTO_FOCUS_SEARCH);
        KEEP_LAST_SEARCH.set(DEFAULT_KEEP_LAST_SEARCH);
        DOUBLE_CLICK_CLEAR.set(DEFAULT_DOUBLE_CLICK_CLEAR);
        ONLY_CHEST_LIKE_CONTAINERS.set(DEFAULT_ONLY_CHEST_LIKE);
        BLACKLIST_SCREEN_NAMES.set(DEFAULT_BLACKLIST_SCREEN_NAMES);
    }

    /**
     * Writes every current in-memory value of the spec out to its file.
     */
    public static void save() {
        SPEC.save();
    }
}
