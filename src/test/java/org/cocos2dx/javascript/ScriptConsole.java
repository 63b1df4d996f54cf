/*
 * main runs this class as a one-test JUnit suite so that Robolectric can host the app, and the
 * test then reads commands until standard input ends. Each line first tries to press a button of
 * the dialog on screen by its label. Otherwise the line is dispatched to a NativeBridge static
 * method on the single executor thread, and the loop waits for it. After every line the main
 * looper is idled, so work the bridge posted has run and its scripts are printed before the next
 * line is read.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The start: Robolectric hosts AppActivity, and each line read from standard input plays the
 * script's part, `method arg ...` calling one public static method of NativeBridge by name, as the
 * engine's reflection bridge does, on a thread of its own as the engine's GL thread. A line naming
 * a button of the dialog on screen presses it. The scripts the app sends back are printed on
 * standard output, the log on standard error.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptConsole {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(ScriptConsole.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // System.exit also ends the executor's thread, which is not a daemon and is never shut
        // down. The exit code is 0 only when run passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The log goes to standard error so that standard output carries only scripts, return
        // values and error lines.
        ShadowLog.stream = System.err;
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        ExecutorService glThread = Executors.newSingleThreadExecutor();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // Words are split on runs of whitespace, so an argument cannot hold a space. A blank
            // line leaves words[0] empty and is skipped.
            String[] words = line.trim().split("\\s+");
            if (!words[0].isEmpty() && !press(words[0])) {
                // get() waits for the call, so calls run one at a time. An exception escaping call
                // ends run and fails the test.
                glThread.submit(() -> call(words)).get();
            }
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean press(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        // Only the positive and negative buttons are tried, and their labels must match exactly.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null && label.equals(button.getText().toString())) {
                return button.performClick();
            }
        }
        return false;
    }

    private static Void call(String[] words) throws IllegalAccessException {
        for (Method method : NativeBridge.class.getMethods()) {
            // The first public static method with that name and one parameter per remaining word
            // is called. Which of two same-count overloads comes first depends on the order
            // getMethods returns.
            if (Modifier.isStatic(method.getModifiers()) && method.getName().equals(words[0])
                    && method.getParameterCount() == words.length - 1) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                try {
                    for (int i = 0; i < types.length; i++) {
                        String word = words[i + 1];
                        // Words for int, float and boolean parameters are parsed, and any other
                        // type gets the word as a String. Boolean.valueOf gives false for anything
                        // but true in any case, so setUserInfo yes 1 passes false.
                        values[i] = types[i] == int.class ? Integer.valueOf(word)
                                : types[i] == float.class ? Float.valueOf(word)
                                : types[i] == boolean.class ? Boolean.valueOf(word) : word;
                    }
                    Object result = method.invoke(null, values);
                    // Return values print as text: getChannelId prints 1, and a null result prints
                    // null.
                    if (method.getReturnType() != void.class) {
                        System.out.println(result);
                    }
                } catch (NumberFormatException e) {
                    // A word that does not parse as an int or a float makes the method's signature
                    // print instead of the call.
                    System.out.println("error: " + words[0] + " takes " + method.toGenericString());
                } catch (InvocationTargetException e) {
                    System.out.println("error: " + words[0] + " failed: " + e.getCause());
                }
                return null;
            }
        }
        System.out.println("error: NativeBridge has no public static " + words[0] + " taking "
                + (words.length - 1) + " arguments");
        return null;
    }
}
