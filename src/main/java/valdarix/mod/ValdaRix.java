package valdarix.mod;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import valdarix.mod.config.ValdaRixClientConfig;

/**
 * The mod's entry point, constructed by Forge; it registers the client settings.
 */
@Mod("valdarix")
public class ValdaRix {
    /**
     * Registered at construction so Forge loads the CLIENT settings file,
     * config/valdarix-client.toml, afterwards.
     */
    public ValdaRix() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ValdaRixClientConfig.SPEC);
    }
}
