/*
 * Adds a text search bar to container screens and dims every slot whose item does not match the
 * query. Init builds the field (and an optional clear button) below or above the panel and caches
 * its bounds, and the key and mouse hooks at the head of the screen's handlers route input to the
 * field before the screen sees it. The query lives in static fields shared by all screens, so it
 * carries from one container to the next unless configuration clears it, and it is reset whenever
 * the client level object changes. Rendering reads that query each frame and overlays a
 * translucent fill on every slot that misses.
 */
package valdarix.mod.client.mixin;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import valdarix.mod.client.util.SCSFocusedSearch;
import valdarix.mod.config.ValdaRixClientConfig;

@Mixin(AbstractContainerScreen.class)
public abstract class ContainerSearchMixin implements SCSFocusedSearch {

    @Unique
    private EditBox searchField;

    @Unique
    private Button clearButton;

    /**
     * Static, so one query is shared by every container screen; it is stored lower-cased by the
     * field's responder and by syncSearchText.
     */
    @Unique
    private static String searchText = "";

    /**
     * Level seen when a search screen last opened; a different instance makes
     * resetSearchForCurrentLevel wipe the query.
     */
    @Unique
    private static ClientLevel lastLevel;

    @Unique
    private AbstractContainerMenu currentMenu;

    /**
     * Hit box of the text part only, cached at init for isInsideSearchField; the width comes from
     * the field, so the clear button lies outside it.
     */
    @Unique
    private int searchX;
    @Unique
    private int searchY;
    @Unique
    private int searchWidth;
    @Unique
    private int searchHeight;

    /**
     * Own double-click tracking for the field, separate from the doubleClick flag the screen
     * passes in.
     */
    @Unique
    private long lastClickTime;
    @Unique
    private double lastClickX;
    @Unique
    private double lastClickY;

    /**
     * True while a press that began in the field is held, so drags and the release keep reaching
     * the field after the pointer leaves it.
     */
    @Unique
    private boolean searchFieldInteraction;
    /**
     * Decided once per init; false makes every hook below do nothing for this screen.
     */
    @Unique
    private boolean searchAvailableForScreen;

    /**
     * Layout in GUI pixels: the field is inset SEARCH_PADDING on each side and sits above or below
     * the panel, with creative screens pushed 24 further out.
     */
    private static final int SEARCH_PADDING = 8;
    private static final int SEARCH_HEIGHT = 18;
    private static final int SEARCH_TOP_OFFSET = 24;
    private static final int SEARCH_BOTTOM_OFFSET = 4;
    private static final int CREATIVE_TOP_EXTRA_OFFSET = 24;
    private static final int CREATIVE_BOTTOM_EXTRA_OFFSET = 24;
    private static final int CLEAR_BUTTON_WIDTH = 18;
    private static final int CLEAR_BUTTON_GAP = 2;
    /**
     * Two clicks in the field within this many milliseconds and under 4 pixels apart on each axis
     * count as a double click.
     */
    private static final int DOUBLE_CLICK_THRESHOLD_MS = 300;

    /**
     * Read by RecipeBookSearchMixin through SCSFocusedSearch to learn whether typing is going to
     * this field.
     */
    @Override
    public boolean scs$isSearchFocused() {
        return searchAvailableForScreen && searchField != null && searchField.isFocused();
    }

    @Shadow
    public abstract AbstractContainerMenu getMenu();

    @Shadow
    protected int leftPos;
    @Shadow
    protected int topPos;
    @Shadow
    protected int imageWidth;
    @Shadow
    protected int imageHeight;

