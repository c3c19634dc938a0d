/*
 * Stand-in for Minecraft's options: the default inventory (E) and chat (T) keys.
 */
package net.minecraft.client;

public class Options {
    /**
     * Fixed codes; Minecraft lets players rebind both keys.
     */
    public final KeyMapping keyInventory = new KeyMapping(69);
    public final KeyMapping keyChat = new KeyMapping(84);
}
