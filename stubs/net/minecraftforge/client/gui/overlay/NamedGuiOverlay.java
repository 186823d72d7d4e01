// Stand-in for Forge 47's NamedGuiOverlay (not Forge): one named layer of the in-game HUD.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) {
}
