// Stand-in for Minecraft 1.20.1's AbstractSoundInstance (not the game): a sound's name, volume, pitch and place.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation location;
    protected final SoundSource source;
    protected final RandomSource random;
    protected float f_119573_ = 1.0F;
    protected float f_119574_ = 1.0F;
    protected double f_119575_, f_119576_, f_119577_;
    protected boolean f_119578_;
    protected int f_119579_;

    /**
     * Keeps only the event's location; Minecraft's instance also tracks attenuation, relativity
     * and the resolved sound.
     */
    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) { this.location = sound.getLocation(); this.source = source; this.random = random; }

    @Override public ResourceLocation getLocation() { return location; }
}
