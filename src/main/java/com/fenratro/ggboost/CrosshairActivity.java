/*
 * Edits the settings of an on-screen crosshair overlay and starts or stops CrossHairService. Each
 * setting (drawable, color, x and y offset, size, opacity) is loaded from SharePreferenceUtils
 * when the screen opens. Every change writes the new value back under the same key and then calls
 * updateCrossHairService, which sends an IS_UPDATE intent only when the service is already
 * running. On Android 6.0 and later, starting requires the draw-over-other-apps permission;
 * without it, the start button opens OverlayPermissionActivity instead.
 * GGSharedPref.CROSSHAIR_PREF records whether the user last started or stopped the service, and
 * onResume resets the button label from the live service state.
 */
package com.fenratro.ggboost;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.ShareActionProvider;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.fenratro.ggboost.crosshair.common.Const;
import com.fenratro.ggboost.crosshair.customview.DialogList;
import com.fenratro.ggboost.crosshair.interfaces.ItemListDialogClick;
import com.fenratro.ggboost.crosshair.utils.NotificationUtils;
import com.fenratro.ggboost.crosshair.utils.SharePreferenceUtils;
import com.fenratro.ggboost.service.CrossHairService;
import com.fenratro.ggboost.sharedpreference.GGSharedPref;

import java.util.List;

public class CrosshairActivity extends BaseActivity {
    private static final int REQUEST_CODE_PERMISSION_OVERLAY = 100;

    private TextView tvSize, tvOpacity, tvHorizontalValue, tvVerticalValue;
    private SharePreferenceUtils sharePreferenceUtils;
    private NotificationUtils notificationUtils;

    private ShapeableImageView vColor;
    private ImageButton imgArrowLeft, imgArrowRight, imgArrowUp, imgArrowDown;
    private ImageView imgCrossHair;
    private MaterialButton btnResetX, btnResetY;
    private ImageView btnResetSize;
    private EditText edtStep;
    private RelativeLayout backButton;
    private SeekBar sbSize, sbOpacity;
    /**
     * Drawable resource ids from Const.createListCrossHair, indexed by the position chosen in the
     * picker dialog.
     */
    private List<Integer> listCrossHair;

    /**
     * Working copies of the saved settings, whose defaults here are replaced in initUI. value
     * holds the number last read from a position label, and step holds the last parsed step size.
     */
    private int value = 0, opacity = 100, posX = 0, posY = 0, size = 100, step = 10, crossHair, colorSelected;
    private ShareActionProvider mShareActionProvider;
    private MaterialButton startAction;

