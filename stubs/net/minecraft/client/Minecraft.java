/*
 * Stand-in for Minecraft's client: the joined level and player, the options, and the open screen
 * on a 427 by 240 GUI.
 */
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public ClientLevel level;
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Null just clears here; Minecraft opens its title screen while no level is loaded.
     */
    public void setScreen(Screen screen) {
        gui.setScreen(screen);
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }
}
