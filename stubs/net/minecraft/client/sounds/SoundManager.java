// Stand-in for Minecraft 1.20.1's SoundManager (not the game): keeps what plays, ticks the tickable ones and drops the stopped ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) { playing.add(sound); }

    public void tick() {
        for (SoundInstance s : new ArrayList<>(playing)) if (s instanceof TickableSoundInstance t && !t.m_7801_()) t.m_7788_();
        playing.removeIf(s -> s instanceof TickableSoundInstance t && t.m_7801_());
    }
}
