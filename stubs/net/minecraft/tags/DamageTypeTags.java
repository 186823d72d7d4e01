// Stand-in for Minecraft 1.20.1's DamageTypeTags (not the game): the damage tag the mod tests for.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268415_ = TagKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("is_explosion"));

    private DamageTypeTags() {}
}
