package com.taltelin.kpay.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.taltelin.kpay.DataBinderMapperImpl;
import com.taltelin.kpay.R;
import com.taltelin.kpay.generated.callback.OnClickListener;
import com.taltelin.kpay.ui.login.PinViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Comparator;

/** The app's layouts through their binding classes and the data-binding runtime. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_TestApplication);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    /** Each layout that has a binding class inflates through it, with all its views, and binds its variables. */
    @Test
    public void everyLayoutInflatesThroughItsBindingAndBinds() throws Exception {
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            Class<?> type;
            try {
                type = Class.forName("com.taltelin.kpay.databinding." + camel(layout.getName()) + "Binding");
            } catch (ClassNotFoundException noBinding) {
                continue;
            }
            String name = layout.getName();
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, binding.getRoot());
            for (Field view : type.getFields()) {
                if (View.class.isAssignableFrom(view.getType())) {
                    assertNotNull(name + "." + view.getName(), view.get(binding));
                }
            }
            if (binding instanceof ViewDataBinding) {
                ViewDataBinding data = (ViewDataBinding) binding;
                assertSame(name, data, DataBindingUtil.getBinding(data.getRoot()));
                for (Method set : type.getMethods()) {
                    if (Arrays.asList("setVm", "setItem", "setCommonUtil").contains(set.getName())) {
                        set.invoke(data, make(set.getParameterTypes()[0]));
                    }
                }
                data.executePendingBindings();
                assertFalse(name, data.hasPendingBindings());
            }
            bound++;
        }
        assertTrue(bound > 70);
    }

    /** A bound click goes to the binding's callback, which hands it to the view model. */
    @Test
    public void boundClickReachesTheCallback() throws Exception {
        ActivityRegPinBinding screen = DataBindingUtil.inflate(inflater, R.layout.activity_reg_pin, null, false);
        screen.setVm((PinViewModel) make(PinViewModel.class));
        screen.executePendingBindings();

        OnClickListener click = (OnClickListener) shadowOf(screen.ivClose).getOnClickListener();
        assertSame(screen, click.owner);
        assertTrue(screen.ivClose.performClick());
    }

    /** The mapper finds a layout by its root tag, and refuses a view whose tag is not its layout's. */
    @Test
    public void mapperLooksLayoutsUpByTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(R.layout.franchise_list, mapper.getLayoutId("layout/franchise_list_0"));
        assertEquals(0, mapper.getLayoutId("layout/activity_keypad_0"));
        assertEquals("vm", mapper.convertBrIdToString(3));

        View row = inflater.inflate(R.layout.franchise_list, null);
        assertTrue(DataBindingUtil.bind(row) instanceof FranchiseListBindingImpl);
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, row, R.layout.franchise_list));
    }

    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }

    /** An instance of a view model, model or util, its arguments made the same way. */
    private Object make(Class<?> type) throws Exception {
        if (type == String.class) {
            return "text";
        } else if (type == int.class) {
            return R.drawable.check_icon;
        } else if (type == boolean.class) {
            return false;
        } else if (Context.class.isAssignableFrom(type)) {
            return context;
        } else if (type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null);
        }
        try {
            return type.getField("INSTANCE").get(null);
        } catch (NoSuchFieldException notAnObject) {
            Constructor<?> constructor = Arrays.stream(type.getConstructors())
                    .filter(c -> !c.isSynthetic() && Modifier.isPublic(c.getModifiers()))
                    .min(Comparator.comparingInt(Constructor::getParameterCount)).get();
            Object[] args = new Object[constructor.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                args[i] = make(constructor.getParameterTypes()[i]);
            }
            return constructor.newInstance(args);
        }
    }
}
