/*
 * Each test starts a fresh client in a temporary game directory, drives it through run with text
 * commands, and checks the render output. That output shows each widget with its bounds, text and
 * focus, and each slot with its position, item id or empty, and any fill colour. Settings are
 * changed through static setters and checked on a screen opened afterwards. The client is static,
 * so a later run call keeps the screen an earlier one left open.
 */
package valdarix.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import valdarix.mod.config.ValdaRixClientConfig;

/**
 * The search field in the stand-in client's screens, driven by its commands. The chest's field sits
 * at 133,12 and is 160 by 18.
 */
class ContainerSearchTest {
    /**
     * The chest image is 176 by 168 on a 427 by 240 window, so its left is (427 - 176) / 2 = 125
     * and its top is (240 - 168) / 2 = 36; the first slot renders at 133,54 and the next ones
     * follow 18 apart.
     */
    private static final String CHEST = "open chest minecraft:iron_ingot minecraft:diamond minecraft:enchanted_book create:iron_sheet";

    @BeforeEach
    void start(@TempDir Path gameDir) throws Exception {
        Main.start(gameDir);
    }

    private static String run(String... commands) {
        String out = "";
        for (String command : commands) {
            out = Main.run(command);
        }
        return out;
    }

    private static String search(String query) {
        return run(CHEST, "click 140 20", "type " + query, "render");
    }

    private static void assertSlots(String render, String... slots) {
        for (String slot : slots) {
            assertTrue(render.contains("slot " + slot + "\n"), slot);
        }
    }

    @Test
    void queryDimsTheSlotsThatDoNotMatch() {
        // A kept query would stay in the field, and the click at 140 would put the cursor before
        // it, so typing Sharp would give Sharpiron.
        ValdaRixClientConfig.setKeepLastSearchBetweenContainersEnabled(false);
        // Alpha 0x88 is 136, the default dimAlpha; the empty slot is dimmed because dimEmptyStacks
        // is on by default.
        assertSlots(search("iron"), "133 54 minecraft:iron_ingot", "151 54 minecraft:diamond 0x88000000",
                "169 54 minecraft:enchanted_book 0x88000000", "187 54 create:iron_sheet", "205 54 empty 0x88000000");
        assertSlots(search("Sharp"), "151 54 minecraft:diamond 0x88000000", "169 54 minecraft:enchanted_book");
        assertSlots(search("@create"), "133 54 minecraft:iron_ingot 0x88000000", "187 54 create:iron_sheet");
        assertSlots(search("@minecraft iron"), "133 54 minecraft:iron_ingot", "187 54 create:iron_sheet 0x88000000");
    }

    @Test
    void fieldTakesFocusTextAndDoubleClicks() {
        assertTrue(run(CHEST, "click 140 20", "type iron", "key 259", "render").contains("EditBox 133 12 160 18 \"iro\" focused"));
        assertTrue(run("click 10 10", "type n", "render").contains("EditBox 133 12 160 18 \"iro\"\n"));
        assertTrue(run("click 150 20", "key 69", "render").contains("\"iro\" focused"));
        // The repeated click at the same point counts as a double click and clears the field, even
        // though run always passes false for doubleClick.
        assertTrue(run("click 150 20", "render").contains("\"\" focused"));
        assertEquals("", run("key 49") + run("key 81"));
        assertEquals("no screen\n", run("key 256", "render"));
    }

    @Test
    void clearButtonEmptiesTheField() {
        ValdaRixClientConfig.setClearButtonEnabled(true);
        // The field narrows to 140, so the 18-wide button at 275 ends at 293, the field's old
        // right edge; the click at 280 hits the button.
        String render = run(CHEST, "click 140 20", "type iron", "click 280 20", "render");
        assertTrue(render.contains("EditBox 133 12 140 18 \"\"") && render.contains("Button 275 12 18 18 \"X\""));
    }

    @Test
    void dragsReachTheFieldUnderThePointerOrAfterAPressInIt() {
        // After typing, cursor and anchor are both at 4; the drag to x 133 moves the cursor to 0
        // while the anchor stays at 4, selecting all of iron, which x then replaces.
        assertTrue(run(CHEST, "click 140 20", "type iron", "release 140 20", "drag 133 20 1 1", "type x", "render").contains("\"x\" focused"));
        // The drag to x 0 leaves the field but follows a press in it, so it selects all of xy for
        // z to replace.
        assertTrue(run("click 200 20", "type y", "drag 0 20 -200 0", "type z", "release 0 20", "render").contains("\"z\" focused"));
    }

    @Test
    void settingsDecideWhereAndWhetherTheFieldShows() {
        ValdaRixClientConfig.setDimAlpha(64);
        ValdaRixClientConfig.setDimEmptyStacksEnabled(false);
        assertSlots(search("iron"), "151 54 minecraft:diamond 0x40000000", "205 54 empty");
        ValdaRixClientConfig.setSearchEnabled(false);
        String render = run(CHEST, "render");
        assertFalse(render.contains("EditBox") || render.contains("0x"));
        ValdaRixClientConfig.setSearchEnabled(true);
        ValdaRixClientConfig.setSearchBarAboveUi(false);
        // 208 lies 4 below the image's bottom edge at 36 + 168 = 204.
        assertTrue(run(CHEST, "render").contains("EditBox 133 208 160 18"));
        ValdaRixClientConfig.setOnlyChestLikeContainersEnabled(true);
        assertFalse(run("open inventory", "render").contains("EditBox 133"));
        assertTrue(run(CHEST, "render").contains("EditBox 133"));
        ValdaRixClientConfig.setBlacklistScreenNames("ContainerScreen");
        assertFalse(run(CHEST, "render").contains("EditBox"));
    }

    @Test
    void queryIsKeptBetweenChestsUntilRejoin() {
        search("iron");
        assertTrue(run(CHEST, "render").contains("\"iron\""));
        assertTrue(run("rejoin", CHEST, "render").contains("EditBox 133 12 160 18 \"\""));
        search("iron");
        ValdaRixClientConfig.setKeepLastSearchBetweenContainersEnabled(false);
        assertTrue(run(CHEST, "render").contains("EditBox 133 12 160 18 \"\""));
        ValdaRixClientConfig.setAutoFocusSearchEnabled(true);
        assertTrue(run(CHEST, "type gold", "render").contains("\"gold\" focused"));
    }

    @Test
    void creativeSearchBoxGetsTextOnlyWhileTheFieldIsUnfocused() {
        // The creative image is 195 by 136, giving left 116 and top 52; as at the chest, the field
        // starts 8 in from the left and is 16 narrower than the image.
        String render = run("open creative", "click 130 10", "type iron", "key 259", "render");
        assertTrue(render.contains("EditBox 124 4 179 18 \"iro\" focused") && render.contains("EditBox 198 58 80 9 \"\""));
        assertTrue(run("click 10 200", "type gold", "render").contains("EditBox 198 58 80 9 \"gold\""));
        ValdaRixClientConfig.setSearchBarAboveUi(false);
        assertTrue(run("open creative", "render").contains("EditBox 124 216 179 18"));
    }

    @Test
    void chatKeyGoesToTheRecipeBookOnlyWhileTheFieldIsUnfocused() {
        String render = run("open inventory", "click 140 20", "key 84", "type iron", "render");
        assertTrue(render.contains("EditBox 133 13 160 18 \"iron\" focused") && render.contains("EditBox 5 51 81 14 \"\"\n"));
        assertTrue(run("click 10 200", "key 84", "type gold", "render").contains("EditBox 5 51 81 14 \"gold\" focused"));
    }
}