    @Inject(method = "init", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        // With search off the widgets are nulled, so the hooks that check searchField == null also
        // bail out.
        if (!ValdaRixClientConfig.isSearchEnabled()) {
            searchField = null;
            clearButton = null;
            searchAvailableForScreen = false;
            return;
        }
        // Cached before the availability check, which uses it instead of calling getMenu again.
        currentMenu = this.getMenu();
        searchAvailableForScreen = isSearchAvailableForCurrentScreen();
        if (!searchAvailableForScreen) {
            searchField = null;
            clearButton = null;
            return;
        }
        // Order matters: the level check may clear the query and the keep-last option may clear it
        // again, both before createSearchField copies searchText into the new box.
        resetSearchForCurrentLevel();
        if (!ValdaRixClientConfig.isKeepLastSearchBetweenContainersEnabled()) {
            searchText = "";
        }

        // Example: imageWidth 176 and leftPos 100 give a field starting at x 108 that is 160 wide.
        int fieldWidth = this.imageWidth - (SEARCH_PADDING * 2);
        int fieldX = this.leftPos + SEARCH_PADDING;
        int fieldY = computeSearchFieldY();

        if (ValdaRixClientConfig.isClearButtonEnabled()) {
            // With the button the text part loses 20 pixels: 160 becomes 140 and the button sits
            // at 108 + 142 = 250; narrow panels still get at least 40.
            int textWidth = Math.max(40, fieldWidth - CLEAR_BUTTON_WIDTH - CLEAR_BUTTON_GAP);
            this.searchField = createSearchField(fieldX, fieldY, textWidth);
            int clearButtonX = fieldX + textWidth + CLEAR_BUTTON_GAP;

            this.clearButton = Button.builder(Component.literal("X"), btn -> clearSearch())
                    .bounds(clearButtonX, fieldY, CLEAR_BUTTON_WIDTH, SEARCH_HEIGHT)
                    .build();
            ((ScreenInvoker) this).invokeAddRenderableWidget(clearButton);
        } else {
            this.searchField = createSearchField(fieldX, fieldY, fieldWidth);
            this.clearButton = null;
        }

        ((ScreenInvoker) this).invokeAddRenderableWidget(searchField);

        this.searchX = fieldX;
        this.searchY = fieldY;
        this.searchWidth = searchField.getWidth();
        this.searchHeight = SEARCH_HEIGHT;

        // Both the box and the screen's focused child are set, so the screen sends keys to the
        // field and onKeyPressed sees it as focused.
        if (ValdaRixClientConfig.isAutoFocusSearchEnabled()) {
            searchField.setFocused(true);
            ((AbstractContainerEventHandler) (Object) this).setFocused(searchField);
        }
    }

    /**
     * Runs after the screen has drawn its contents, so the fills lie over the item icons.
     */
    @Inject(method = "extractContents", at = @At("TAIL"))
    private void onRender(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partial, CallbackInfo ci) {
        if (!ValdaRixClientConfig.isSearchEnabled() || !searchAvailableForScreen) {
            return;
        }
        // An empty query dims nothing, not even empty slots.
        if (isSearchEmpty()) {
            return;
        }
        // Fallback for when init did not cache a menu.
        if (currentMenu == null) {
            currentMenu = this.getMenu();
            if (currentMenu == null) return;
        }

        for (Slot slot : currentMenu.slots) {
            ItemStack stack = slot.getItem();
            // Slot positions are relative to the panel; adding leftPos and topPos gives screen
            // pixels for the 16 by 16 fill.
            int x = this.leftPos + slot.x;
            int y = this.topPos + slot.y;

            // Empty slots never match; the config only decides whether they are dimmed like
            // misses.
            if (stack.isEmpty()) {
                if (ValdaRixClientConfig.isDimEmptyStacksEnabled()) {
                    graphics.fill(x, y, x + 16, y + 16, getNonMatchOverlayColor());
                }
                continue;
            }
            if (!matchesSearch(stack)) {
                graphics.fill(x, y, x + 16, y + 16, getNonMatchOverlayColor());
            }
        }
    }

    /**
     * Injected at HEAD with cancellation, so any key consumed here never reaches the screen's own
     * handler.
     */
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void onKeyPressed(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        if (!ValdaRixClientConfig.isSearchEnabled() || !searchAvailableForScreen || searchField == null) return;

        // An unfocused field leaves every key to the screen.
        if (!searchField.isFocused()) return;

        // The inventory key is consumed without going to the field's keyPressed, so the screen
        // does not act on it while the field has focus.
        if (Minecraft.getInstance().options.keyInventory.matches(event)) {
            cir.setReturnValue(true);
            return;
        }

        // Key code 23 is passed to the field and then consumed whether or not the field used it.
        if (event.key() == 23) {
            if (searchField.keyPressed(event)) {
                syncSearchText();
            }
            cir.setReturnValue(true);
            return;
        }

        // Only escape, when the field does not use it, falls through to the screen, so typing does
        // not swap or drop the hovered slot's items.
        if (searchField.keyPressed(event)) {
            syncSearchText();
            cir.setReturnValue(true);
        } else if (event.key() != 256) {
            cir.setReturnValue(true);
        }
    }

