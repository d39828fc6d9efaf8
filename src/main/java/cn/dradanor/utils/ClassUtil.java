/*
 * Uses reflection to find which view-model class an object's direct generic superclass is
 * parameterized with, and returns null when there is none.
 */
package cn.dradanor.utils;

import android.arch.lifecycle.AndroidViewModel;

import cn.dradanor.vm.base.NoViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {

    private static <T> Class<T> getGenericClass(Class<?> clazz, Class<?> superClass) {
        Type type = clazz.getGenericSuperclass();
        // Only the immediate superclass is read, so a class two levels below the parameterized
        // base gets null.
        if (type == null || !(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        // The first type argument assignable to superClass wins; for example, with Base<Binding,
        // MainViewModel> only MainViewModel matches.
        for (Type t : types) {
            Class<T> tClass = (Class<T>) t;
            if (superClass.isAssignableFrom(tClass)) {
                return tClass;
            }
        }
        return null;

    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> getViewModel(Object object) {
        Class<T> tClass = getGenericClass(object.getClass(), AndroidViewModel.class);
        // Both the AndroidViewModel base class and the NoViewModel marker mean "no view model" and
        // map to null.
        if (tClass != null && tClass != AndroidViewModel.class
                && tClass != NoViewModel.class) {
            return tClass;
        } else {
            return null;
        }
    }
}
