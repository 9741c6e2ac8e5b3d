/*
 * Bundles helpers that activities call for UI and sharing: a custom action-bar title view, network
 * and installed-package checks, share intents pinned to given packages, clipboard copy,
 * contact-form validation and hiding the soft keyboard. Instance methods rely on the constructor's
 * context also being an Activity. Static helpers keep push-notification state in the private
 * "myPref" preferences file. addNewNotification stores a message and raises the unread flag,
 * checkPendingNotification reads that flag, and setNotificationRead lowers it.
 * getPushNotificationKey builds a web-service URL signed with the md5 helper below.
 */
package bralevia.malayalam.editor.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import bralevia.malayalam.editor.R;
import bralevia.malayalam.editor.object.ErrorCode;

import org.json.JSONObject;

@SuppressLint("InflateParams")
public class CommonClass {

	/**
	 * Same object as context, cast once in the constructor and used for getPackageManager in
	 * isInstalled.
	 */
	private Activity activity;
	private Context context;

	private final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

	/**
	 * Matches only when the whole string is ASCII letters and spaces, so digits, hyphens or
	 * accented letters fail, and so does an empty string, since + needs one character.
	 */
	private final Pattern NAME_PATTERN = Pattern.compile("[a-zA-Z ]+");

	// ====================Common==========================//

	public static final String PUSH_KEY = "push_key";
	/**
	 * Keys in the "myPref" file: the unread flag and the subject, message and URL of the last
	 * stored push notification.
	 */
	public static final String PUSH_NOT_READ = "notRead";
	public static final String PUSH_NOT_SUBJECT = "notSubject";
	public static final String PUSH_NOT_MSG = "notMsg";
	public static final String PUSH_NOT_URL = "notUrl";

	/**
	 * The cast throws ClassCastException for a non-Activity context such as the application
	 * context.
	 */
	public CommonClass(Context context) {
		this.context = context;
		this.activity = (Activity) context;
	}

