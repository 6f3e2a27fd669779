package com.belnerel.util;

import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_124;

/**
 * Keys are lowercase type names. A null type and an unknown name both fall back to the same value
 * as "normal".
 */
public class TypeGlowMapping {
    /**
     * The map is filled only in the static block. flying, psychic and fairy share one value, and
     * poison and ghost share another, so the glow cannot tell those types apart.
     */
    private static final Map<String, class_124> GLOW_MAP = new HashMap<>();

    static {
        // 初始化属性到发光颜色的映射
        // 普通系 - 白色
        GLOW_MAP.put("normal", class_124.field_1068);

        // 火系 - 红色
        GLOW_MAP.put("fire", class_124.field_1061);

        // 水系 - 蓝色
        GLOW_MAP.put("water", class_124.field_1078);

        // 电系 - 黄色
        GLOW_MAP.put("electric", class_124.field_1054);

        // 草系 - 绿色
        GLOW_MAP.put("grass", class_124.field_1060);

        // 冰系 - 天蓝色
        GLOW_MAP.put("ice", class_124.field_1075);

        // 格斗系 - 深红色
        GLOW_MAP.put("fighting", class_124.field_1079);

        // 毒系 - 紫色
        GLOW_MAP.put("poison", class_124.field_1064);

        // 地面系 - 棕色(用金色表示)
        GLOW_MAP.put("ground", class_124.field_1065);

        // 飞行系 - 粉色
        GLOW_MAP.put("flying", class_124.field_1076);

        // 超能系 - 粉色
        GLOW_MAP.put("psychic", class_124.field_1076);

        // 虫系 - 深绿色
        GLOW_MAP.put("bug", class_124.field_1077);

        // 岩石系 - 深灰色
        GLOW_MAP.put("rock", class_124.field_1063);

        // 幽灵系 - 深紫色
        GLOW_MAP.put("ghost", class_124.field_1064);

        // 龙系 - 深蓝色
        GLOW_MAP.put("dragon", class_124.field_1058);

        // 钢系 - 灰色
        GLOW_MAP.put("steel", class_124.field_1080);

        // 妖精系 - 粉色
        GLOW_MAP.put("fairy", class_124.field_1076);

        // 恶系 - 黑色
        GLOW_MAP.put("dark", class_124.field_1074);
    }

    /**
     * 根据宝可梦属性获取对应的发光颜色
     */
    public static class_124 getGlowColor(ElementalType type) {
        if (type == null) {
            return class_124.field_1068; // 默认白色
        }

        // Lowercasing lets type names match the lowercase keys whatever their case.
        String typeName = type.getName().toLowerCase();
        return GLOW_MAP.getOrDefault(typeName, class_124.field_1068);
    }
}
