// Stand-in for Minecraft 1.20.1's MutableComponent (not the game): text with a style; a translatable one shows its key.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private ChatFormatting style;

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_130940_(ChatFormatting style) { this.style = style; return this; }
    @Override public String getString() { return text; }
    @Override public String toString() { return text; }
}
