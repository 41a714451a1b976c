/*
 * Sets up a voice-replacement screen that keeps its audio in a folder on external storage. On
 * creation it lists that folder, unpacks a bundled zip asset into it when the folder is empty, and
 * shows the file count. Three cards show the state of the storage permission, the overlay
 * permission and the account number stored in the "qq" preferences. `requestPermissions` and the
 * bind dialog repaint those cards from the current state. The import button opens a multi-select
 * audio picker under request code 101, and `onActivityResult` copies each pick into the folder and
 * recounts it.
 */
package com.ralverel.tool;

import lib.permission.core.PermissionRequester;
import lib.permission.core.PermissionCallback;
import lib.voice.core.VoiceItemClickListener;
import lib.voice.core.VoicePermissionCallback;
import lib.voice.core.helper.RequestHelper;
import lib.file.util.FileUtil;
import lib.notice.core.NoticeBar;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.cyc.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class VoiceActivity extends AppCompatActivity {
	
	public boolean pendingFlag = false;
	/**
	 * View fields are filled in `onCreate` so that the permission callback and the bind dialog can
	 * repaint the cards later.
	 */
	public Button storageGrantButton;
	public Button floatGrantButton;
	public ImageView storageOkIcon;
	public ImageView floatOkIcon;
	public SharedPreferences prefs;
	public HashMap<String, Object> infoMap = new HashMap<>();
	public ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();
	/**
	 * Holds the folder's files, newest first, as scanned in `onCreate`. `onActivityResult`
	 * recounts into a local list and does not update this field.
	 */
	public List<File> voiceFiles;
	public TextView storageStatusText;
	public TextView floatStatusText;
	public MaterialCardView storageCard;
	public MaterialCardView floatCard;
	public TextView qqAccountText;
	public Button qqBindButton;
	public Button tutorialButton;
	public ImageView qqOkIcon;
	public MaterialCardView qqCard;
	public TextView voiceCountText;
	/**
	 * Configured in `onCreate` as a multi-select audio picker. The same intent object is sent on
	 * every import click.
	 */
	public Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
	public RequestHelper requestHelper;
	public Button importButton;
	
	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		switch (_requestCode) {
			case 101:
				
				if (_resultCode == RESULT_OK) {
					ArrayList<String> _filePath = new ArrayList<>();
					if (_data != null) {
						if (_data.getClipData() != null) {
							for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
								ClipData.Item _item = _data.getClipData().getItemAt(_index);
								_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
							}
						}
						else {
							_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
						}
					}
					// Every picked path is copied and announced, a line each; the target name is
					// the picked file's own name under the voice folder.
					ArrayList<String> _copied = new ArrayList<>();
					for (String _path : _filePath) {
						// A pick ending in a.mp3 targets the external dir plus /蓝黄收音机/QQ语音/a.mp3.
						// Two picks with the same file name therefore map to the same target path.
						_copied.add(FileUtil.getExternalStorageDir().concat("/蓝黄收音机/QQ语音/".concat(new File(_path).getName())));
						FileUtil.copyFile(_path, _copied.get(_copied.size() - 1));
					}
					NoticeBar _dialog = NoticeBar.create(VoiceActivity.this);
					_dialog.setTitle("导入成功");
					// With null data the path list is empty, and the success notice still shows,
					// with no lines.
					_dialog.setText(String.join("\n", _copied));
					_dialog.setBackgroundColor(0xFF4CAF50);
					_dialog.show();
					// The folder is re-scanned rather than adding the number of copies. Same-named
					// imports are then counted once, and files placed there by other means are
					// included.
					List<File> importedFiles = listSortedFiles(FileUtil.getExternalStorageDir().concat("/蓝黄收音机/QQ语音/"));
					voiceCountText.setText(new StringBuilder("共").append(String.valueOf(importedFiles.size() + "条音频")).toString());
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Must run before anything reads `prefs`. The account-card check in `onCreate` and the bind
	 * dialog both use the "qq" preference file opened here. The ImmersionBar settings take effect
	 * on `init()`.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		ImmersionBar systemBars = ImmersionBar.with(this);
		systemBars.autoDarkModeEnable(true);
		systemBars.statusBarColor(R.color.appbarColor);
		systemBars.navigationBarColor(R.color.backgroundColor);
		systemBars.fitsSystemWindows(true);
		systemBars.statusBarDarkFont(true, 0.2f);
		systemBars.init();
		requestHelper = new RequestHelper(this, 11);
		prefs = getSharedPreferences("qq", MODE_PRIVATE);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any `findViewById` below can find its views.
		setContentView(R.layout.activity_voice);
		initialize(savedInstanceState);
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		
		Button fab = findViewById(R.id.fab);
		TextView storageTitleText = findViewById(R.id.cctv1);
		storageStatusText = findViewById(R.id.cctv2);
		TextView floatTitleText = findViewById(R.id.xfctv1);
		floatStatusText = findViewById(R.id.xfctv2);
		storageCard = findViewById(R.id.card1);
		floatCard = findViewById(R.id.card2);
		storageGrantButton = findViewById(R.id.button1);
		floatGrantButton = findViewById(R.id.button2);
		storageOkIcon = findViewById(R.id.ccimg);
		floatOkIcon = findViewById(R.id.xfcimg);
		qqAccountText = findViewById(R.id.qqtv2);
		qqCard = findViewById(R.id.card3);
		qqBindButton = findViewById(R.id.button3);
		tutorialButton = findViewById(R.id.button4);
		importButton = findViewById(R.id.button5);
		qqOkIcon = findViewById(R.id.qqimg);
		voiceCountText = findViewById(R.id.yytv2);
		
		toolbar.setTitle("QQ变音");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		pickIntent.setType("audio/*");
		pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		voiceFiles = listSortedFiles(FileUtil.getExternalStorageDir().concat("/蓝黄收音机/QQ语音/"));
		// On first run the voice folder is filled from the bundled archive
		if (voiceFiles.size() == 0) {
			// On failure the empty list from the first scan is kept, so the count shows 0.
			try {
				extractAssetZip("QQ语音.zip", FileUtil.getExternalStorageDir().concat("/蓝黄收音机/QQ语音/"));
				voiceFiles = listSortedFiles(FileUtil.getExternalStorageDir().concat("/蓝黄收音机/QQ语音/"));
			} catch (IOException e) {
				NoticeBar _dialog = NoticeBar.create(VoiceActivity.this);
				_dialog.setTitle("解压失败");
				_dialog.setText("内置语音没有解压到 " + FileUtil.getExternalStorageDir().concat("/蓝黄收音机/QQ语音/"));
				_dialog.setBackgroundColor(0xFFF44336);
				_dialog.show();
			}
		}
		// 12 files give "共12条音频".
		voiceCountText.setText(new StringBuilder("共").append(String.valueOf(voiceFiles.size() + "条音频")).toString());
		
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		storageGrantButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				requestPermissions();
			}
		});
		
		floatGrantButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				requestPermissions();
			}
		});
		
		qqBindButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The null button listeners are replaced in `onShow`. That lets the positive
				// button keep the dialog open when the field is empty, since AlertDialog's default
				// handling dismisses on any button click.
				final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(_view.getContext()).setPositiveButton("绑定", null).setNegativeButton("取消", null).create();
				dialog.setTitle("绑定QQ");
				View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
				dialog.setView(dialogView);
				
				TextInputLayout textInputLayout = dialogView.findViewById(R.id.textInputLayout);
				TextInputEditText editText = dialogView.findViewById(R.id.editText);
				// Any edit clears an error left by an earlier empty submit.
				editText.addTextChangedListener(new TextWatcher() {
					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						textInputLayout.setErrorEnabled(false);
					}
					@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
					@Override public void afterTextChanged(Editable s) {}
				});
				
				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override 
					public void onShow(DialogInterface dialogInterface) {
						Button button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
						Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
						button1.setOnClickListener(new View.OnClickListener() {
							@Override 
							public void onClick(View v) {
								if (TextUtils.isEmpty(editText.getText())) {
									textInputLayout.setError("请输入QQ号");
									textInputLayout.setErrorEnabled(true);
								} else {
									dialog.dismiss();
									// `commit()` writes synchronously, so the read just below sees
									// the new value. Entering the placeholder 无 itself makes the
									// card show the unbound state.
									prefs.edit().putString("qq", editText.getText().toString()).commit();
									if (prefs.getString("qq", "无").equals("无")) {
										qqCard.setStrokeColor(0xFFF44336);
										qqAccountText.setText("未绑定QQ");
										qqBindButton.setVisibility(View.VISIBLE);
										qqOkIcon.setVisibility(View.GONE);
									} else {
										qqCard.setStrokeColor(0xFF4CAF50);
										qqAccountText.setText(prefs.getString("qq", "无"));
										qqBindButton.setText("切换QQ");
										qqOkIcon.setVisibility(View.VISIBLE);
									}
								}
							}
						});
						button2.setOnClickListener(new View.OnClickListener() {
							@Override 
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
				}); 
				dialog.show();
				
				WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
				// Width is four fifths of the screen, divided first in integers: 1081 px gives
				// 1081/5 = 216, times 4 = 864. The attributes are changed after `show()`.
				layoutParams.width = getResources().getDisplayMetrics().widthPixels/5*4;
				dialog.getWindow().setAttributes(layoutParams);
			}
		});
		
		tutorialButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only the positive button is rebound in `onShow`; the negative button keeps the
				// default dismiss behaviour.
				final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(_view.getContext(), R.style.Dialog_Alert_蓝黄收音机).setPositiveButton("确定", null).setNegativeButton("取消", null).create();
				dialog.setTitle("使用教程");
				dialog.setMessage("1.如何使用\n请授予软件权限后，点击开始变音后屏幕会出现一个悬浮窗，然后进入QQ点击语音按钮，选择最后一个录音，然后点击录音，几秒后点击停止录音，这时我们点击悬浮窗上的音频替换，然后发送即可\n\n2.如何导入音频\n点击界面导入按钮，选择音频导入即可\n你也可以使用文件管理器将音频文件复制粘贴到(手机储存/蓝黄收音机/QQ语音/)文件夹内\n\n3.为什么对方无法收听\n可能是你的音频文件内存大于1MB");
				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					public void onShow(DialogInterface dlg) {            
						dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}       
				});
				dialog.show();

				WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
				layoutParams.width = _view.getContext().getResources().getDisplayMetrics().widthPixels/5*4;
				dialog.getWindow().setAttributes(layoutParams);
			}
		});
		
		importButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The result comes back to `onActivityResult` under code 101.
				startActivityForResult(pickIntent, 101);
			}
		});
		
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Asks for the same two permissions as `requestPermissions`, but hands the outcome
				// to VoicePermissionCallback instead of repainting the cards.
				VoiceActivity activity = VoiceActivity.this;
				PermissionRequester requester = new PermissionRequester(activity);
				requester.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
				requester.permission(Manifest.permission.SYSTEM_ALERT_WINDOW);
				requester.request(new VoicePermissionCallback(activity));
			}
		});
		
		// 无 is the default when nothing is stored, so getting it back means no account is bound.
		// In the bound case the bind button stays visible and only its text changes.
		if (prefs.getString("qq", "无").equals("无")) {
			qqCard.setStrokeColor(0xFFF44336);
			qqAccountText.setText("未绑定QQ");
			qqBindButton.setVisibility(View.VISIBLE);
			qqOkIcon.setVisibility(View.GONE);
		} else {
			qqCard.setStrokeColor(0xFF4CAF50);
			qqAccountText.setText(prefs.getString("qq", "无"));
			qqBindButton.setText("切换QQ");
			qqOkIcon.setVisibility(View.VISIBLE);
		}
		// Runs on every creation, so the permission cards reflect the grant state each time the
		// screen opens.
		requestPermissions();
		
	}
	
	/**
	 * Collects every regular file below `path`, recursively, and sorts them newest first by
	 * `lastModified`. A missing or non-directory path yields an empty list. The comparator
	 * compares with < and == instead of subtracting, so long time differences cannot overflow an
	 * int. With times 5 and 9, `compare` returns 1, so the file at 9 comes first.
	 */
	public static List<File> listSortedFiles(final String path) { 
    final List<File> files = new ArrayList<File>(); 
		collectFiles(path, files); 
		if (files.size() > 0) { 
      java.util.Collections.sort(files, new Comparator<File>() { 
          public int compare(File file0, File file1) { 
              if (file0.lastModified() < file1.lastModified()) { 
                  return 1; 
							} else if (file0.lastModified() == file1.lastModified()) { 
                  return 0; 
							} else { 
                  return -1; 
							} 
					} 
			});
		} 
		return files; 
	}
	
	/**
	 * Appends into the caller's list and returns that same list. Subdirectories are walked depth
	 * first. A null from `listFiles`, such as for an unreadable directory, is treated as no
	 * children.
	 */
	public static List<File> collectFiles(final String path, final List<File> files) { 
    final File dir = new File(path); 
		if (dir.isDirectory()) { 
      final File[] children = dir.listFiles();
      if (children == null) {
          return files;
      }
      for (final File file : children) { 
          if (file.isDirectory()) { 
              collectFiles(file.getAbsolutePath(), files); 
					} else { 
              files.add(file); 
					} 
			} 
		} 
		return files; 
	}
	
	/**
	 * Shows each item's "name" value as a path, keeping only its last segment: "/x/y/a.amr" shows
	 * "a.amr". The list is held by reference, not copied. Card clicks go to a
	 * VoiceItemClickListener given this adapter and the item position.
	 */
	public class ItemAdapter extends RecyclerView.Adapter {
		
		public ArrayList<HashMap<String, Object>> items;
		
		public ItemAdapter(ArrayList<HashMap<String, Object>> input) {
			items = input;
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			View view = holder.itemView;
			
			com.google.android.material.card.MaterialCardView card = view.findViewById(R.id.card1);
			TextView text = view.findViewById(R.id.text1);
			
			text.setText(new File(items.get(position).get("name").toString()).getName());
			
			card.setOnClickListener(new VoiceItemClickListener(this, position));
			
		}
		
		@Override
		public int getItemCount() {
			return items.size();
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the layout params from the XML, so they are set
			// explicitly below: full width, content height.
			View view = inflater.inflate(R.layout.item_voice, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(
			RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			return new ItemHolder(view);
		}
		
		public class ItemHolder extends RecyclerView.ViewHolder {
			
			public ItemHolder(View v) {
				super(v);
			}
		}
	}
	
	/**
	 * Streams the named asset zip, entry by entry, into `destDir`, creating `destDir` first.
	 * Directory entries are made with `mkdir`, one level only, so nested folders depend on the
	 * archive listing parents first. Files that already exist are skipped, not overwritten. One 1
	 * MiB buffer is reused for all entries; after each `getNextEntry`, `read` returns only the
	 * current entry's bytes and -1 at its end. Any IOException propagates to the handler in
	 * `onCreate`.
	 */
	public void extractAssetZip(String assetZipName, String destDir) throws IOException {
		File destDirFile = new File(destDir);

		if (!destDirFile.exists()) {
			destDirFile.mkdirs();
		}
		try (InputStream assetInputStream = getAssets().open(assetZipName);
				ZipInputStream zis = new ZipInputStream(assetInputStream)) {

			ZipEntry zipEntry = zis.getNextEntry();
			byte[] buffer = new byte[1024 * 1024];
			int count;

			while (zipEntry != null) {
				if (zipEntry.isDirectory()) {
					File files = new File(destDir + File.separator + zipEntry.getName());
					if (!files.exists()) {
						files.mkdir();
					}
				}
				else {
					File file = new File(destDir + File.separator + zipEntry.getName());
					if (!file.exists()) {
						file.createNewFile();
						try (FileOutputStream fos = new FileOutputStream(file)) {
							while ((count = zis.read(buffer)) != -1) {
								fos.write(buffer, 0, count);
							}
						}
					}
				}
				zipEntry = zis.getNextEntry();
			}
		}
	}
	
	/**
	 * Both grant buttons and `onCreate` call this, so either button asks for both permissions.
	 * `onGranted` receives the granted permissions: each card turns green with its icon when its
	 * permission is in that list, and red with its grant button otherwise. `onDenied` repaints
	 * nothing. When it reports `_all` true, the denied permissions are passed to `openSettings`.
	 */
	public void requestPermissions() {
		PermissionRequester _dialog = new PermissionRequester(this);
		
		_dialog.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
		_dialog.permission(Manifest.permission.SYSTEM_ALERT_WINDOW);
		
		_dialog.request(new PermissionCallback() {
			@Override
			public void onDenied(List<String> _permissions, boolean _all) {
				if (_all) {
					PermissionRequester.openSettings(VoiceActivity.this, _permissions);
				}
			}
			@Override
			public void onGranted(List<String> _permissions, boolean _all) {
				if (_permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
					storageCard.setStrokeColor(0xFF4CAF50);
					storageStatusText.setText("已获取储存权限");
					storageGrantButton.setVisibility(View.GONE);
					storageOkIcon.setVisibility(View.VISIBLE);
				}
				else {
					storageCard.setStrokeColor(0xFFF44336);
					storageStatusText.setText("未获取储存权限");
					storageGrantButton.setVisibility(View.VISIBLE);
					storageOkIcon.setVisibility(View.GONE);
				}
				if (_permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
					floatCard.setStrokeColor(0xFF4CAF50);
					floatStatusText.setText("已获取悬浮窗权限");
					floatGrantButton.setVisibility(View.GONE);
					floatOkIcon.setVisibility(View.VISIBLE);
				}
				else {
					floatCard.setStrokeColor(0xFFF44336);
					floatStatusText.setText("未获取悬浮窗权限");
					floatGrantButton.setVisibility(View.VISIBLE);
					floatOkIcon.setVisibility(View.GONE);
				}
			}
		});
	}
	
}
