// Stand-in for the loader's holder of a registered entry, unbound until its register is attached.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R> {
    private final ResourceLocation id;
    T value;

    DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    public T get() {
        if (value == null) throw new IllegalStateException(id + " is not bound yet");
        return value;
    }

    @Override
    public T value() {
        return get();
    }
}
