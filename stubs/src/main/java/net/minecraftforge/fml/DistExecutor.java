// Stand-in for Forge.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {

    /**
     * Settable; Forge detects the running side.
     */
    public static Dist dist = Dist.CLIENT;

    public static void safeRunWhenOn(Dist side, Supplier<SafeRunnable> toRun) {
        if (side == dist) toRun.get().run();
    }

    public interface SafeRunnable extends Runnable, Serializable {}
}
