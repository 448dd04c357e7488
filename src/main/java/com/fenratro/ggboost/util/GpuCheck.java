/*
 * Shows a full-screen OpenGL surface just long enough to read the GPU's renderer, vendor, version
 * and extension strings, stores them through GGSharedPref, and then opens GGBoostMainActivity.
 * onCreate opens the preference store, builds the surface with ClearRenderer and prepares a
 * one-shot timer. On the GL thread, the renderer writes the four strings and only then starts the
 * timer. When the timer finishes, it launches the main activity and closes this one.
 */
package com.fenratro.ggboost.util;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratro.ggboost.GGBoostMainActivity;
import com.fenratro.ggboost.sharedpreference.GGSharedPref;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GpuCheck extends AppCompatActivity {
    private GLSurfaceView mGLView;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the renderer writes, since the writes use the instance that init opens.
        GGSharedPref.init(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Create a GLSurfaceView instance and set it
        // as the ContentView for this Activity.
        mGLView = new GLSurfaceView(this);
        mGLView.setRenderer(new ClearRenderer());
        setContentView(mGLView);
        // The renderer starts it once the GPU strings are written.
        // The 10 ms total is shorter than the 9999 ms interval, so onFinish runs after about 10 ms
        // and onTick never fires.
        timer = new CountDownTimer(10, 9999) {

            public void onTick(long millisUntilFinished) {
                // not used
            }

            public void onFinish() {
                Intent i = new Intent(GpuCheck.this, GGBoostMainActivity.class);
                startActivity(i);
                finish();
            }
        };
    }

    /**
     * Inner, non-static class, so it can reach the activity's timer field.
     */
    class ClearRenderer implements GLSurfaceView.Renderer {
        Random random;

        public ClearRenderer() {
            random = new Random();
        }

        /**
         * Runs on the GL rendering thread once the surface exists. glGetString needs a current GL
         * context, which is why the strings are read here and not in onCreate.
         */
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gl.glClearColor(random.nextFloat(), random.nextFloat(),
                    random.nextFloat(), 1);

            GGSharedPref.write(GGSharedPref.GPU_RENDERER, gl.glGetString(gl.GL_RENDERER));
            GGSharedPref.write(GGSharedPref.GPU_VENDOR, gl.glGetString(gl.GL_VENDOR));
            GGSharedPref.write(GGSharedPref.GPU_VERSION, gl.glGetString(gl.GL_VERSION));
            GGSharedPref.write(GGSharedPref.GPU_EXTENSIONS, gl.glGetString(gl.GL_EXTENSIONS));
            // Started only after all four writes are queued, so the switch to the main activity
            // comes after the GPU strings are stored.
            timer.start();
        }

        /**
         * Fills every frame with the random clear color chosen in onSurfaceCreated.
         */
        public void onDrawFrame(GL10 gl) {
            // clears the color buffer.
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }
    }
}
