/*
 * Stand-in for Forge's mod config: a spec and its file, <modid>-<type>.toml in the config folder.
 */
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    /**
     * Forge also has COMMON and SERVER.
     */
    public enum Type {
        CLIENT
    }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /**
     * Forge's config tracker loads the file itself; here callers must do so.
     */
    public void load(Path configDir) throws IOException {
        Files.createDirectories(configDir);
        CommentedFileConfig config = CommentedFileConfig.builder(configDir.resolve(fileName), TomlFormat.instance())
                .sync().preserveInsertionOrder().build();
        config.load();
        spec.acceptConfig(config);
    }
}
