package valdarix.mod.client.mixin;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the font and the protected widget registration of the screen.
 */
@Mixin(Screen.class)
public interface ScreenInvoker {
    /**
     * The strings must name Screen's methods; callers cast a Screen to this interface to reach
     * them.
     */
    @Invoker("getFont")
    Font invokeGetFont();

    @Invoker("addRenderableWidget")
    <T extends GuiEventListener> T invokeAddRenderableWidget(T widget);
}