    /**
     * Only opens the permission screen and does not start the service, so the user must press
     * start again after granting.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!CrosshairActivity.isSystemAlertPermissionGranted(CrosshairActivity.this)) {
                Intent intent1 = new Intent(this, OverlayPermissionActivity.class);
                intent1.putExtra("EXTRA_", "crosshair");
                startActivity(intent1);
            }
        }
    }

    private void initUI() {
        startAction = findViewById(R.id.action_start);
        backButton = findViewById(R.id.back_btn);
        vColor = findViewById(R.id.vColor);
        imgCrossHair = findViewById(R.id.imgCrossHair);

        tvSize = findViewById(R.id.tvSize);
        sbSize = findViewById(R.id.sbSize);

        tvOpacity = findViewById(R.id.tvOpacity);
        sbOpacity = findViewById(R.id.sbOpacity);

        imgArrowLeft = findViewById(R.id.imgArrowLeft);
        imgArrowRight = findViewById(R.id.imgArrowRight);
        imgArrowUp = findViewById(R.id.imgArrowUp);
        imgArrowDown = findViewById(R.id.imgArrowDown);

        btnResetSize = findViewById(R.id.btnResetSize);

        tvHorizontalValue = findViewById(R.id.tvHorizontalValue);
        tvVerticalValue = findViewById(R.id.tvVerticalValue);

        btnResetX = findViewById(R.id.btnResetX);
        btnResetY = findViewById(R.id.btnResetY);
        edtStep = findViewById(R.id.edtStep);

        // These are the defaults used when nothing is saved yet: the first crosshair drawable,
        // red, offsets of 0, and 100 percent for both size and opacity.
        crossHair = sharePreferenceUtils.getIntValue("cross_hair", R.drawable.ic_chr_01);
        colorSelected = sharePreferenceUtils.getIntValue("color", Color.RED);
        posX = sharePreferenceUtils.getIntValue("position_x", 0);
        posY = sharePreferenceUtils.getIntValue("position_y", 0);
        size = sharePreferenceUtils.getIntValue("size", 100);
        opacity = sharePreferenceUtils.getIntValue("opacity", 100);

        vColor.setBackgroundColor(colorSelected);
        imgCrossHair.setImageResource(crossHair);

        tvHorizontalValue.setText(String.valueOf(posX));
        tvVerticalValue.setText(String.valueOf(posY));
        tvSize.setText(size + "%");
        tvOpacity.setText(opacity + "%");
        // The seek bar positions are set before their listeners are attached below, so restoring
        // them does not write the preferences again or send an update.
        sbSize.setProgress(size);
        sbOpacity.setProgress(opacity);

        startAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission check comes before the service check, so the service is never
                // started without overlay permission on API 23 and later.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !Settings.canDrawOverlays(CrosshairActivity.this)) {
                    checkPermission();
                } else {
                    // Acts as a toggle driven by the live service state rather than by the saved
                    // flag, then keeps the button text and CROSSHAIR_PREF in step with the action
                    // taken.
                    if (!isMyServiceRunning(CrossHairService.class)) {
                        Intent intent = new Intent(CrosshairActivity.this, CrossHairService.class);
                        intent.setAction("IS_SHOW");
                        startService(intent);
                        startAction.setText(getResources().getString(R.string.stop));
                        GGSharedPref.write(GGSharedPref.CROSSHAIR_PREF, true);
                    } else {
                        stopService(new Intent(CrosshairActivity.this, CrossHairService.class));
                        startAction.setText(getResources().getString(R.string.start));
                        GGSharedPref.write(GGSharedPref.CROSSHAIR_PREF, false);
                    }
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This and the listeners below all forward to onCrossHairViewClick, which branches on the
        // view id.
        vColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCrossHairViewClick(v);
            }
        });
        imgCrossHair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCrossHairViewClick(v);
            }
        });
        imgArrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCrossHairViewClick(v);
            }
        });
        imgArrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCrossHairViewClick(v);
            }
        });
        imgArrowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCrossHairViewClick(v);
            }
        });
        imgArrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCrossHairViewClick(v);
            }
        });

        btnResetY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCrossHairViewClick(v);
            }
        });
        btnResetX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCrossHairViewClick(v);
            }
        });
        btnResetSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCrossHairViewClick(v);
            }
        });

        // Fires on every change, including drags and any setProgress call made after this point,
        // so each intermediate value is saved and pushed to a running service.
        sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSize.setText(progress + "%");
                sharePreferenceUtils.setIntValue("size", progress);
                updateCrossHairService();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvOpacity.setText(progress + "%");
                sharePreferenceUtils.setIntValue("opacity", progress);
                updateCrossHairService();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Scans the services reported by ActivityManager and matches them by fully qualified class
     * name; Integer.MAX_VALUE asks for the whole list.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Settings.canDrawOverlays exists only from API 23, so callers check the SDK level first.
     */
    public static boolean isSystemAlertPermissionGranted(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system overlay permission screen for this package, with the result delivered to
     * onActivityResult under the given request code; below API 23 it does nothing.
     */
    public static void requestSystemAlertPermission(final Activity activity, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String packageName = activity.getPackageName();
            final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The dialog opens at lastColor. Only the OK button changes colorSelected, the swatch, the
     * stored color and the service, while cancel leaves all of them untouched.
     */
    private void showDialogChooseColor(int lastColor) {
        ColorPickerDialogBuilder
                .with(this, R.style.DialogColor)
                .setTitle(getResources().getString(R.string.choose_color))
                .initialColor(lastColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton(getResources().getString(R.string.ok), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        colorSelected = selectedColor;
                        vColor.setBackgroundColor(selectedColor);
                        sharePreferenceUtils.setIntValue("color", selectedColor);
                        updateCrossHairService();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Reaches an already-running service through a start intent with the IS_UPDATE action. When
     * the service is not running, nothing is sent, but the caller has already saved the new value.
     */
    private void updateCrossHairService() {
        if (isMyServiceRunning(CrossHairService.class)) {
            Intent intent = new Intent(this, CrossHairService.class);
            intent.setAction("IS_UPDATE");
            startService(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gg_boost_crosshair_layout);

        // Both preference helpers are created before initUI, which reads the saved settings
        // through sharePreferenceUtils and installs click handlers that write CROSSHAIR_PREF.
        GGSharedPref.init(this);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        notificationUtils = new NotificationUtils(this);

        listCrossHair = Const.createListCrossHair();
        initUI();
    }

    /**
     * The four arrow branches share one pattern: parse the step text, read the current number from
     * the matching label rather than from posX or posY, add or subtract, then show, store and push
     * the result. For example, with the vertical label at 20 and a step of 10, Up gives 30 and
     * Down gives 10. An empty step field does nothing, and text that is not a whole number returns
     * before anything changes.
     */
    public void onCrossHairViewClick(View v) {
        int id = v.getId();
        if (id == R.id.imgArrowDown) {
            if (edtStep.getText() == null) {
                return;
            } else {
                if (edtStep.getText().length() != 0) {
                    try {
                        step = Integer.valueOf(edtStep.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Reading the label keeps the arrows consistent with the reset buttons, which
                    // change only the label and the stored value.
                    value = Integer.valueOf(tvVerticalValue.getText().toString());
                    // Nothing clamps the result, so repeated presses can move the value below zero
                    // or past any screen edge.
                    posY = value - step;
                    tvVerticalValue.setText(String.valueOf(posY));
                    sharePreferenceUtils.setIntValue("position_y", posY);
                    updateCrossHairService();
                }
            }
        } else if (id == R.id.imgArrowUp) {
            if (edtStep.getText() == null) {
                return;
            } else {
                if (edtStep.getText().length() != 0) {
                    try {
                        step = Integer.valueOf(edtStep.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    value = Integer.valueOf(tvVerticalValue.getText().toString());
                    posY = value + step;
                    tvVerticalValue.setText(String.valueOf(posY));
                    sharePreferenceUtils.setIntValue("position_y", posY);
                    updateCrossHairService();
                }
            }
        } else if (id == R.id.imgArrowLeft) {
            if (edtStep.getText() == null) {
                return;
            } else {
                if (edtStep.getText().length() != 0) {
                    try {
                        step = Integer.valueOf(edtStep.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    value = Integer.valueOf(tvHorizontalValue.getText().toString());
                    posX = value - step;
                    tvHorizontalValue.setText(String.valueOf(posX));
                    sharePreferenceUtils.setIntValue("position_x", posX);
                    updateCrossHairService();
                }
            }
        } else if (id == R.id.imgArrowRight) {
            if (edtStep.getText() == null) {
                return;
            } else {
                if (edtStep.getText().length() != 0) {
                    try {
                        step = Integer.valueOf(edtStep.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    value = Integer.valueOf(tvHorizontalValue.getText().toString());
                    posX = value + step;
                    tvHorizontalValue.setText(String.valueOf(posX));
                    sharePreferenceUtils.setIntValue("position_x", posX);
                    updateCrossHairService();
                }
            }
        } else if (id == R.id.imgCrossHair) {
            // DialogList shows the drawables from Const. The stored value is the drawable resource
            // id at the chosen position, not the position itself.
            new DialogList(this, listCrossHair, new ItemListDialogClick() {
                @Override
                public void onItemClick(int position) {
                    imgCrossHair.setImageResource(listCrossHair.get(position));

                    sharePreferenceUtils.setIntValue("cross_hair", listCrossHair.get(position));
                    updateCrossHairService();
                }
            }).show();
        } else if (id == R.id.btnResetX) {
            // Resets only the label and the stored value while posX keeps its old number; the
            // arrows read the label, so their next step starts from 0.
            tvHorizontalValue.setText(String.valueOf(0));
            sharePreferenceUtils.setIntValue("position_x", 0);
            updateCrossHairService();
        } else if (id == R.id.btnResetY) {
            tvVerticalValue.setText(String.valueOf(0));
            sharePreferenceUtils.setIntValue("position_y", 0);
            updateCrossHairService();
        } else if (id == R.id.vColor) {
            showDialogChooseColor(colorSelected);
        } else if (id == R.id.btnResetSize) {
            tvSize.setText("100%");
            // setProgress fires the size listener when the value actually changes, which writes
            // size and sends an update again. The lines below repeat that work for the case where
            // progress was already 100.
            sbSize.setProgress(100);
            sharePreferenceUtils.setIntValue("size", 100);
            updateCrossHairService();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service may have started or stopped, or the permission may have been granted or
        // revoked, while the screen was hidden. The label is therefore recomputed from the current
        // permission and service state each time the activity comes forward.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !Settings.canDrawOverlays(this)) {
            startAction.setText(getResources().getString(R.string.start));
        } else {
            if (!isMyServiceRunning(CrossHairService.class)) {
                startAction.setText(getResources().getString(R.string.start));
            } else {
                startAction.setText(getResources().getString(R.string.stop));
            }
        }
    }
}
