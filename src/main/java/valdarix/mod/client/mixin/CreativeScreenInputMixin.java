/*
 * Lets a text field other than the creative screen's own search box take typed characters and keys
 * first on the creative inventory. Both hooks read the screen's focused child, and when it is an
 * EditBox that is not searchBox the event goes straight to it, skipping the creative screen's
 * handling once the field claims it. require = 0 makes both injections optional, so a missing
 * target method does not stop loading.
 */
package valdarix.mod.client.mixin;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeScreenInputMixin {

    @Shadow
    private EditBox searchBox;

    @Inject(method = "charTyped", at = @At("HEAD"), cancellable = true, require = 0)
    private void onCreativeCharTyped(CharacterEvent chr, CallbackInfoReturnable<Boolean> cir) {
        GuiEventListener focused = ((AbstractContainerEventHandler) (Object) this).getFocused();
        // Characters the field rejects fall through to the screen.
        if (focused instanceof EditBox editBox && isModSearchField(editBox)) {
            if (editBox.charTyped(chr)) {
                cir.setReturnValue(true);
            }
        }
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true, require = 0)
    private void onCreativeKeyPressed(KeyEvent keyEvent, CallbackInfoReturnable<Boolean> cir) {
        GuiEventListener focused = ((AbstractContainerEventHandler) (Object) this).getFocused();
        if (focused instanceof EditBox editBox && isModSearchField(editBox)) {
            // Matches the container search: every key except 256 is consumed even if the field
            // ignores it, and 256 goes on only when the field leaves it.
            if (editBox.keyPressed(keyEvent) || keyEvent.key() != 256) {
                cir.setReturnValue(true);
            }
        }
    }

    private boolean isModSearchField(EditBox editBox) {
        // Identity test: any focused EditBox other than the creative search box counts as the
        // mod's field.
        return editBox != searchBox;
    }
}
