/*
 * Robolectric tests under a plain Application that walk the generated R classes of the app and
 * baselib by reflection. One test inflates every layout, preferring a view binding class found by
 * name. The other checks that each id field resolves back to a resource of the same type and name.
 * Both skip ids the runtime cannot resolve, and both collect every failure before a single
 * assertion, so one run lists all bad entries.
 */
package com.nortevio.jingwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every layout of both R classes inflates under the app theme (through its binding class where
 * there is one, so that a missing id or a wrong view type fails), and the committed ids name
 * their resources at run time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    private static final Class<?>[] R_CLASSES = {R.class, com.zennedor.baselib.R.class};

    /**
     * The app theme lets theme attributes used in layouts resolve.
     */
    private final Context context =
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_NFT);

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Class<?> r : R_CLASSES) {
            String pkg = r.getPackage().getName();
            for (Field f : Class.forName(r.getName() + "$layout").getFields()) {
                Class<?> binding = bindingClass(pkg, f.getName());
                try {
                    if (binding != null) {
                        // A binding's static inflate both inflates and binds, so a missing view or
                        // a wrong view type throws inside it and arrives wrapped in
                        // InvocationTargetException.
                        binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    } else if (exists(f.getInt(null))) {
                        // The parent only supplies layout params; attachToRoot false leaves the
                        // view detached.
                        inflater.inflate(f.getInt(null), new FrameLayout(context), false);
                    } else {
                        // Skipped layouts are not counted toward the total.
                        continue;
                    }
                    inflated++;
                } catch (InvocationTargetException e) {
                    failures.add(f.getName() + ": " + e.getCause());
                } catch (RuntimeException e) {
                    failures.add(f.getName() + ": " + e);
                }
            }
        }
        assertEquals(new ArrayList<String>(), failures);
        // A run that skipped nearly everything would still pass the empty-failures check, so at
        // least 71 layouts must have inflated.
        assertTrue("layouts inflated: " + inflated, inflated > 70);
    }

    @Test
    public void committedIdsNameTheirResources() throws Exception {
        Resources res = context.getResources();
        List<String> wrong = new ArrayList<>();
        for (Class<?> r : R_CLASSES) {
            for (Class<?> type : r.getClasses()) {
                // styleable fields are attribute arrays and indexes, not resource ids, so they are
                // left out.
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field f : type.getFields()) {
                    int id = f.getInt(null);
                    if (!exists(id)) {
                        continue;
                    }
                    // Resource names may hold dots where R fields have underscores, so a style
                    // named a.b is compared as a_b.
                    String name = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_');
                    if (!name.equals(type.getSimpleName() + "/" + f.getName())) {
                        wrong.add(type.getSimpleName() + "/" + f.getName() + " -> " + name);
                    }
                }
            }
        }
        assertEquals(new ArrayList<String>(), wrong);
        // ShareCardActivity passes this number as its placeholder image.
        assertEquals("drawable/bg_img_def",
            res.getResourceTypeName(2131230819) + "/" + res.getResourceEntryName(2131230819));
    }

    /**
     * Returns false only when getResourceName throws NotFoundException for an id missing from the
     * resource table.
     */
    private boolean exists(int id) {
        try {
            context.getResources().getResourceName(id);
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    private static Class<?> bindingClass(String pkg, String layout) {
        StringBuilder name = new StringBuilder(pkg).append(".databinding.");
        // Turns the snake_case layout name into the binding class name, so activity_main gives
        // pkg.databinding.ActivityMainBinding.
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return Class.forName(name.append("Binding").toString());
        } catch (ClassNotFoundException e) {
            // No such class means the layout has no binding, and the caller inflates it directly.
            return null;
        }
    }
}
