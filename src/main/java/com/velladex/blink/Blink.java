package com.velladex.blink;

import com.velladex.blink.effect.BlinkEffects;
import com.velladex.blink.potion.BlinkPotions;
import com.velladex.blink.state.BlinkAttachments;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

/**
 * Blink — 模组入口。
 *
 * <p>注册内容：
 * <ul>
 *   <li>{@link BlinkAttachments} — Data Attachment。</li>
 *   <li>{@link BlinkEffects} / {@link BlinkPotions} — 效果与药水的延迟注册。</li>
 *   <li>{@link BlinkConfig} — COMMON 与 CLIENT 配置。</li>
 * </ul>
 */
@Mod(Blink.MODID)
public class Blink {
    public static final String MODID = "blink";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Blink(IEventBus modEventBus, ModContainer modContainer) {
        // Data Attachments + 效果 / 药水的延迟注册，挂载到 bus。
        BlinkAttachments.ATTACHMENTS.register(modEventBus);
        // Effects are registered before potions, because the potion registrations refer to the
        // effect holders from BlinkEffects.
        BlinkEffects.EFFECTS.register(modEventBus);
        BlinkPotions.POTIONS.register(modEventBus);

        // 配置：COMMON (autoBlink, gameplay) + CLIENT (animation, look, sleep)。
        modContainer.registerConfig(ModConfig.Type.COMMON, BlinkConfig.COMMON_SPEC);
        // COMMON values are shared gameplay rules and CLIENT values only change local visuals and
        // input, so the two specs are kept apart.
        modContainer.registerConfig(ModConfig.Type.CLIENT, BlinkConfig.CLIENT_SPEC);

        LOGGER.info("[blink] 0.3.0 初始化完成");
    }
}
