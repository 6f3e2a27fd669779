// Stand-in for Minecraft's SinglePreparationResourceReloader (class_4080): prepare, then apply.
package net.minecraft;

public abstract class class_4080<T> implements class_3302 {
    private static final class_3695 PROFILER = new class_3695() { };

    /** prepare(manager, profiler) */
    protected abstract T method_18789(class_3300 manager, class_3695 profiler);

    /** apply(prepared, manager, profiler) */
    protected abstract void method_18788(T prepared, class_3300 manager, class_3695 profiler);

    @Override
    public void reload(class_3300 manager) {
        method_18788(method_18789(manager, PROFILER), manager, PROFILER);
    }
}
