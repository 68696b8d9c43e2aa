// Stand-in for the loader's deferred register: attaching it creates and binds every entry.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

/**
 * The registry is ignored and attaching binds every entry at once, without duplicate-name checks;
 * NeoForge binds during its registry event.
 */
public class DeferredRegister<T> {
    private final String namespace;
    private final List<Runnable> binders = new ArrayList<>();

    private DeferredRegister(String namespace) {
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
        return new DeferredRegister<>(namespace);
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name));
        binders.add(() -> holder.value = factory.get());
        return holder;
    }

    public void register(IEventBus bus) {
        binders.forEach(Runnable::run);
    }
}
