/*
 * Each test starts the client on a temporary game directory, which builds the mod, loads its
 * client settings from config/valdarix-client.toml and writes that file. The tests read the file
 * back as text to check the defaults, the correction of bad values, and values that survive a save
 * and restart.
 */
package valdarix.mod.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client settings file, loaded by the start as the stand-in client loads the mod.
 */
class ClientConfigTest {
    @TempDir
    Path gameDir;

    private String start() throws Exception {
        Main.start(gameDir);
        return Files.readString(gameDir.resolve("config/valdarix-client.toml"));
    }

    @Test
    void startWritesEveryDefaultWithItsComment() throws Exception {
        String file = start();
        assertTrue(file.startsWith("[client]"));
        // Ten comment lines, as many as the settings listed below.
        assertEquals(10, file.lines().filter(line -> line.trim().startsWith("#")).count());
        for (String entry : new String[] {"searchEnabled = true", "searchBarAboveUi = true", "dimEmptyStacks = true",
                "dimAlpha = 136", "showClearButton = false", "autoFocusSearch = false",
                "keepLastSearchBetweenContainers = true", "doubleClickClear = true", "onlyChestLikeContainers = false",
                "blacklistScreenNames = \"\""}) {
            assertTrue(file.contains("\t" + entry + "\n"), entry);
        }
    }

    @Test
    void startSetsWrongValuesBackToDefaults() throws Exception {
        // 300 is outside the 0 to 255 range the setters clamp to, and "yes" is not a boolean, so
        // both go back to their defaults; the valid showClearButton true is kept.
        Files.writeString(gameDir.resolve("config/valdarix-client.toml"), start().replace("dimAlpha = 136", "dimAlpha = 300")
                .replace("searchEnabled = true", "searchEnabled = \"yes\"").replace("showClearButton = false", "showClearButton = true"));
        String file = start();
        assertTrue(file.contains("dimAlpha = 136") && file.contains("searchEnabled = true"));
        assertTrue(file.contains("showClearButton = true"));
    }

    @Test
    void settersChangeTheValuesAndSaveKeepsThemForTheNextStart() throws Exception {
        String defaults = start();
        ValdaRixClientConfig.setDimAlpha(300);
        // The setter clamps, so 300 reads back as 255, and -5 reads back as 0 after the reload.
        assertEquals(255, ValdaRixClientConfig.getDimAlpha());
        ValdaRixClientConfig.setDimAlpha(-5);
        // Null is stored as empty, and the padded name comes back trimmed.
        ValdaRixClientConfig.setBlacklistScreenNames(null);
        assertEquals("", ValdaRixClientConfig.getBlacklistScreenNames());
        ValdaRixClientConfig.setBlacklistScreenNames(" InventoryScreen ");
        ValdaRixClientConfig.setSearchEnabled(false);
        ValdaRixClientConfig.save();
        // Starting again reloads the saved file, so the checks below read values from disk.
        start();
        assertEquals(0, ValdaRixClientConfig.getDimAlpha());
        assertEquals("InventoryScreen", ValdaRixClientConfig.getBlacklistScreenNames());
        assertFalse(ValdaRixClientConfig.isSearchEnabled());
        ValdaRixClientConfig.resetToDefaults();
        ValdaRixClientConfig.save();
        // Reset and save reproduce the first start's file exactly.
        assertEquals(defaults, Files.readString(gameDir.resolve("config/valdarix-client.toml")));
    }
}