    /**
     * A click in the hit box focuses the field; any other click, or one the field does not claim,
     * unfocuses it and goes on to the screen.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void onMouseClicked(MouseButtonEvent event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
        if (!ValdaRixClientConfig.isSearchEnabled() || !searchAvailableForScreen) return;
        if (searchField == null) return;

        double mx = event.x();
        double my = event.y();
        boolean inside = isInsideSearchField(mx, my);

        if (inside) {
            long now = System.currentTimeMillis();
            // Example: two clicks 250 ms and 2 pixels apart count; 350 ms or 5 pixels apart do
            // not.
            boolean dbl = (now - lastClickTime < DOUBLE_CLICK_THRESHOLD_MS
                    && Math.abs(mx - lastClickX) < 4
                    && Math.abs(my - lastClickY) < 4);

            // Focus is set even if the field reports the click as unhandled.
            boolean handled = searchField.mouseClicked(event, doubleClick);
            searchFieldInteraction = true;
            searchField.setFocused(true);
            ((AbstractContainerEventHandler) (Object) this).setFocused(searchField);

            // After a clear the click is not recorded and clearSearch zeroes lastClickTime, so a
            // third quick click starts a new pair instead of clearing again.
            if (dbl && ValdaRixClientConfig.isDoubleClickClearEnabled()) {
                clearSearch();
            } else {
                lastClickTime = now;
                lastClickX = mx;
                lastClickY = my;
            }

            if (handled) {
                cir.setReturnValue(true);
                return;
            }
        }

        // Reached for outside clicks and for inside clicks the field did not claim; focus is
        // dropped on both the box and the screen so keys go back to the screen.
        searchFieldInteraction = false;
        if (searchField.isFocused()) {
            searchField.setFocused(false);
            ((AbstractContainerEventHandler) (Object) this).setFocused(null);
        }
    }

    @Inject(method = "mouseDragged", at = @At("HEAD"), cancellable = true)
    private void onMouseDragged(MouseButtonEvent event, double dragX, double dragY, CallbackInfoReturnable<Boolean> cir) {
        if (!ValdaRixClientConfig.isSearchEnabled() || !searchAvailableForScreen) return;
        if (searchField == null) return;

        boolean inside = isInsideSearchField(event.x(), event.y());
        // Forwarded if the press began in the field or the pointer is over it, so a drag that
        // started in the field keeps reaching it past its edge.
        if (!searchFieldInteraction && !inside) return;

        if (searchField.mouseDragged(event, dragX, dragY)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "mouseReleased", at = @At("HEAD"), cancellable = true)
    private void onMouseReleased(MouseButtonEvent event, CallbackInfoReturnable<Boolean> cir) {
        if (!ValdaRixClientConfig.isSearchEnabled() || !searchAvailableForScreen) return;
        if (searchField == null) return;

        boolean inside = isInsideSearchField(event.x(), event.y());
        // Neither started in the field nor over it: the release is left to the screen.
        if (!searchFieldInteraction && !inside) {
            searchFieldInteraction = false;
            return;
        }

        // The flag is cleared after every forwarded release, which ends the drag.
        boolean handled = searchField.mouseReleased(event);
        searchFieldInteraction = false;
        if (handled) {
            cir.setReturnValue(true);
        }
    }

    @Unique
    private void resetSearchForCurrentLevel() {
        // Compared by identity; on the first call lastLevel is null, so any loaded level is
        // recorded and the already empty query is cleared.
        ClientLevel currentLevel = Minecraft.getInstance().level;
        if (currentLevel != lastLevel) {
            searchText = "";
            lastLevel = currentLevel;
        }
    }

    @Unique
    private EditBox createSearchField(int fieldX, int fieldY, int fieldWidth) {
        EditBox field = new EditBox(
                ((ScreenInvoker) this).invokeGetFont(),
                fieldX, fieldY, fieldWidth, SEARCH_HEIGHT,
                Component.literal("Search")
        );
        field.setValue(searchText);
        // Input beyond 128 characters is cut off by the field.
        field.setMaxLength(128);
        field.setHint(Component.literal("Search..."));
        // Keeps the shared query in step with each edit, lower-cased for case-insensitive
        // matching.
        field.setResponder(text -> searchText = text.toLowerCase(Locale.ROOT));
        return field;
    }

    @Unique
    private void syncSearchText() {
        // Reads the value straight from the box after a key the field handled, lower-cased the
        // same way as the responder.
        searchText = searchField.getValue().toLowerCase(Locale.ROOT);
    }

    @Unique
    private void clearSearch() {
        // Zeroing lastClickTime keeps the next click from pairing with the one that caused the
        // clear.
        searchField.setValue("");
        searchText = "";
        lastClickTime = 0L;
    }

    @Unique
    private boolean isSearchEmpty() {
        return searchText == null || searchText.isEmpty();
    }

    @Unique
    private boolean isInsideSearchField(double mouseX, double mouseY) {
        // Inclusive on every edge: a 160-wide field at x 108 takes clicks from 108 to 268.
        return mouseX >= searchX && mouseX <= searchX + searchWidth
                && mouseY >= searchY && mouseY <= searchY + searchHeight;
    }

    @Unique
    private int computeSearchFieldY() {
        // Creative screens put the bar 24 pixels further out, above or below.
        boolean isCreativeScreen = ((Object) this instanceof CreativeModeInventoryScreen);

        if (ValdaRixClientConfig.isSearchBarAboveUi()) {
            int topOffset = SEARCH_TOP_OFFSET + (isCreativeScreen ? CREATIVE_TOP_EXTRA_OFFSET : 0);
            // Above: topPos 30 gives y 6; on a creative screen 30 - 48 = -18 is clamped to 4 so
            // the bar stays on screen.
            return Math.max(this.topPos - topOffset, SEARCH_BOTTOM_OFFSET);
        }

        int bottomOffset = SEARCH_BOTTOM_OFFSET + (isCreativeScreen ? CREATIVE_BOTTOM_EXTRA_OFFSET : 0);
        // Below: topPos 40 and imageHeight 166 give y 210, or 234 on a creative screen.
        return this.topPos + this.imageHeight + bottomOffset;
    }

    @Unique
    private int getDimColor() {
        // Alpha is clamped to 0..255 and put in the top byte with zero RGB, a translucent black:
        // 128 gives 0x80000000, and 300 is treated as 255.
        int alpha = Math.max(0, Math.min(255, ValdaRixClientConfig.getDimAlpha()));
        return alpha << 24;
    }

    @Unique
    private int getNonMatchOverlayColor() {
        return getDimColor();
    }

    @Unique
    private boolean isSearchAvailableForCurrentScreen() {
        // The chest-like filter applies only when configured; the blacklist applies either way.
        AbstractContainerMenu menu = currentMenu != null ? currentMenu : getMenu();
        if (ValdaRixClientConfig.isOnlyChestLikeContainersEnabled() && !isChestLikeMenu(menu)) {
            return false;
        }
        // getClass() returns the runtime screen class the mixin is applied to, so the blacklist
        // matches the concrete screen's simple name.
        return !isBlacklistedScreen(getClass().getSimpleName());
    }

    @Unique
    private boolean isBlacklistedScreen(String screenClassName) {
        // Comma-separated, trimmed, case-insensitive exact matches: "ChestScreen , HopperScreen"
        // yields {chestscreen, hopperscreen}.
        String blacklist = ValdaRixClientConfig.getBlacklistScreenNames();
        // A null or blank setting blocks no screen.
        if (blacklist == null || blacklist.isBlank()) {
            return false;
        }

        Set<String> names = Arrays.stream(blacklist.split(","))
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .map(s -> s.toLowerCase(Locale.ROOT))
                .collect(Collectors.toSet());
        return names.contains(screenClassName.toLowerCase(Locale.ROOT));
    }

    @Unique
    private boolean isChestLikeMenu(AbstractContainerMenu menu) {
        if (menu == null) return false;

        // Tests substrings of the menu class's simple name, so any menu whose class name contains
        // one of these words counts, including menus from other mods.
        String name = menu.getClass().getSimpleName().toLowerCase(Locale.ROOT);
        return name.contains("chest")
                || name.contains("shulker")
                || name.contains("hopper")
                || name.contains("barrel")
                || name.contains("dispenser");
    }

    /**
     * Called for every non-empty slot each frame, and parses the query on each call.
     */
    private boolean matchesSearch(ItemStack stack) {
        SearchQuery query = parseSearchQuery(searchText);
        if (query.text().isEmpty() && query.modNamespace().isEmpty()) return true;

        if (!query.modNamespace().isEmpty()) {
            // The namespace test is a substring test: @mine matches minecraft.
            String namespace = BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace().toLowerCase(Locale.ROOT);
            if (!namespace.contains(query.modNamespace())) {
                return false;
            }
        }

        String search = query.text();
        if (search.isEmpty()) return true;

        // The display name is tried first; tooltip lines are built only when the name misses.
        String name = stack.getDisplayName().getString().toLowerCase(Locale.ROOT);

        if (name.contains(search)) return true;

        // Without a player the tooltip pass is skipped and only the name can match.
        Player player = Minecraft.getInstance().player;
        if (player != null) {
            Item.TooltipContext context = Item.TooltipContext.of(Minecraft.getInstance().level);
            for (Component line : stack.getTooltipLines(context, player, TooltipFlag.Default.NORMAL)) {
                if (line.getString().toLowerCase(Locale.ROOT).contains(search)) return true;
            }
        }

        return false;
    }

    @Unique
    private SearchQuery parseSearchQuery(String raw) {
        if (raw == null || raw.isBlank()) {
            return new SearchQuery("", "");
        }

        String[] parts = raw.trim().toLowerCase(Locale.ROOT).split("\\s+");
        String modNamespace = "";
        StringBuilder textBuilder = new StringBuilder();

        for (String part : parts) {
            if (part.startsWith("@") && part.length() > 1 && modNamespace.isEmpty()) {
                modNamespace = part.substring(1);
                continue;
            }
            if (part.isBlank()) continue;
            if (!textBuilder.isEmpty()) {
                textBuilder.append(' ');
            }
            textBuilder.append(part);
        }

        return new SearchQuery(textBuilder.toString(), modNamespace);
    }

    /**
     * Text is the remaining words joined by single spaces; either part may be empty.
     */
    @Unique
    private record SearchQuery(String text, String modNamespace) {}
}
