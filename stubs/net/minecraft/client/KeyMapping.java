// Stand-in for Minecraft 1.20.1's KeyMapping (not the game): a named key; a press sets it down and counts one click.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final String category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) { this.name = name; this.category = category; }

    public String getName() { return name; }
    public String getCategory() { return category; }
    public void setDown(boolean down) { if (down && !isDown) clickCount++; isDown = down; }
    public boolean m_90857_() { return isDown; }
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
