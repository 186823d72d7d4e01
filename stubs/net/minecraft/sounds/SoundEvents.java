// Stand-in for Minecraft 1.20.1's SoundEvents (not the game): the game's sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_12210_ = new Holder.Reference<>(SoundEvent.m_262824_(new ResourceLocation("block.note_block.bell")));

    private SoundEvents() {}
}
