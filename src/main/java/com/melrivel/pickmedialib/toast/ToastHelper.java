/*
 * A process-wide singleton that can show a short toast from any thread by posting the work to the
 * main looper's handler. getInstance goes through the static Companion to SingletonHolder, whose
 * static initialiser creates the single ToastHelper. That happens when the holder class is first
 * used.
 */
package com.melrivel.pickmedialib.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastHelper {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * On class init, INSTANCE is created first and instance is assigned in the static block
     * afterwards. Reads happen only later, through the getInstance calls.
     */
    private static final class SingletonHolder {

        static final SingletonHolder INSTANCE = new SingletonHolder();

        private static final ToastHelper instance;

        static {
            instance = new ToastHelper();
        }

        private SingletonHolder() {

        }

        public final ToastHelper getInstance() {
            return instance;
        }
    }

    public static final class Companion {

        public final ToastHelper getInstance() {
            return ToastHelper.SingletonHolder.INSTANCE.getInstance();
        }

        private Companion() {
        }
    }

    /**
     * Returns right away. The toast appears once the main thread runs the posted task.
     */
    public final void showToast(Context context, String message) {
        mainHandler.post(new ToastTask(context, message));
    }

    public static final ToastHelper getInstance() {
        return companion.getInstance();
    }

    private static final class ToastTask implements Runnable {

        private final Context context;
        private final String message;

        @Override
        public final void run() {
            // Switches to the application context when the task runs. The task holds on to the
            // context it was given only until then.
            Toast.makeText(this.context.getApplicationContext(), this.message, Toast.LENGTH_SHORT).show();
        }

        ToastTask(Context context, String message) {
            this.context = context;
            this.message = message;
        }

    }

    public static final Companion companion = new Companion();

}
