/*
 * Stand-in for Minecraft's container menu: rows of nine slots, 18 pixels apart.
 */
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(int rows, int left, int top) {
        for (int i = 0; i < rows * 9; i++) {
            slots.add(new Slot(left + i % 9 * 18, top + i / 9 * 18));
        }
    }
}
