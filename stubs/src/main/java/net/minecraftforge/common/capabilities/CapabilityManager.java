// Stand-in for Forge.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.jodah.typetools.TypeResolver;

public class CapabilityManager {

    private static final Map<Class<?>, Capability<?>> CAPABILITIES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return (Capability<T>) of(TypeResolver.resolveRawArgument(CapabilityToken.class, token.getClass()));
    }

    static Capability<?> of(Class<?> type) {
        return CAPABILITIES.computeIfAbsent(type, t -> new Capability<>());
    }
}
