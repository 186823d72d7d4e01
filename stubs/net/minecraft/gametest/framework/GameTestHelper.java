// Stand-in for Minecraft 1.20.1's GameTestHelper (not the game): one GameTest's level, floor at relative y=0, delayed tasks and assertions.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class GameTestHelper {
    private record Task(long tick, Runnable task) {}

    private final ServerLevel level;
    private final BlockPos origin;
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) { this.level = level; this.origin = origin; }

    public <E extends Entity> E m_177168_(EntityType<E> type, int x, int y, int z) {
        E entity = type.m_20615_(level);
        entity.m_7678_(origin.getX() + x + 0.5, origin.getY() + y, origin.getZ() + z + 0.5, entity.m_146908_(), entity.getXRot());
        level.m_7967_(entity);
        return entity;
    }

    public Player m_246554_() { return new Player(level) {}; }
    public ServerLevel m_177100_() { return level; }
    public void m_246336_(boolean condition, String message) { if (!condition) throw new GameTestAssertException(message); }
    public void m_277053_(boolean condition, String message) { m_246336_(!condition, message); }
    public void m_177127_(long delay, Runnable task) { tasks.add(new Task(tick + delay, task)); }
    public void m_177412_() { succeeded = true; }

    public void m_177156_(EntityType<?> type) {
        // Every living entity of the whole level counts in this stub, while the game's helper only
        // looks inside the test structure's bounds.
        for (Entity e : level.getAllEntities()) if (e.m_6095_() == type && e.m_6084_()) return;
        throw new GameTestAssertException("Expected " + type + " to exist");
    }

    /** One tick of the test: the level, then the tasks that are due. */
    public void tick() {
        level.tick();
        tick++;
        for (Task t : new ArrayList<>(tasks)) if (t.tick() <= tick) { tasks.remove(t); t.task().run(); }
    }

    public boolean succeeded() { return succeeded; }
}
