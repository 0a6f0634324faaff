package com.welnovel.measure.distance.fieldsareameasure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Runs the app in Robolectric as a device would: starts the manifest's LAUNCHER activity, follows every
 * activity the app starts or finishes, and lets a test or the start command act on what is shown.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private static Application providersInstalledFor;
    /** Called with each activity that comes to the front; the start command prints it. */
    public java.util.function.Consumer<Activity> onScreen = a -> { };
    /** Intents the app sent outside itself (browser, mail, share, settings...). */
    public final List<Intent> external = new ArrayList<>();

    public Activity launch() {
        if (providersInstalledFor != app) {
            freshProcessLifecycle();
            // A device creates the manifest's providers when the process starts (androidx.startup
            // starts ProcessLifecycleOwner); Robolectric leaves that to the test.
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
            providersInstalledFor = app;
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo launcher = found.get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(main);
        return settle();
    }

    /**
     * Robolectric keeps the process-wide singletons of androidx.startup and ProcessLifecycleOwner from one
     * test's application to the next; a new process starts them afresh, with no activity counted.
     */
    private static void freshProcessLifecycle() {
        try {
            java.lang.reflect.Field initializer = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
            initializer.setAccessible(true);
            initializer.set(null, null);
            Object owner = androidx.lifecycle.ProcessLifecycleOwner.get();
            for (String f : new String[] {"startedCounter", "resumedCounter", "pauseSent", "stopSent"}) {
                java.lang.reflect.Field field = owner.getClass().getDeclaredField(f);
                field.setAccessible(true);
                field.set(owner, f.endsWith("Sent") ? (Object) true : (Object) 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A later start: the intro was completed on an earlier run, so the launcher opens the main screen. */
    public Activity launchToMain() {
        com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils.setIntroComplete(true);
        return launch();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            c.setup();
            onScreen.accept(c.get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app run (main looper, timers, background work) and follows the activities it starts and
     * finishes, until nothing changes for a while. Returns the activity in front.
     */
    public Activity settle() {
        int quiet = 0;
        while (quiet < 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean changed = false;
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
                changed = true;
            } else if (next != null) {
                external.add(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean front = i == stack.size() - 1;
                    if (front) c.pause().stop();
                    c.destroy();
                    stack.remove(i);
                    if (front && !stack.isEmpty()) {
                        ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
                        back.restart().resume();
                        onScreen.accept(back.get());
                    }
                    changed = true;
                }
            }
            if (changed) {
                quiet = 0;
            } else {
                quiet++;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        return current();
    }

    /** The window on top: a showing dialog, else the front activity's. */
    public View topView() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return current().getWindow().getDecorView();
    }

    /** Clicks the shown view whose text, or id name, is the given one, and lets the app run. */
    public Activity click(String textOrId) {
        View v = find(topView(), textOrId);
        if (v == null) throw new AssertionError("nothing shown named " + textOrId + ": " + texts(topView()));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return settle();
    }

    /** Types into the field with the given id name; done=true also sends the keyboard's Done. */
    public Activity type(String id, String text, boolean done) {
        EditText field = (EditText) find(topView(), id);
        if (field == null) throw new AssertionError("no field " + id);
        field.setText(text);
        if (done) field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return settle();
    }

    /** The user closes every screen of the app. */
    public void closeAll() {
        while (current() != null) {
            current().finish();
            settle();
        }
    }

    /** The user goes to another app (the settings screen, say) and comes back: the front screen stops and restarts. */
    public Activity leaveAndComeBack() {
        ActivityController<? extends Activity> front = stack.get(stack.size() - 1);
        front.pause().stop();
        front.restart().resume();
        return settle();
    }

    /** Presses back on the front activity. */
    public Activity back() {
        current().onBackPressed();
        return settle();
    }

    public static View find(View v, String textOrId) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && textOrId.contentEquals(((TextView) v).getText())) return v;
        if (v.getId() != View.NO_ID) {
            try {
                if (v.getResources().getResourceEntryName(v.getId()).equals(textOrId)) return v;
            } catch (RuntimeException ignored) {
                // ids made at run time have no name
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), textOrId);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts shown in a window, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /**
     * Records, while a test runs, what the kit logs: its analytics events ("name {params}", which it
     * logs under the tag PhAnalytics) and its other lines, from any thread.
     */
    public static class KitLog extends ExternalResource {
        public final List<String> events = new CopyOnWriteArrayList<>();
        public final List<String> lines = new CopyOnWriteArrayList<>();
        private final Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                ("PhAnalytics".equals(tag) ? events : lines).add(message);
            }
        };

        @Override
        protected void before() {
            Timber.plant(tree);
        }

        @Override
        protected void after() {
            Timber.uproot(tree);
        }

        /** The events' names, in the order sent. */
        public List<String> eventNames() {
            List<String> names = new ArrayList<>();
            for (String e : events) names.add(e.split(" ")[0]);
            return names;
        }
    }

    /** Draws a window into a PNG file, laid out first when it never was or a layout pass is pending. */
    public static void png(View root, File file) throws IOException {
        android.util.DisplayMetrics m = root.getResources().getDisplayMetrics();
        boolean neverLaidOut = root.getWidth() == 0;
        int w = neverLaidOut ? m.widthPixels : root.getWidth();
        int h = neverLaidOut ? m.heightPixels : root.getHeight();
        if (neverLaidOut || root.isLayoutRequested()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getLeft() + w, root.getTop() + h);
        }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
