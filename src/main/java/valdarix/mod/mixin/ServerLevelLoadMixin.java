/*
 * Uses Mixin to inject onLevelLoad at the head of MinecraftServer's loadLevel, so it runs before
 * that method's own body each call.
 */
package valdarix.mod.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class ServerLevelLoadMixin {
    @Inject(at = @At("HEAD"), method = "loadLevel")
    private void onLevelLoad(CallbackInfo info) {}
}
