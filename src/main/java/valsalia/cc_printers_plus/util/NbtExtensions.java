/*
 * Static helpers for optional CompoundTag values, where each read checks the key first and returns
 * null or the caller's default when that check fails.
 */
package valsalia.cc_printers_plus.util;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

public class NbtExtensions {

    @Nullable
    public static String optString(CompoundTag nbt, String key) {
        return nbt.m_128441_(key) ? nbt.m_128461_(key) : null;
    }

    public static void putOptString(CompoundTag nbt, String key, @Nullable String value) {
        // A null value writes nothing and leaves the key absent, so optString reads it back as
        // null.
        if (value != null) nbt.m_128359_(key, value);
    }

    @Nullable
    public static CompoundTag optCompound(CompoundTag nbt, String key) {
        return nbt.m_128441_(key) ? nbt.m_128469_(key) : null;
    }

    public static boolean optBoolean(CompoundTag nbt, String key, boolean defaultValue) {
        return nbt.m_128441_(key) ? nbt.m_128471_(key) : defaultValue;
    }

}
