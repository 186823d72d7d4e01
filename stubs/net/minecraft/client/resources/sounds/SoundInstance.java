// Stand-in for Minecraft 1.20.1's SoundInstance (not the game): one playing sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation getLocation();
}
