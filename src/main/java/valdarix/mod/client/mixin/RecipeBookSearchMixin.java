/*
 * Stops the recipe book from handling the chat key while the open screen's container search field
 * has focus. The check goes through SCSFocusedSearch, which ContainerSearchMixin adds to container
 * screens; when all three conditions hold, keyPressed returns false at its head, so the rest of
 * the recipe book's handler never runs for that key.
 */
package valdarix.mod.client.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import valdarix.mod.client.util.SCSFocusedSearch;

@Mixin(RecipeBookComponent.class)
public abstract class RecipeBookSearchMixin {

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void onRecipeBookKeyPressed(KeyEvent keyEvent, CallbackInfoReturnable<Boolean> cir) {
        if (Minecraft.getInstance().gui.screen() instanceof SCSFocusedSearch focused
                && focused.scs$isSearchFocused()
                && Minecraft.getInstance().options.keyChat.matches(keyEvent)) {
            cir.setReturnValue(false);
        }
    }
}
