// Stand-in for the game's player: the host puts it to bed, kills it and gives it effects.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Player {
    public boolean sleeping;
    public boolean dead;
    public final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<AttachmentType<?>, Object> data = new HashMap<>();

    public boolean isSleeping() {
        return sleeping;
    }

    public boolean isDeadOrDying() {
        return dead;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.stream().anyMatch(instance -> instance.effect().value() == effect.value());
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        // Missing data yields a default that is not stored, unlike NeoForge, which stores the
        // default it returns.
        return data.containsKey(type) ? (T) data.get(type) : type.defaultValue.get();
    }

    public <T> void setData(AttachmentType<T> type, T value) {
        data.put(type, value);
    }
}
