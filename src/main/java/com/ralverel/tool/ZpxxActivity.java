/*
 * Lets the user pick an image with the system content picker, shows a preview of the first picked
 * file, and fills twelve text views from its EXIF tags. Tapping a card opens a dialog. Confirming
 * it calls setAttribute on the shared exifInterface for that card's tag and copies the value into
 * the card's text view. Nothing reaches the file until the save button calls saveAttributes, so
 * the flow is pick, read in onActivityResult, edit, then save, and every edit handler relies on
 * exifInterface having been opened by an earlier read. GPS values are shown as
 * degree-minute-second text and converted in both directions by the two helper methods at the top,
 * and flash is shown as one of three labels mapped from the codes 9, 16 and 24.
 */
package com.ralverel.tool;

import app.notice.popup.AlertPopup;
import app.common.util.FileUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravinor.cyc.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;

public class ZpxxActivity extends AppCompatActivity {

    public ImageView previewImage;
    /**
     * Each text view holds the displayed form of one EXIF tag. The card handlers prefill their
     * edit dialogs from this text, not from exifInterface, so whatever is shown here is what the
     * user starts editing from.
     */
    public TextView makeText, modelText, dateTimeText, imageLengthText, imageWidthText, longitudeText, latitudeText, exposureText, focalLengthText, flashText, apertureText, isoText;
    /**
     * One clickable card per text view above; onCreate wires each card to a dialog that edits the
     * matching tag.
     */
    public MaterialCardView makeCard, modelCard, dateTimeCard, imageLengthCard, imageWidthCard, longitudeCard, latitudeCard, exposureCard, focalLengthCard, flashCard, apertureCard, isoCard;
    public LinearLayout infoLayout;
    public MaterialButton selectImageButton, saveButton;
    /**
     * Shared by every edit handler and by the save button. setAttribute only changes this object's
     * in-memory tags; saveAttributes writes them to the file path it was opened on.
     * onActivityResult replaces it on each pick that opens without error.
     */
    public ExifInterface exifInterface;
    public Intent pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);

    /**
     * 将 ExifInterface 保存的 GPS 信息转换为常规的度分秒格式。
     *
     * @param exifRational ExifInterface 保存的 GPS 信息
     * @return 转换后的 GPS 经纬度格式
     */
    public final String exifRationalToDms(String exifRational) {
        // getAttribute returns null for a missing GPS tag, and returning null here lets setText
        // show an empty field instead of failing.
        if (exifRational == null) {
            // 如果输入为空，返回 null
            return null;
        }

        // Expects three rationals in the form "d/dd,m/md,s/sd". Splitting on "/" alone gives four
        // pieces in which the middle two each join a denominator to the next numerator with a
        // comma: "30/1,15/1,4500/100" gives ["30", "1,15", "1,4500", "100"]. Each component uses
        // integer division, so 30/1=30, 15/1=15 and 4500/100=45, and the result is 30°15′45″. An
        // input of 4550/100 would also give 45, because the fraction is dropped. A zero
        // denominator, a non-integer piece or too few pieces throws, and the catch below turns
        // that into null.
        try {
            // 将输入字符串按 "/" 分割成数组
            String[] parts = exifRational.split("/");

            // 第一段的分子除以第二段逗号前的分母，得到度
            int degrees = Integer.parseInt(parts[0]) / Integer.parseInt(parts[1].split(",")[0]);

            // 第二段逗号后的分子除以第三段逗号前的分母，得到分
            int minutes = Integer.parseInt(parts[1].split(",")[1]) / Integer.parseInt(parts[2].split(",")[0]);

            // 第三段逗号后的分子除以第四段的分母，得到秒
            int seconds = Integer.parseInt(parts[2].split(",")[1]) / Integer.parseInt(parts[3]);

            // 将度分秒格式拼接成字符串并返回
            return String.valueOf(degrees) + "°" + String.valueOf(minutes) + "′" + String.valueOf(seconds) + "″";
        } catch (Exception e) {
            // 捕获异常，打印异常堆栈信息
            e.printStackTrace();
        }

        // 如果转换失败，返回 null
        return null;
    }

    /**
     * 将度分秒格式的经纬度信息转换为EXIF所要求的有理数形式。
     *
     * @param dms 要转换的经纬度信息
     * @return 转换后的EXIF所需的有理数形式表示，格式错误时为 "1"
     */
    public static String dmsToExifRational(ZpxxActivity activity, String dms) {
        // A null result is what the GPS cards pass to setAttribute when the field was left blank.
        String exifRational = null;

        // 留空时不转换
        if ("".equals(dms) || "null".equals(dms)) {
            // Besides the empty string, the literal text "null" is also treated as blank and
            // returns null without parsing.
            return exifRational;
        }

        // Reverses exifRationalToDms. "30°15′45″" splits on ° into "30" and "15′45″", then on ′
        // into "15" and "45″". The seconds lose their ″, and "00/100" is appended to the digits,
        // giving "30/1,15/1,4500/100". Appending text instead of multiplying means whole-number
        // seconds read back unchanged through exifRationalToDms.
        try {
            // 使用字符作为分隔符从字符串中提取值
            String[] dmsSplit = dms.split("°");
            String degrees = dmsSplit[0];
            // If there is no ° sign, or nothing follows the ′ sign, too few pieces remain and
            // indexing dmsSplit[1] throws into the catch. For example, "30°15′" splits to just
            // ["15"].
            dmsSplit = dmsSplit[1].split("′");

            // 将值拼接为Exif所需的有理数格式
            exifRational = degrees + "/1," + dmsSplit[0] + "/1," + dmsSplit[1].split("″")[0] + "00/100";
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure yields the string "1" rather than null, so a malformed entry still
            // writes a value to the tag, while a blank one passes null.
            exifRational = "1";
        }

        // 返回EXIF所需的有理数形式表示
        return exifRational;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code that selectImageButton passes to startActivityForResult. Results
        // from other requests, or a cancelled picker, fall through without touching the views.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Collects one file path per returned item, in the order the picker gives them.
            ArrayList<String> imagePaths = new ArrayList<>();

            // 检查是否选择了多张图片或者只选择了一张
            if (data != null) {
                // With EXTRA_ALLOW_MULTIPLE set, a multi-item result carries its items in
                // ClipData, so that is checked first; a single pick comes through getData instead.
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        // The fully qualified name separates this Uri-to-path helper from the
                        // imported FileUtil that decodes the preview bitmap.
                        imagePaths.add(lib.file.util.FileUtil.convertUriToFilePath(getApplicationContext(), item.getUri()));
                    }
                } else {
                    imagePaths.add(lib.file.util.FileUtil.convertUriToFilePath(getApplicationContext(), data.getData()));
                }
            }

            // 只使用第一张图片
            previewImage.setImageBitmap(FileUtil.decodeBitmap(imagePaths.get(0), 1024, 1024));

            // The save button and info panel become visible before the EXIF read; a read that
            // throws hides them again, so no edit or save reaches the previous picture.
            saveButton.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            try {
                // Opening by path binds every later setAttribute and saveAttributes call to this
                // file. If the constructor or any getter throws, control jumps to the catch, which
                // hides the panel and the save button.
                exifInterface = new ExifInterface(imagePaths.get(0));
                makeText.setText(exifInterface.getAttribute(ExifInterface.TAG_MAKE));
                modelText.setText(exifInterface.getAttribute(ExifInterface.TAG_MODEL));
                dateTimeText.setText(exifInterface.getAttribute(ExifInterface.TAG_DATETIME));
                imageLengthText.setText(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
                imageWidthText.setText(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
                // GPS values pass through exifRationalToDms, which catches its own parse errors
                // and returns null. A malformed coordinate therefore shows as an empty field
                // instead of reaching the catch below.
                longitudeText.setText(exifRationalToDms(exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)));
                latitudeText.setText(exifRationalToDms(exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE)));
                exposureText.setText(exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
                focalLengthText.setText(exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH));
                // Only the raw codes 9, 16 and 24 get a label, and the flash dialog in onCreate
                // writes back exactly these three codes, so both mappings must change together.
                // Any other value, including a missing tag, leaves flashText showing its previous
                // text.
                if ("9".equals(exifInterface.getAttribute(ExifInterface.TAG_FLASH))) {
                    flashText.setText("使用了闪光灯");
                } else if ("16".equals(exifInterface.getAttribute(ExifInterface.TAG_FLASH))) {
                    flashText.setText("未使用闪光灯");
                } else if ("24".equals(exifInterface.getAttribute(ExifInterface.TAG_FLASH))) {
                    flashText.setText("自动");
                }
                apertureText.setText(exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER));
                isoText.setText(exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS));
            } catch (Exception e) {
                saveButton.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                // The failure popup uses a red button colour, matching the save handler's failure
                // popup; the save success popup uses green.
                AlertPopup popup = AlertPopup.create(ZpxxActivity.this);
                popup.setTitle("读取失败");
                popup.setMessage("无法读取这张图片的信息");
                popup.setButtonColor(0xFFF44336);
                popup.show();
            }
        }
    }

    /**
     * Preselected row of the flash dialog. It is reseeded from TAG_FLASH each time the dialog
     * opens. When the tag holds none of the three known codes, it keeps its previous value, which
     * is 0 before any assignment.
     */
    public int selectedFlashIndex;
    /**
     * Label of the row last tapped in the flash dialog. Only a row tap sets it, so it is null
     * until the first tap, and it is never reset between dialogs. The positive button compares it
     * against the three labels.
     */
    public String selectedFlashMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zpxx);

        // ImmersionBar collects the status-bar and navigation-bar settings on this builder, and
        // they take effect only when init() runs, so init must stay last.
        ImmersionBar systemBar = ImmersionBar.with(this);
        systemBar.fitsSystemWindows(true);
        systemBar.statusBarColor(R.color.appbarColor);
        systemBar.navigationBarColor(R.color.backgroundColor);
        systemBar.autoDarkModeEnable(true);
        systemBar.statusBarDarkFont(true, 0.2f);
        systemBar.init();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("照片信息修改");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must follow it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) {
                // The toolbar's up arrow behaves like the system back key.
                onBackPressed();
        }
        });

        pickImageIntent.setType("image/*");
        pickImageIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        // previewFrame is used only to size the preview area below.
        LinearLayout previewFrame = findViewById(R.id.linear1);
        selectImageButton = findViewById(R.id.xztp);
        saveButton = findViewById(R.id.bctp);
        infoLayout = findViewById(R.id.sz);
        previewImage = findViewById(R.id.tp);
        makeText = findViewById(R.id.pp);
        modelText = findViewById(R.id.xh);
        dateTimeText = findViewById(R.id.sj);
        imageLengthText = findViewById(R.id.gd);
        imageWidthText = findViewById(R.id.kd);
        longitudeText = findViewById(R.id.jd);
        latitudeText = findViewById(R.id.wd);
        exposureText = findViewById(R.id.bgsj);
        focalLengthText = findViewById(R.id.jj);
        flashText = findViewById(R.id.sgd);
        apertureText = findViewById(R.id.gqz);
        isoText = findViewById(R.id.iso);
        makeCard = findViewById(R.id.pp1);
        modelCard = findViewById(R.id.xh1);
        dateTimeCard = findViewById(R.id.sj1);
        imageLengthCard = findViewById(R.id.gd1);
        imageWidthCard = findViewById(R.id.kd1);
        longitudeCard = findViewById(R.id.jd1);
        latitudeCard = findViewById(R.id.wd1);
        exposureCard = findViewById(R.id.bgsj1);
        focalLengthCard = findViewById(R.id.jj1);
        apertureCard = findViewById(R.id.gqz1);
        isoCard = findViewById(R.id.iso1);
        flashCard = findViewById(R.id.sgd1);

        // The cast requires previewFrame's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) previewFrame.getLayoutParams();

        // 设置布局参数
        layoutparams.width = getResources().getDisplayMetrics().widthPixels;
        // Sizes the preview frame to the full screen width and three fifths of that as its height.
        // The division runs first, so a 1080 px screen gives 1080/5*3 = 648 px, and a 1082 px
        // screen also gives 216*3 = 648 because the remainder is dropped. The fields are changed
        // on the LayoutParams object the view already holds, before its first layout.
        layoutparams.height = getResources().getDisplayMetrics().widthPixels / 5 * 3;

        // Each edit card below follows the same pattern. The dialog is prefilled from the card's
        // text view. 修改 writes the typed text to one tag and copies it back to the view, and 取消
        // changes nothing. Text is stored as typed, including an empty string.
        makeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                // The positive button is given a null listener here and gets its real handler in
                // onShow, because getButton returns nothing usable until the dialog is shown. A
                // listener set directly on the button replaces the dialog's own click handling,
                // which is why the handler calls dismiss itself.
                AlertDialog dialog = builder.setPositiveButton("修改", null).setNegativeButton("取消", null).create();
                dialog.setTitle("设备品牌");

                // 加载对话框的布局
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                dialog.setView(dialogView);
                TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
                textInputLayout.setHint("请按原格式修改或者留空");
                TextInputEditText text = dialogView.findViewById(R.id.editText);
                text.setInputType(InputType.TYPE_CLASS_TEXT);
                text.setSingleLine(false);
                // Prefilling from the text view means the dialog opens with the value last read or
                // last confirmed for this card.
                text.setText(makeText.getText().toString());
                // 在对话框显示后设置按钮的点击事件
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Only the in-memory tag changes here; the image file stays
                                // untouched until the save button calls saveAttributes.
                                exifInterface.setAttribute(ExifInterface.TAG_MAKE, text.getText().toString());
                                makeText.setText(text.getText().toString());
                            }
                        });
                    }
                });
                // 显示对话框
                dialog.show();

                // The window width is set after show(), to four fifths of the screen with the
                // division first: a 1080 px screen gives 216*4 = 864 px. Every dialog in this
                // class uses the same sizing.
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置宽度
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        // Same flow as the brand card, bound to TAG_MODEL and modelText.
        modelCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                AlertDialog dialog = builder.setPositiveButton("修改", null).setNegativeButton("取消", null).create();
                dialog.setTitle("设备型号");

                // 加载对话框的布局
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                dialog.setView(dialogView);
                TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
                textInputLayout.setHint("请按原格式修改或者留空");
                TextInputEditText text = dialogView.findViewById(R.id.editText);
                text.setInputType(InputType.TYPE_CLASS_TEXT);
                text.setSingleLine(false);
                text.setText(modelText.getText().toString());
                // 在对话框显示后设置按钮的点击事件
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                exifInterface.setAttribute(ExifInterface.TAG_MODEL, text.getText().toString());
                                modelText.setText(text.getText().toString());
                            }
                        });
                    }
                });
                // 显示对话框
                dialog.show();

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置宽度
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        // Unlike the other cards, confirming this dialog writes three tags.
        dateTimeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                AlertDialog dialog = builder.setPositiveButton("修改", null).setNegativeButton("取消", null).create();
                dialog.setTitle("文件日期");

                // 加载对话框的布局
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                dialog.setView(dialogView);
                TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
                textInputLayout.setHint("请按原格式修改或者留空");
                TextInputEditText text = dialogView.findViewById(R.id.editText);
                text.setInputType(InputType.TYPE_CLASS_TEXT);
                text.setSingleLine(false);
                text.setText(dateTimeText.getText().toString());
                // 在对话框显示后设置按钮的点击事件
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // The same text goes into DATETIME, DATETIME_DIGITIZED and
                                // DATETIME_ORIGINAL, so the three timestamps match after an edit,
                                // while the card itself displays only TAG_DATETIME as read.
                                exifInterface.setAttribute(ExifInterface.TAG_DATETIME, text.getText().toString());
                                exifInterface.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, text.getText().toString());
                                exifInterface.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, text.getText().toString());
                                dateTimeText.setText(text.getText().toString());
                            }
                        });
                    }
                });
                // 显示对话框
                dialog.show();

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置宽度
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        // EXIF ImageLength is the image height, so this card reads and writes TAG_IMAGE_LENGTH
        // through imageLengthText.
        imageLengthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                AlertDialog dialog = builder.setPositiveButton("修改", null).setNegativeButton("取消", null).create();
                dialog.setTitle("图片高度");

                // 加载对话框的布局
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                dialog.setView(dialogView);
                TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
                textInputLayout.setHint("请按原格式修改或者留空");
                TextInputEditText text = dialogView.findViewById(R.id.editText);
                text.setInputType(InputType.TYPE_CLASS_TEXT);
                text.setSingleLine(false);
                text.setText(imageLengthText.getText().toString());
                // 在对话框显示后设置按钮的点击事件
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Only the tag changes; the pixel data of the image is not resized
                                // by this edit.
                                exifInterface.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, text.getText().toString());
                                imageLengthText.setText(text.getText().toString());
                            }
                        });
                    }
                });
                // 显示对话框
                dialog.show();

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置宽度
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        // Same flow, bound to TAG_IMAGE_WIDTH and imageWidthText.
        imageWidthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                AlertDialog dialog = builder.setPositiveButton("修改", null).setNegativeButton("取消", null).create();
                dialog.setTitle("图片宽度");

                // 加载对话框的布局
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                dialog.setView(dialogView);
                TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
                textInputLayout.setHint("请按原格式修改或者留空");
                TextInputEditText text = dialogView.findViewById(R.id.editText);
                text.setInputType(InputType.TYPE_CLASS_TEXT);
                text.setSingleLine(false);
                text.setText(imageWidthText.getText().toString());
                // 在对话框显示后设置按钮的点击事件
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                exifInterface.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, text.getText().toString());
                                imageWidthText.setText(text.getText().toString());
                            }
                        });
                    }
                });
                // 显示对话框
                dialog.show();

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置宽度
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        // Longitude is edited in the degree-minute-second form it is displayed in and converted
        // back to a rational string before it is stored.
        longitudeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                AlertDialog dialog = builder.setPositiveButton("修改", null).setNegativeButton("取消", null).create();
                dialog.setTitle("经度");

                // 加载对话框的布局
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                dialog.setView(dialogView);
                TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
                textInputLayout.setHint("请按原格式修改或者留空");
                TextInputEditText text = dialogView.findViewById(R.id.editText);
                text.setInputType(InputType.TYPE_CLASS_TEXT);
                text.setSingleLine(false);
                text.setText(longitudeText.getText().toString());
                // 在对话框显示后设置按钮的点击事件
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // dmsToExifRational turns a blank field into null and a malformed
                                // one into "1". The text view is set to the typed text rather than
                                // to a value reformatted from the stored tag.
                                exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, dmsToExifRational(ZpxxActivity.this, text.getText().toString()));
                                longitudeText.setText(text.getText().toString());
                            }
                        });
                    }
                });
                // 显示对话框
                dialog.show();

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置宽度
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        // Same conversion as the longitude card, bound to TAG_GPS_LATITUDE and latitudeText.
        latitudeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                AlertDialog dialog = builder.setPositiveButton("修改", null).setNegativeButton("取消", null).create();
                dialog.setTitle("纬度");

                // 加载对话框的布局
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                dialog.setView(dialogView);
                TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
                textInputLayout.setHint("请按原格式修改或者留空");
                TextInputEditText text = dialogView.findViewById(R.id.editText);
                text.setInputType(InputType.TYPE_CLASS_TEXT);
                text.setSingleLine(false);
                text.setText(latitudeText.getText().toString());
                // 在对话框显示后设置按钮的点击事件
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, dmsToExifRational(ZpxxActivity.this, text.getText().toString()));
                                latitudeText.setText(text.getText().toString());
                            }
                        });
                    }
                });
                // 显示对话框
                dialog.show();

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置宽度
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        // Exposure time is edited as raw tag text, in whatever form getAttribute returned when the
        // picture was read, and stored without conversion.
        exposureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                AlertDialog dialog = builder.setPositiveButton("修改", null).setNegativeButton("取消", null).create();
                dialog.setTitle("曝光时间");

                // 加载对话框的布局
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                dialog.setView(dialogView);
                TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
                textInputLayout.setHint("请按原格式修改或者留空");
                TextInputEditText text = dialogView.findViewById(R.id.editText);
                text.setInputType(InputType.TYPE_CLASS_TEXT);
                text.setSingleLine(false);
                text.setText(exposureText.getText().toString());
                // 在对话框显示后设置按钮的点击事件
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                exifInterface.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, text.getText().toString());
                                exposureText.setText(text.getText().toString());
                            }
                        });
                    }
                });
                // 显示对话框
                dialog.show();

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置宽度
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        // Same flow, bound to TAG_FOCAL_LENGTH and focalLengthText, with the text stored as typed.
        focalLengthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                AlertDialog dialog = builder.setPositiveButton("修改", null).setNegativeButton("取消", null).create();
                dialog.setTitle("焦距");

                // 加载对话框的布局
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                dialog.setView(dialogView);
                TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
                textInputLayout.setHint("请按原格式修改或者留空");
                TextInputEditText text = dialogView.findViewById(R.id.editText);
                text.setInputType(InputType.TYPE_CLASS_TEXT);
                text.setSingleLine(false);
                text.setText(focalLengthText.getText().toString());
                // 在对话框显示后设置按钮的点击事件
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                exifInterface.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, text.getText().toString());
                                focalLengthText.setText(text.getText().toString());
                            }
                        });
                    }
                });
                // 显示对话框
                dialog.show();

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置宽度
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        // Aperture is read and written through TAG_F_NUMBER, so both paths use the same tag.
        apertureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                AlertDialog dialog = builder.setPositiveButton("修改", null).setNegativeButton("取消", null).create();
                dialog.setTitle("光圈值");

                // 加载对话框的布局
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                dialog.setView(dialogView);
                TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
                textInputLayout.setHint("请按原格式修改或者留空");
                TextInputEditText text = dialogView.findViewById(R.id.editText);
                text.setInputType(InputType.TYPE_CLASS_TEXT);
                text.setSingleLine(false);
                text.setText(apertureText.getText().toString());
                // 在对话框显示后设置按钮的点击事件
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                exifInterface.setAttribute(ExifInterface.TAG_F_NUMBER, text.getText().toString());
                                apertureText.setText(text.getText().toString());
                            }
                        });
                    }
                });
                // 显示对话框
                dialog.show();

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置宽度
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        // Uses TAG_ISO_SPEED_RATINGS for both the initial read and the write.
        isoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                AlertDialog dialog = builder.setPositiveButton("修改", null).setNegativeButton("取消", null).create();
                dialog.setTitle("ISO感光度");

                // 加载对话框的布局
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                dialog.setView(dialogView);
                TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
                textInputLayout.setHint("请按原格式修改或者留空");
                TextInputEditText text = dialogView.findViewById(R.id.editText);
                text.setInputType(InputType.TYPE_CLASS_TEXT);
                text.setSingleLine(false);
                text.setText(isoText.getText().toString());
                // 在对话框显示后设置按钮的点击事件
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                exifInterface.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, text.getText().toString());
                                isoText.setText(text.getText().toString());
                            }
                        });
                    }
                });
                // 显示对话框
                dialog.show();

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置宽度
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        // Flash is chosen from a fixed list instead of being typed, so only the three known codes
        // can be written.
        flashCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ZpxxActivity.this);
                builder.setTitle("闪光灯");

                // Row order fixes the index mapping: 0 is "自动" (code 24), 1 is "未使用闪光灯" (code 16)
                // and 2 is "使用了闪光灯" (code 9). The seeding below and the writes in the positive
                // button both depend on this order.
                String[] flashModes = {"自动", "未使用闪光灯", "使用了闪光灯"};
                if ("9".equals(exifInterface.getAttribute(ExifInterface.TAG_FLASH))) {
                    selectedFlashIndex = 2;
                } else if ("16".equals(exifInterface.getAttribute(ExifInterface.TAG_FLASH))) {
                    selectedFlashIndex = 1;
                } else if ("24".equals(exifInterface.getAttribute(ExifInterface.TAG_FLASH))) {
                    selectedFlashIndex = 0;
                }
                // Tapping a row only records its label in selectedFlashMode; nothing is written
                // until the positive button is pressed.
                builder.setSingleChoiceItems(flashModes, selectedFlashIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedFlashMode = flashModes[which];
                    }
                });

                // This button uses the builder's own listener, so the dialog closes by itself
                // after the click, unlike the edit dialogs above. The three checks compare label
                // text, so renaming a row needs the same change here. With no row tapped yet,
                // selectedFlashMode is null and none of the branches writes.
                builder.setPositiveButton("修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("自动".equals(selectedFlashMode)) {
                            exifInterface.setAttribute(ExifInterface.TAG_FLASH, "24");
                            flashText.setText(selectedFlashMode);
                        }
                        if ("未使用闪光灯".equals(selectedFlashMode)) {
                            exifInterface.setAttribute(ExifInterface.TAG_FLASH, "16");
                            flashText.setText(selectedFlashMode);
                        }
                        if ("使用了闪光灯".equals(selectedFlashMode)) {
                            exifInterface.setAttribute(ExifInterface.TAG_FLASH, "9");
                            flashText.setText(selectedFlashMode);
                        }
                    }
                });

                // Cancelling discards the row choice for this dialog, but selectedFlashMode keeps
                // the last tapped label.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                Dialog dialog = builder.create();
                dialog.show();
                
                // The same four-fifths width as the edit dialogs, applied after show().
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置宽度
                layoutParams.width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Writes all pending edits back to the picked file. The success popup appears
                    // only when the call returns normally; an IOException shows a failure popup.
                    exifInterface.saveAttributes();
                    // saveAttributes returned without throwing, so the success popup is shown only
                    // after the write has finished.
                    AlertPopup popup = AlertPopup.create(ZpxxActivity.this);
                    popup.setTitle("保存成功");
                    popup.setMessage("已成功保存图片信息");
                    popup.setButtonColor(0xFF4CAF50);
                    popup.show();
                } catch (IOException e) {
                    AlertPopup popup = AlertPopup.create(ZpxxActivity.this);
                    popup.setTitle("保存失败");
                    popup.setMessage("无法保存图片信息");
                    popup.setButtonColor(0xFFF44336);
                    popup.show();
                }
            }
        });

        selectImageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Request code 101 must match the check in onActivityResult; otherwise the picked
                // images are never read.
                startActivityForResult(pickImageIntent, 101);
            }
        });
    }
}
