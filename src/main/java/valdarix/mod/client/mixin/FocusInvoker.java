/*
 * Mixin invoker that calls AbstractContainerEventHandler's setFocused, so casting a handler to
 * FocusInvoker sets its focused child.
 */
package valdarix.mod.client.mixin;

import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AbstractContainerEventHandler.class)
public interface FocusInvoker {
    @Invoker("setFocused")
    void invokeSetFocused(GuiEventListener listener);
}