	/**
	 * True when the text is empty or only whitespace after trimming; the three tests agree, so the
	 * first decides the result.
	 */
	public boolean isEmpty(EditText etText) {
		if (etText.getText().toString().trim().isEmpty() || etText.getText().toString().trim().equalsIgnoreCase("") || etText.getText().toString().trim().length() <= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Inflates a new custom_actionbar layout with no parent, so the caller must attach it.
	 * setSelected(true) lets a marquee ellipsize, if the layout sets one, scroll a long title.
	 */
	public View getCustomActionBar(String title, Typeface tf) {
		View v = LayoutInflater.from(context).inflate(R.layout.custom_actionbar, null);
		TextView actionBarTitleView = v.findViewById(R.id.actionbar_title);
		actionBarTitleView.setTypeface(tf, Typeface.BOLD);
		actionBarTitleView.setSelected(true);
		actionBarTitleView.setText(title);
		return v;
	}

	public View getCustomActionBar(int title, Typeface tf) {
		View v = LayoutInflater.from(context).inflate(R.layout.custom_actionbar, null);
		TextView actionBarTitleView = v.findViewById(R.id.actionbar_title);
		actionBarTitleView.setTypeface(tf, Typeface.BOLD);
		actionBarTitleView.setSelected(true);
		// A resource id of zero or less counts as no title, so the app name is shown instead.
		if (title > 0) {
			actionBarTitleView.setText(title);
		} else {
			actionBarTitleView.setText(R.string.app_name);
		}
		return v;
	}

	/**
	 * Like the typeface overload, but keeps whatever typeface the layout defines.
	 */
	public View getCustomActionBar(String title) {
		View v = LayoutInflater.from(context).inflate(R.layout.custom_actionbar, null);
		TextView actionBarTitleView = v.findViewById(R.id.actionbar_title);
		actionBarTitleView.setSelected(true);
		actionBarTitleView.setText(title);
		return v;
	}

	/**
	 * True only if an active network exists and is connected; any exception, such as a
	 * SecurityException when the network-state permission is missing, yields false.
	 */
	public boolean isOnline() {
		boolean flag = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ninfo = cm.getActiveNetworkInfo();
			if (ninfo != null && ninfo.isConnected()) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Static twin of isOnline for callers without a CommonClass instance.
	 */
	public static boolean isOnline(Context context) {
		boolean flag = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ninfo = cm.getActiveNetworkInfo();
			if (ninfo != null && ninfo.isConnected()) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * The argument is used as a package name; NameNotFoundException from the package manager means
	 * it is not installed.
	 */
	public boolean isInstalled(String uri) {
		PackageManager packageManager = activity.getPackageManager();
		boolean app_installed = false;
		try {
			packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/**
	 * Checks installation first and then connectivity, showing one toast for whichever fails.
	 * setPackage sends the text straight to that package without a chooser.
	 */
	public void twitter(String message) {
		if (isInstalled("com.twitter.android")) {
			if (isOnline()) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/*");
				shareIntent.setPackage("com.twitter.android");
				shareIntent.putExtra(Intent.EXTRA_TEXT, message);
				context.startActivity(shareIntent);
			} else {
				Toast.makeText(context, context.getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(context, context.getString(R.string.msg_app_not_install), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Opens a mailto: view through a chooser. The subject is share_subject formatted with the app
	 * name, and the same line is appended below the message after blank lines. Any exception
	 * thrown here shows the configure-email toast.
	 */
	public void email(String message) {
		try {
			if (isOnline()) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				Uri data = Uri.parse("mailto:");
				i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_subject, context.getString(R.string.app_name)));
				i.putExtra(Intent.EXTRA_TEXT, message + " \n\n\n" + context.getString(R.string.share_subject, context.getString(R.string.app_name)));
				i.setData(data);
				context.startActivity(Intent.createChooser(i, "Send mail.."));
			} else {
				Toast.makeText(context, context.getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(context, context.getString(R.string.msg_configure_email), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Opens a messaging app by the vnd.android-dir/mms-sms type with the text in sms_body. No
	 * connectivity check is made, and a missing handler shows a toast.
	 */
	public void sms(String message) {
		try {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.putExtra("sms_body", message);
			sendIntent.setType("vnd.android-dir/mms-sms");
			context.startActivity(sendIntent);
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(context, context.getString(R.string.msg_sms_app_not_found), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same order of checks as twitter, but with text/plain, and any exception while launching
	 * turns into a generic error toast.
	 */
	public void whatsApp(String message) {
		if (isInstalled("com.whatsapp")) {
			try {
				if (isOnline()) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.setPackage("com.whatsapp");
					shareIntent.putExtra(Intent.EXTRA_TEXT, message);
					context.startActivity(shareIntent);
				} else {
					Toast.makeText(context, context.getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				MessageUtils.showToast(context, R.string.msg_something_went_wrong);
			}
		} else {
			Toast.makeText(context, context.getString(R.string.msg_app_not_install), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same flow as whatsApp, aimed at its own package name.
	 */
	public void googlePlus(String message) {
		if (isInstalled("com.google.android.apps.plus")) {
			try {
				if (isOnline()) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.setPackage("com.google.android.apps.plus");
					shareIntent.putExtra(Intent.EXTRA_TEXT, message);

					context.startActivity(shareIntent);
				} else {
					Toast.makeText(context, context.getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				MessageUtils.showToast(context, R.string.msg_something_went_wrong);
			}
		} else {
			Toast.makeText(context, context.getString(R.string.msg_app_not_install), Toast.LENGTH_LONG).show();
		}
	}

	@SuppressLint("NewApi")
	public void copy(String message) {
		// Below API 11 only the android.text clipboard exists; newer versions store a ClipData
		// labelled with the app name.
		if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			// Old versions up to Gingerbread
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(message);
		} else {
			// Honeycomb and newer
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), message);
			clipboard.setPrimaryClip(clip);
		}
		// Confirms the copy with a 200 ms vibration and a toast; vibrate requires the VIBRATE
		// permission.
		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(200);
		Toast.makeText(context, context.getString(R.string.msg_copied), Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns a market: search intent without starting it, so the caller launches it and handles a
	 * device with no store app.
	 */
	public Intent getMoreAppsIntent() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher"));
	}

	/**
	 * Builds the store details link from this app's own package name, so it needs no change across
	 * builds.
	 */
	public Intent getRateNowIntent() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
	}

	/**
	 * False if no notification was ever stored, or after setNotificationRead.
	 */
	public boolean checkPendingNotification() {
		SharedPreferences pref = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
		return pref.getBoolean(PUSH_NOT_READ, false);
	}

	/**
	 * Overwrites any earlier stored notification, so only the latest is kept, and marks it unread.
	 * commit writes synchronously on the calling thread.
	 */
	public static void addNewNotification(Context context, String notSubject, String notMsg, String notUrl) {
		SharedPreferences.Editor editor = context.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit();
		editor.putString(PUSH_NOT_SUBJECT, notSubject);
		editor.putString(PUSH_NOT_MSG, notMsg);
		editor.putString(PUSH_NOT_URL, notUrl);
		editor.putBoolean(PUSH_NOT_READ, true);
		editor.commit();
	}

	/**
	 * Lowers only the unread flag; subject, message and URL stay stored.
	 */
	public static void setNotificationRead(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit();
		editor.putBoolean(PUSH_NOT_READ, false);
		editor.commit();
	}

	/**
	 * Writes push_key into "myPref". PreferencesUtils keeps its own push_key in the default
	 * preferences, so the two values are separate.
	 */
	public static void setSessionPushKey(Context context, String push_key) {
		SharedPreferences.Editor editor = context.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit();
		editor.putString(PUSH_KEY, push_key);
		editor.commit();
	}

	/**
	 * Returns null if setSessionPushKey in this class has never stored a key.
	 */
	public String getSessionPushKey() {
		SharedPreferences pref = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
		return pref.getString(PUSH_KEY, null);
	}

	/**
	 * Hashes the string's bytes in the platform default charset and returns 32 upper-case hex
	 * digits. It returns an empty string only if MD5 is unavailable.
	 */
	@SuppressLint("DefaultLocale")
	public static String md5(final String s) {
		final String MD5 = "MD5";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String (two digits per byte)
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Adding 256 forces three hex digits, so dropping the first keeps exactly two with
				// any leading zero: byte 0x0a gives 10+256=266, "10a", then "0a".
				String h = Integer.toString((messageDigest[i] & 0xff) + 256, 16).substring(1);
				hexString.append(h);
			}
			System.out.println("Digest(in hex format):: " + hexString.toString());
			return hexString.toString().toUpperCase();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Base URL that getPushNotificationKey appends its script name to; public and non-final, so it
	 * can be reassigned at run time.
	 */
	public static String WebServiceUrl = "http://api.example/ebook/rest/";
	/**
	 * Appended last in the hkey hash input of getPushNotificationKey.
	 */
	public static String SecureKey = "YOUR_SECURE_KEY";

	/**
	 * String tags for screens and news sources; the is...Screen checks compare against them
	 * without regard to case.
	 */
	public static class ScreenType {
		public static final String PAGE = "page";

		public static final String SPLASH = "page_splash";
		public static final String INDEX = "page_index";
		public static final String CATEGORY = "page_category";
		public static final String FAVOURITE = "page_favourite";
		public static final String STATUS = "page_status";
		public static final String KAHEVAT = "page_kahevat";
		public static final String WRITER = "page_writer";
		public static final String MUSIC_TYPE = "music_type";
		public static final String NEWS_TYPE = "newsName";
		public static final String RANDOM = "page_random";

		public static final String NEWS_ONE_INDIA = "OneIndia";
		public static final String NEWS_AKILA = "Akila";
		public static final String NEWS_SANDESH = "Sandesh";
		public static final String NEWS_NAVGUJARAT = "NavGujarat";

		/**
		 * Null or empty input gives false; otherwise the match ignores case, so "PAGE_WRITER"
		 * counts.
		 */
		public static final boolean isWriterScreen(String page) {
			return page != null && page.length() > 0 && page.equalsIgnoreCase(WRITER);
		}

		public static final boolean isIndexScreen(String page) {
			return page != null && page.length() > 0 && page.equalsIgnoreCase(INDEX);
		}

		public static final boolean isFavouriteScreen(String page) {
			return page != null && page.length() > 0 && page.equalsIgnoreCase(FAVOURITE);
		}

	}

	/**
	 * Parses conResponse as a JSON reply, and when errorcode equals ErrorCode.SUCCESS it logs the
	 * user_id inside its data object. The outcome is only logged; nothing is returned to the
	 * caller.
	 */
	public static class addPushKey extends AsyncTask<Void, Integer, Void> {
		private Context context;
		private String key;
		private String conResponse = "";
		private int errorCode = 0;

		public addPushKey(Context context, String key) {
			this.context = context;
			this.key = key;
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				// The inner thread is joined at once, so it runs in sequence with doInBackground,
				// and its write to errorCode is visible after join returns.
				Thread th = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Log.i("CODE_RESPONSE", conResponse);
							JSONObject objRes = new JSONObject(conResponse);
							// A missing errorcode is treated as ErrorCode.NULL, meaning failure.
							errorCode = objRes.optInt("errorcode", ErrorCode.NULL);
							if (errorCode == ErrorCode.SUCCESS) {
								String data = objRes.optString("data");
								// The data field holds a JSON object as a string, so it is parsed
								// a second time.
								JSONObject dataObj = new JSONObject(data);
								Log.i("CODE_RESPONSE", "user_id=" + dataObj.optString("user_id"));
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				th.start();
				th.join();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after doInBackground finishes and logs the raw reply.
			Log.d("RESTAPI", conResponse);
			super.onPostExecute(result);
		}
	}

	public void hideKeyboard(@NonNull Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Find the currently focused view, so we can grab the correct window token from it.
		View view = activity.getCurrentFocus();
		// If no view currently has focus, create a new one, just so we can grab a window token from it
		if (view == null) {
			view = new View(activity);
		}
		// Flags of 0 hide the keyboard no matter how it was shown.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void hideKeyboardfromdialog(Dialog mDialog) {
		mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * Checks in order and stops at the first failure, with one toast: any blank field, then an
	 * email rejected by checkEmail, then a trimmed phone shorter than 10 characters. For example
	 * "98765 4321" is 10 characters and passes, since only length is checked. Null arguments
	 * throw.
	 */
	public boolean checkValidation(String con_name, String con_email, String con_phone, String con_message) {

		boolean isvalid = false;
		if (con_name.trim().equals("") || con_email.trim().equals("") || con_phone.trim().equals("")
				|| con_message.trim().equals("")) {
			Toast.makeText(context, context.getString(R.string.contact_msg_input_all_detail), Toast.LENGTH_LONG).show();

		} else if (!checkEmail(con_email.trim())) {
			Toast.makeText(context, context.getString(R.string.contact_msg_valid_email), Toast.LENGTH_LONG).show();

		} else if (con_phone.trim().length() < 10) {
			Toast.makeText(context, context.getString(R.string.contact_msg_valid_phone), Toast.LENGTH_LONG).show();

		} else {
			isvalid = true;
		}
		return isvalid;

	}

	public boolean checkEmail(String email_address) {
		return EMAIL_ADDRESS_PATTERN.matcher(email_address).matches();
	}

	public boolean checkName(String name) {
		return NAME_PATTERN.matcher(name).matches();
	}

	// ================Typeface=====================//
	public static final String TYPEFACE_MALAYALAM = "AnjaliOldLipi.ttf";

	/**
	 * Static holder of the last URL built, shared by every caller.
	 */
	static String dataURL;

	// ===========Push Provider====================//

	public static String getPushNotificationKey(String ntAdminId, String pushKey) {

		// Uri.Builder percent-encodes each query value. hkey is the md5 of ncat_id, nuser_key and
		// SecureKey joined by "|"; for ids "5" and "k" it hashes 5|k followed by the key.
		dataURL = Uri
				.parse(WebServiceUrl + "addNotification_userkey.php")
				.buildUpon()
				.appendQueryParameter("ncat_id", ntAdminId)
				.appendQueryParameter("nuser_key", pushKey)
				.appendQueryParameter("hkey",
						md5(ntAdminId + "|" + pushKey + "|" + SecureKey))
				.build().toString();

		return dataURL;

	}

}
