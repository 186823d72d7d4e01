// Stand-in for Minecraft 1.20.1's SoundSource (not the game): the volume group of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
