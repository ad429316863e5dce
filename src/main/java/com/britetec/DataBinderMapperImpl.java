package com.britetec;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Written for the data-binding compiler, which cannot run here: finds the binding of a layout
 * of this app. The binding of res/layout/name.xml is com.britetec.databinding.NameBindingImpl,
 * Name being name in camel case (activity_main gives ActivityMainBindingImpl), and the layout's
 * root carries the tag "layout/name_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Variable names by id, as the bindings' setVariable and notifyPropertyChanged number them.
     */
    public static final String[] BR_NAMES = {"_all", "song", "dialog", "skinBean", "fragment", "activity"};

    /**
     * Null for a layout without a binding class; a binding layout whose root tag is not its own
     * is refused.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        Class<?> bindingClass = bindingClass(name);
        if (bindingClass == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!tag.equals("layout/" + name + "_0")) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        try {
            return (ViewDataBinding) bindingClass.getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind " + name, e);
        }
    }

    /**
     * No layout of this app has a merge root, so none is bound from several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layout of a root tag such as "layout/activity_main_0"; 0 when it names no binding layout.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        String name = tag.substring("layout/".length(), tag.length() - 2);
        try {
            return bindingClass(name) == null ? 0 : Class.forName("com.britetec.R$layout").getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }

    /**
     * The binding class of a layout name, or null when there is none.
     */
    public static Class<?> bindingClass(String layoutName) {
        StringBuilder className = new StringBuilder("com.britetec.databinding.");
        for (String word : layoutName.split("_")) {
            if (!word.isEmpty()) {
                className.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        try {
            return Class.forName(className.append("BindingImpl").toString());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
