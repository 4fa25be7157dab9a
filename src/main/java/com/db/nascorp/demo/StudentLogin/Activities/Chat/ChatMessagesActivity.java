/*
 * Shows one conversation thread and lets the signed-in user reply with up to five file
 * attachments, or block the other party. onCreate reads the login from shared preferences. It then
 * picks a student or an employee endpoint by user type, loads the thread and wires the send button
 * to the matching reply endpoint; both paths share mListOfMessage, which is redrawn with a new
 * adapter after every change. Attachments go from a slot sheet to the camera or the document
 * picker, through mUploadFileToServer, and into the five mAttachment strings chosen by
 * mAttachmentSlot, which must be set before either launcher returns. A send passes those strings
 * along and then clears them, and the camera file path survives activity recreation through the
 * saved instance state.
 */
package com.db.nascorp.demo.StudentLogin.Activities.Chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.ChatCompose;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.ChatObj;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.MessageObj;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.StudentMessages;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForStudentsMessages;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads an optional "PersonDetails" ChatObj extra naming the thread and an optional "mFromWhere"
 * extra. Without a ChatObj that has an id, nothing is loaded, but a student, teacher or admin can
 * still send, with message id 0.
 */
public class ChatMessagesActivity extends AppCompatActivity {
	/**
	 * Hidden when the activity is opened with "CommAll" as the string extra or with 4 as the int
	 * extra.
	 */
	private LinearLayout ll_messae_type;
	private LinearLayout btn_send;
	/**
	 * The cross and attachment views stay null until the attachment sheet is first opened. Each
	 * opening rebinds them to the new sheet's views, so picker and camera results update the most
	 * recently opened sheet.
	 */
	private ImageView iv_Attachments, iv_cross_image1, iv_cross_image2, iv_cross_image3, iv_cross_image4, iv_cross_image5,
			tv_attachment1, tv_attachment2, tv_attachment3, tv_attachment4, tv_attachment5;
	private TextView tv_attachment_fileName1, tv_attachment_fileName2, tv_attachment_fileName3,
			tv_attachment_fileName4, tv_attachment_fileName5, tv_attachment_count;
	private RecyclerView rv_ForParticularChat;
	private EditText et_Message;

	/**
	 * Holds the displayed thread. It is replaced by fetched data, and each send appends to it
	 * locally, so a sent message shows before the server answers.
	 */
	private List<StudentMessages> mListOfMessage = new ArrayList<>();

	private ActivityResultLauncher<Intent> openGalleryLauncher;
	private ActivityResultLauncher<Intent> openCameraLauncher;
	/**
	 * Request code matched in onRequestPermissionsResult to tell the camera permission reply apart
	 * from others.
	 */
	private final int MY_REQUEST_CODE_CAMERA = 1;
	/**
	 * Slot (1 to 5) that the current pick fills. mOpenFileChooser sets it before a launcher
	 * starts, and it is read again when the result arrives and when the upload finishes, so the
	 * value at that later moment decides which slot is filled.
	 */
	private int mAttachmentSlot;
	/**
	 * Output file of the camera capture. It is created before the camera is launched and is
	 * restored after recreation, because with EXTRA_OUTPUT the camera result itself does not carry
	 * the file.
	 */
	private File photoFile = null;

	/**
	 * uid goes with every reply, and eid is used by the employee fetch and by blocking. mMessageId
	 * stays 0 until a ChatObj id is parsed. mAttachmentCount only feeds the badge text.
	 */
	private int uid = 0, eid = 0, mMessageId = 0, mAttachmentCount = 0, mFromWhere;
	/**
	 * Each attachment string is empty for an unused slot or holds the JSON of one uploaded file.
	 * All five are passed on every reply, empty ones included.
	 */
	private String mUsername, mPassword, userType, mAttachment = "", mAttachment2 = "", mAttachment3 = "",
			mAttachment4 = "", mAttachment5 = "";

	/**
	 * Stays null unless the admin student dashboard login is used as the fallback, in which case 1
	 * is sent with the student thread fetch.
	 */
	private Integer enc_pwd = null;

	/**
	 * Only the camera file path is saved, because the camera app can run long enough for this
	 * activity to be destroyed. onCreate restores the path before the camera launcher can deliver
	 * its result.
	 */
	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) outState.putString("photoFilePath", photoFile.getAbsolutePath());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored ahead of registering the launchers, so a result that arrives after recreation
		// finds the file.
		if (savedInstanceState != null && savedInstanceState.getString("photoFilePath") != null) {
			photoFile = new File(savedInstanceState.getString("photoFilePath"));
		}
		setContentView(R.layout.activity_chat_messages);

		// Lets the system or sensor pick the orientation instead of locking one.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		// Must run after setContentView and before any listener below touches these views.
		findViewByIds();

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		TextView toolbarTextViewTittle = toolbar.findViewById(R.id.toolbar_title);
		toolbarTextViewTittle.setText(getResources().getString(R.string.chat));
		// The centred custom title view replaces the default action bar title, which is turned off
		// here.
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		try {
			Intent intent = getIntent();
			// The same key is read both as a String and as an int. A Bundle gives the type's
			// default (null or 0) when the stored value has the other type, so per launch only one
			// of the two reads carries meaning.
			String value = intent.getStringExtra("mFromWhere");
			mFromWhere = intent.getIntExtra("mFromWhere", 0);

			if (value != null) {
				if (value.equalsIgnoreCase("CommAll"))
					ll_messae_type.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			AndroidUtils.handleException(e);
		}

		// Missing keys give empty strings or 0. With mFromWhere 4, a zero sid or pid switches to
		// the second preference file below.
		SharedPreferences sp = getSharedPreferences("LoginDetails", MODE_PRIVATE);
		mUsername = sp.getString("Username", "");
		mPassword = sp.getString("Password", "");
		int sid = sp.getInt("sid", 0);
		int pid = sp.getInt("pid", 0);
		uid = sp.getInt("uid", 0);
		eid = sp.getInt("eid", 0);
		userType = sp.getString("UserType", "");

		if (mFromWhere == 4) {
			ll_messae_type.setVisibility(View.GONE);
			// No student ids in the regular login: use the login saved by the admin student dashboard
			if (sid == 0 || pid == 0) {
				SharedPreferences adminStudentDashboardPrefs = getSharedPreferences("LoginDetailsForAdminStudentDashboard",
						Context.MODE_PRIVATE);
				mUsername = adminStudentDashboardPrefs.getString("Username", "");
				mPassword = adminStudentDashboardPrefs.getString("Password", "");
				sid = adminStudentDashboardPrefs.getInt("sid", 0);
				pid = adminStudentDashboardPrefs.getInt("pid", 0);
				userType = adminStudentDashboardPrefs.getString("UserType", "");
				// Set only on this fallback path, and read only by the student thread fetch.
				enc_pwd = 1;
			}
		}

		// Registered inside onCreate because result launchers must be registered before the
		// activity starts. A picked document is copied into app storage under its display name,
		// read back as a File and uploaded. The slot row then shows the name and swaps the add
		// icon for the clear icon.
		openGalleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
			try {
				if (result.getResultCode() == RESULT_OK) {
					Intent intent = result.getData();
					if (intent != null && intent.getData() != null) {
						Uri uri = intent.getData();
						String fileName = AndroidUtils.getFileNameFromUri(ChatMessagesActivity.this, uri);
						// When no display name can be read, nothing is copied or uploaded.
						if (fileName != null) {
							AndroidUtils.mWriteToFileRecommendedLocation(ChatMessagesActivity.this, uri, fileName);
							File file = AndroidUtils.mRetrieveFromFileRecommendedLocation(
									ChatMessagesActivity.this, fileName);
							// Uploads only when the copy actually produced a file.
							if (file.exists())
								mUploadFileToServer(file);
						}
						// The row is updated at once, before the upload finishes. mAttachmentCount
						// only grows in the upload success callback.
						if (mAttachmentSlot == 1) {
							tv_attachment_fileName1.setText(fileName);
							tv_attachment1.setVisibility(View.GONE);
							iv_cross_image1.setVisibility(View.VISIBLE);
						} else if (mAttachmentSlot == 2) {
							tv_attachment_fileName2.setText(fileName);
							tv_attachment2.setVisibility(View.GONE);
							iv_cross_image2.setVisibility(View.VISIBLE);
						} else if (mAttachmentSlot == 3) {
							tv_attachment_fileName3.setText(fileName);
							tv_attachment3.setVisibility(View.GONE);
							iv_cross_image3.setVisibility(View.VISIBLE);
						} else if (mAttachmentSlot == 4) {
							tv_attachment_fileName4.setText(fileName);
							tv_attachment4.setVisibility(View.GONE);
							iv_cross_image4.setVisibility(View.VISIBLE);
						} else if (mAttachmentSlot == 5) {
							tv_attachment_fileName5.setText(fileName);
							tv_attachment5.setVisibility(View.GONE);
							iv_cross_image5.setVisibility(View.VISIBLE);
						}
					}
				}
			} catch (Exception e) {
				AndroidUtils.handleException(e);
			}
		});

		// On RESULT_OK the photo has already been written into photoFile through EXTRA_OUTPUT, so
		// it is uploaded directly with no copy step. Cancelling the camera leaves every slot
		// unchanged.
		openCameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
			if (result.getResultCode() == RESULT_OK) {
				try {
					if (photoFile != null) {
						String fileName = photoFile.getName();
						mUploadFileToServer(photoFile);
						if (mAttachmentSlot == 1) {
							tv_attachment_fileName1.setText(fileName);
							tv_attachment1.setVisibility(View.GONE);
							iv_cross_image1.setVisibility(View.VISIBLE);
						} else if (mAttachmentSlot == 2) {
							tv_attachment_fileName2.setText(fileName);
							tv_attachment2.setVisibility(View.GONE);
							iv_cross_image2.setVisibility(View.VISIBLE);
						} else if (mAttachmentSlot == 3) {
							tv_attachment_fileName3.setText(fileName);
							tv_attachment3.setVisibility(View.GONE);
							iv_cross_image3.setVisibility(View.VISIBLE);
						} else if (mAttachmentSlot == 4) {
							tv_attachment_fileName4.setText(fileName);
							tv_attachment4.setVisibility(View.GONE);
							iv_cross_image4.setVisibility(View.VISIBLE);
						} else if (mAttachmentSlot == 5) {
							tv_attachment_fileName5.setText(fileName);
							tv_attachment5.setVisibility(View.GONE);
							iv_cross_image5.setVisibility(View.VISIBLE);
						}
					}
				} catch (Exception e) {
					AndroidUtils.handleException(e);
				}
			}
		});

		// May be null when the caller passes no thread. Every use below is guarded.
		ChatObj chatObj = (ChatObj) getIntent().getSerializableExtra("PersonDetails");

		// Only "student", "teacher" and "admin" (any case) get a fetch and a send handler. Any
		// other user type leaves the send button with no listener.
		if (userType.equalsIgnoreCase("student")) {
			try {
				if (chatObj != null) {
					if (chatObj.getId() != null) {
						if (chatObj.getFrom() != null)
							toolbarTextViewTittle.setText(chatObj.getFrom());
						else
							toolbarTextViewTittle.setText(getResources().getString(R.string.communication));

						// A non-numeric id throws here, before the progress dialog is built. The
						// outer catch then skips the fetch, and no dialog is left showing.
						mMessageId = Integer.parseInt(chatObj.getId());
						// Kept for the block menu, which does nothing while this stays null.
						toId = chatObj.getToId();

						// Not cancelable, so every outcome below (response, failure, offline) must
						// dismiss it itself.
						SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
						dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
						dialog.setTitleText(getResources().getString(R.string.pleaseWait));
						dialog.setCancelable(false);
						dialog.show();

						if (AndroidUtils.isInternetConnected(this)) {
							try {
								ApiInterface mApi = Api.getRetrofitInstanceForAfterLogin()
										.create(ApiInterface.class);
								// The student fetch is keyed by sid, pid and the message id, plus
								// enc_pwd when the dashboard login is in use.
								mApi.getChatMessages(mUsername, mPassword, sid, pid, mMessageId, enc_pwd)
										.enqueue(new Callback<MessageObj>() {
													 @Override
													 public void onResponse(Call<MessageObj> call,
																			Response<MessageObj> response) {
														 try {
															 if (dialog.isShowing())
																 dialog.dismissWithAnimation();
															 // The shown list is replaced only for status "1"
															 // with non-empty data. Any other reply leaves the
															 // current list as it is.
															 if (response.body() != null) {
																 if (response.body() != null) {
																	 if (response.body().getStatus()
																			 .equalsIgnoreCase("1")) {
																		 if (response.body().getData() != null) {
																			 if (!response.body().getData()
																					 .isEmpty()) {
																				 // A new layout manager and adapter are attached
																				 // every time, instead of notifying an existing
																				 // adapter. Stack-from-end keeps the newest message
																				 // at the bottom.
																				 mListOfMessage = response
																						 .body().getData();
																				 LinearLayoutManager ll = new LinearLayoutManager(
																						 ChatMessagesActivity.this);
																				 ll.setStackFromEnd(true);
																				 rv_ForParticularChat
																						 .setLayoutManager(ll);
																				 rv_ForParticularChat
																						 .setItemAnimator(
																								 new DefaultItemAnimator());
																				 AdapterForStudentsMessages
																						 adapterForStudentsMessages = new AdapterForStudentsMessages(
																						 ChatMessagesActivity.this,
																						 mListOfMessage);
																				 rv_ForParticularChat
																						 .setAdapter(adapterForStudentsMessages);
																			 }
																		 }
																	 }
																 }
															 }
														 } catch (Exception e) {
															 AndroidUtils.handleException(e);
														 }
													 }

													 @Override
													 public void onFailure(Call<MessageObj> call,
																		   Throwable t) {
														 if (dialog.isShowing())
															 dialog.dismissWithAnimation();

														 // Network or parse failures only toast. The list
														 // keeps whatever it held before.
														 Toast.makeText(ChatMessagesActivity.this,
																 getResources().getString(
																		 R.string.somethingwentwrong),
																 Toast.LENGTH_SHORT).show();
													 }
												 }
										);
							} catch (Exception e) {
								AndroidUtils.handleException(e);
							}
						} else {
							if (dialog.isShowing())
								dialog.dismissWithAnimation();

							Toast.makeText(ChatMessagesActivity.this,
									getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
							// Offline: the dialog is closed first, then both a toast and the
							// shared error dialog are shown.
							AndroidUtils.errorDialogShow(ChatMessagesActivity.this);
						}
					}
				}
			} catch (Exception e) {
				AndroidUtils.handleException(e);
			}

			// The progress dialog opens before the text is checked and is closed on every branch.
			// Example: "  hi " is trimmed to "hi" and sent, while "   " trims to "" and only
			// closes the dialog.
			btn_send.setOnClickListener(view -> {
				try {
					SweetAlertDialog dialog = new SweetAlertDialog(ChatMessagesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
					dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
					dialog.setTitleText(getResources().getString(R.string.pleaseWait));
					dialog.setCancelable(false);
					dialog.show();

					String str_msg = et_Message.getText().toString().trim();

					if (!str_msg.equalsIgnoreCase("")) {
						StudentMessages message = new StudentMessages();
						message.setMsg(str_msg);
						message.setNew_subject(str_msg);
						message.setFrom("me");
						// The timestamp uses Date.toString and exists only in the local copy. The
						// server does not receive it.
						message.setSent_on(new Date().toString());

						// Appending at index size() puts the message last, next to the bottom that
						// stack-from-end shows.
						mListOfMessage.add(mListOfMessage.size(), message);

						LinearLayoutManager ll = new LinearLayoutManager(this);
						ll.setStackFromEnd(true);
						rv_ForParticularChat.setLayoutManager(ll);
						rv_ForParticularChat.setItemAnimator(new DefaultItemAnimator());
						AdapterForStudentsMessages adapterForStudentsMessages = new AdapterForStudentsMessages(this,
								mListOfMessage);
						rv_ForParticularChat.setAdapter(adapterForStudentsMessages);

						// The input and the badge are cleared before the request is queued, so
						// they reset even when the send later fails.
						et_Message.setText("");
						tv_attachment_count.setVisibility(View.GONE);

						if (AndroidUtils.isInternetConnected(this)) {
							try {
								ApiInterface mApi = Api.getRetrofitInstanceForAfterLogin()
										.create(ApiInterface.class);
								// The attachment strings are captured as arguments when the call
								// is built, so clearing them right after enqueue does not change
								// this request.
								mApi.chatReplyCommunication(mUsername, mPassword, mMessageId, uid, str_msg,
										mAttachment, mAttachment2, mAttachment3, mAttachment4, mAttachment5)
										.enqueue(new Callback<ChatCompose>() {
													 @Override
													 public void onResponse(Call<ChatCompose> call,
																			Response<ChatCompose> response) {
														 try {
															 if (dialog.isShowing())
																 dialog.dismissWithAnimation();
															 if (response.body() != null) {

																 if (response.body() != null) {
																	 if (response.body().getStatus()
																			 .equalsIgnoreCase("1")) {
																		 Toast.makeText(ChatMessagesActivity.this,
																				 "Message Sent!",
																				 Toast.LENGTH_SHORT).show();
																	 } else {
																		 Toast.makeText(ChatMessagesActivity.this,
																				 getResources()
																						 .getString(R.string.failed),
																				 Toast.LENGTH_SHORT).show();
																	 }
																 }
															 }
														 } catch (Exception e) {
															 AndroidUtils.handleException(e);
														 }
													 }

													 @Override
													 public void onFailure(Call<ChatCompose> call,
																		   Throwable t) {
														 if (dialog.isShowing())
															 dialog.dismissWithAnimation();

														 Toast.makeText(ChatMessagesActivity.this,
																 getResources().getString(
																		 R.string.somethingwentwrong),
																 Toast.LENGTH_SHORT).show();
													 }
												 }
										);
								// Runs as soon as the request is queued, whatever its outcome, so
								// the next send starts with empty slots.
								mClearAttachments();
							} catch (Exception e) {
								AndroidUtils.handleException(e);
							}
						} else {
							if (dialog.isShowing())
								dialog.dismissWithAnimation();

							Toast.makeText(ChatMessagesActivity.this,
									getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
							AndroidUtils.errorDialogShow(ChatMessagesActivity.this);
						}
					} else if (dialog.isShowing()) {
						dialog.dismissWithAnimation();
					}
				} catch (Exception e) {
					AndroidUtils.handleException(e);
				}
			});
		}

		// Same flow as the student branch, except the fetch is keyed by eid and the message id,
		// without sid, pid or enc_pwd.
		if (userType.equalsIgnoreCase("teacher") || userType.equalsIgnoreCase("admin")) {
			try {
				if (chatObj != null) {
					if (chatObj.getId() != null) {
						if (chatObj.getFrom() != null)
							toolbarTextViewTittle.setText(chatObj.getFrom());
						else
							toolbarTextViewTittle.setText(getResources().getString(R.string.communication));

						mMessageId = Integer.parseInt(chatObj.getId());
						toId = chatObj.getToId();

						SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
						dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
						dialog.setTitleText(getResources().getString(R.string.pleaseWait));
						dialog.setCancelable(false);
						dialog.show();

						if (AndroidUtils.isInternetConnected(this)) {
							try {
								ApiInterface mApi = Api.getRetrofitInstanceForAfterLogin()
										.create(ApiInterface.class);
								// Fetches the employee view of the thread. Its reply is handled
								// like the student fetch: status "1" with non-empty data replaces
								// the list.
								mApi.getEmpChatMessages(mUsername, mPassword, eid, mMessageId)
										.enqueue(new Callback<MessageObj>() {
													 @Override
													 public void onResponse(Call<MessageObj> call,
																			Response<MessageObj> response) {
														 try {
															 if (dialog.isShowing())
																 dialog.dismissWithAnimation();
															 if (response.body() != null) {

																 // Unlike the student callback, the body is checked
																 // only once before its status is read.
																 if (response.body().getStatus()
																		 .equalsIgnoreCase("1")) {
																	 if (response.body().getData() != null) {
																		 if (!response.body().getData().isEmpty()) {
																			 mListOfMessage = response.body()
																					 .getData();
																			 LinearLayoutManager ll = new LinearLayoutManager(
																					 ChatMessagesActivity.this);
																			 ll.setStackFromEnd(true);
																			 rv_ForParticularChat
																					 .setLayoutManager(ll);
																			 rv_ForParticularChat
																					 .setItemAnimator(
																							 new DefaultItemAnimator());
																			 AdapterForStudentsMessages
																					 adapterForStudentsMessages = new AdapterForStudentsMessages(
																					 ChatMessagesActivity.this,
																					 mListOfMessage);
																			 rv_ForParticularChat
																					 .setAdapter(adapterForStudentsMessages);
																		 }
																	 }
																 }
															 }
														 } catch (Exception e) {
															 AndroidUtils.handleException(e);
														 }
													 }

													 @Override
													 public void onFailure(Call<MessageObj> call,
																		   Throwable t) {
														 if (dialog.isShowing())
															 dialog.dismissWithAnimation();

														 Toast.makeText(ChatMessagesActivity.this,
																 getResources().getString(
																		 R.string.somethingwentwrong),
																 Toast.LENGTH_SHORT).show();
													 }
												 }
										);
							} catch (Exception e) {
								AndroidUtils.handleException(e);
							}
						} else {
							if (dialog.isShowing())
								dialog.dismissWithAnimation();

							Toast.makeText(ChatMessagesActivity.this,
									getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
							AndroidUtils.errorDialogShow(ChatMessagesActivity.this);
						}
					}
				}
			} catch (Exception e) {
				AndroidUtils.handleException(e);
			}

			// Same local append and validation as the student handler. Only the reply endpoint
			// differs.
			btn_send.setOnClickListener(view -> {
				try {
					SweetAlertDialog dialog = new SweetAlertDialog(ChatMessagesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
					dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
					dialog.setTitleText(getResources().getString(R.string.pleaseWait));
					dialog.setCancelable(false);
					dialog.show();

					String str_msg = et_Message.getText().toString().trim();

					if (!str_msg.equalsIgnoreCase("")) {
						StudentMessages message = new StudentMessages();
						message.setMsg(str_msg);
						message.setNew_subject(str_msg);
						message.setFrom("me");
						message.setSent_on(new Date().toString());

						mListOfMessage.add(mListOfMessage.size(), message);

						LinearLayoutManager ll = new LinearLayoutManager(this);
						ll.setStackFromEnd(true);
						rv_ForParticularChat.setLayoutManager(ll);
						rv_ForParticularChat.setItemAnimator(new DefaultItemAnimator());
						AdapterForStudentsMessages adapterForStudentsMessages = new AdapterForStudentsMessages(this,
								mListOfMessage);
						rv_ForParticularChat.setAdapter(adapterForStudentsMessages);

						et_Message.setText("");
						tv_attachment_count.setVisibility(View.GONE);

						if (AndroidUtils.isInternetConnected(this)) {
							try {
								ApiInterface mApi = Api.getRetrofitInstanceForAfterLogin()
										.create(ApiInterface.class);
								// Sends uid and the five attachment strings, exactly as the
								// student reply does.
								mApi.empChatReplyCommunication(mUsername, mPassword, mMessageId, uid, str_msg,
										mAttachment, mAttachment2, mAttachment3, mAttachment4, mAttachment5)
										.enqueue(new Callback<ChatCompose>() {
													 @Override
													 public void onResponse(Call<ChatCompose> call,
																			Response<ChatCompose> response) {
														 try {
															 if (dialog.isShowing())
																 dialog.dismissWithAnimation();
															 if (response.body() != null) {

																 if (response.body().getStatus().equalsIgnoreCase("1")) {
																	 Toast.makeText(ChatMessagesActivity.this,
																			 "Message Sent!",
																			 Toast.LENGTH_SHORT).show();
																 } else {
																	 Toast.makeText(ChatMessagesActivity.this,
																			 getResources()
																					 .getString(R.string.failed),
																			 Toast.LENGTH_SHORT).show();
																 }
															 }
														 } catch (Exception e) {
															 AndroidUtils.handleException(e);
														 }
													 }

													 @Override
													 public void onFailure(Call<ChatCompose> call, Throwable t) {
														 if (dialog.isShowing())
															 dialog.dismissWithAnimation();

														 Toast.makeText(ChatMessagesActivity.this,
																 getResources().getString(
																		 R.string.somethingwentwrong),
																 Toast.LENGTH_SHORT).show();
													 }
												 }
										);
								// Clears the slots once the request is queued, as in the student
								// handler.
								mClearAttachments();
							} catch (Exception e) {
								AndroidUtils.handleException(e);
							}
						} else {
							if (dialog.isShowing())
								dialog.dismissWithAnimation();

							Toast.makeText(ChatMessagesActivity.this,
									getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
							AndroidUtils.errorDialogShow(ChatMessagesActivity.this);
						}
					} else if (dialog.isShowing()) {
						dialog.dismissWithAnimation();
					}
				} catch (Exception e) {
					AndroidUtils.handleException(e);
				}
			});
		}

		// Each tap builds a new sheet from layout_for_attachment and rebinds the slot view fields
		// to it. The attachment strings and the count carry over between sheets, but the new
		// sheet's rows start as the layout defines them.
		iv_Attachments.setOnClickListener(view -> {
			try {
				final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
				bottomSheetDialog.setContentView(R.layout.layout_for_attachment);
				bottomSheetDialog.setCancelable(false);

				Button btn_cancel = bottomSheetDialog.findViewById(R.id.btn_cancel);
				Button btn_ok = bottomSheetDialog.findViewById(R.id.btn_ok);
				iv_cross_image1 = bottomSheetDialog.findViewById(R.id.iv_cross_image1);
				iv_cross_image2 = bottomSheetDialog.findViewById(R.id.iv_cross_image2);
				iv_cross_image3 = bottomSheetDialog.findViewById(R.id.iv_cross_image3);
				iv_cross_image4 = bottomSheetDialog.findViewById(R.id.iv_cross_image4);
				iv_cross_image5 = bottomSheetDialog.findViewById(R.id.iv_cross_image5);
				tv_attachment1 = bottomSheetDialog.findViewById(R.id.tv_attachment1);
				tv_attachment_fileName1 = bottomSheetDialog.findViewById(R.id.tv_attachment_fileName1);
				tv_attachment2 = bottomSheetDialog.findViewById(R.id.tv_attachment2);
				tv_attachment_fileName2 = bottomSheetDialog.findViewById(R.id.tv_attachment_fileName2);
				tv_attachment3 = bottomSheetDialog.findViewById(R.id.tv_attachment3);
				tv_attachment_fileName3 = bottomSheetDialog.findViewById(R.id.tv_attachment_fileName3);
				tv_attachment4 = bottomSheetDialog.findViewById(R.id.tv_attachment4);
				tv_attachment_fileName4 = bottomSheetDialog.findViewById(R.id.tv_attachment_fileName4);
				tv_attachment5 = bottomSheetDialog.findViewById(R.id.tv_attachment5);
				tv_attachment_fileName5 = bottomSheetDialog.findViewById(R.id.tv_attachment_fileName5);

				bottomSheetDialog.show();

				// Empties slot 1 and lowers the count. Example: after uploads into slots 1 and 2,
				// clearing slot 1 and tapping OK shows 1.
				iv_cross_image1.setOnClickListener(v -> {
					iv_cross_image1.setVisibility(View.GONE);
					tv_attachment_fileName1.setText("");
					tv_attachment1.setVisibility(View.VISIBLE);
					mAttachment ="";
					mAttachmentCount--;
				});

				iv_cross_image2.setOnClickListener(v -> {
					iv_cross_image2.setVisibility(View.GONE);
					tv_attachment_fileName2.setText("");
					tv_attachment2.setVisibility(View.VISIBLE);
					mAttachment2 ="";
					mAttachmentCount--;
				});

				iv_cross_image3.setOnClickListener(v -> {
					iv_cross_image3.setVisibility(View.GONE);
					tv_attachment_fileName3.setText("");
					tv_attachment3.setVisibility(View.VISIBLE);
					mAttachment3 ="";
					mAttachmentCount--;
				});

				iv_cross_image4.setOnClickListener(v -> {
					iv_cross_image4.setVisibility(View.GONE);
					tv_attachment_fileName4.setText("");
					tv_attachment4.setVisibility(View.VISIBLE);
					mAttachment4 ="";
					mAttachmentCount--;
				});

				iv_cross_image5.setOnClickListener(v -> {
					iv_cross_image5.setVisibility(View.GONE);
					tv_attachment_fileName5.setText("");
					tv_attachment5.setVisibility(View.VISIBLE);
					mAttachment5 ="";
					mAttachmentCount--;
				});

				// Cancel only hides the badge. Uploaded attachment strings stay set and go with
				// the next send.
				btn_cancel.setOnClickListener(v -> {
					bottomSheetDialog.dismiss();
					tv_attachment_count.setVisibility(View.GONE);
				});

				// Shows the running count. Example: three successful uploads and no clears display
				// 3.
				btn_ok.setOnClickListener(v -> {
					bottomSheetDialog.dismiss();
					tv_attachment_count.setText(String.valueOf(mAttachmentCount));
					tv_attachment_count.setVisibility(View.VISIBLE);
				});

				// Each row passes its fixed slot number, which mOpenFileChooser stores only once a
				// source is chosen.
				tv_attachment1.setOnClickListener(v -> mOpenFileChooser(1));
				tv_attachment2.setOnClickListener(v -> mOpenFileChooser(2));
				tv_attachment3.setOnClickListener(v -> mOpenFileChooser(3));
				tv_attachment4.setOnClickListener(v -> mOpenFileChooser(4));
				tv_attachment5.setOnClickListener(v -> mOpenFileChooser(5));
			} catch (Exception e) {
				AndroidUtils.handleException(e);
			}
		});
	}

	/**
	 * The block item is hidden for students (any case). It is shown when userType is null or any
	 * other value.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.block_unblock_menu, menu);
		menu.findItem(R.id.ic_block).setVisible(userType == null || !userType.equalsIgnoreCase("Student"));
		return true;
	}

	/**
	 * Returns true for every item, so no item is passed on to other handlers.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home)
			onBackPressed();
		else if (item.getItemId() == R.id.ic_block)
			mBlockUnblockUser();

		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The other party's id from the ChatObj. It stays null when no thread id was given, and
	 * blocking is skipped then.
	 */
	private Integer toId = null;

	/**
	 * Asks for confirmation first, and only "Yes" with a known toId calls the server, always with
	 * flag 1.
	 */
	private void mBlockUnblockUser() {
		try {
			final SweetAlertDialog dialog = new SweetAlertDialog(ChatMessagesActivity.this, SweetAlertDialog.WARNING_TYPE);
			dialog.setTitleText("Are you sure?");
			dialog.setContentText("you want to Block this User?");
			dialog.setConfirmText("Yes").setConfirmClickListener(sDialog -> {
						sDialog.dismissWithAnimation();
						if (toId != null)
							mSendBlockDetailsOnServer(1, toId);
					})
					.setCancelText("No")
					.setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
					.show();
		} catch (Exception e) {
			AndroidUtils.handleException(e);
		}
	}

	/**
	 * Checks connectivity before showing the progress dialog. It then sends the user type, eid,
	 * flag and target id, and expects JSON with "status" and, on failure, "err".
	 */
	private void mSendBlockDetailsOnServer(int flag, int toId) {
		if (AndroidUtils.isInternetConnected(this)) {
			SweetAlertDialog dialog = new SweetAlertDialog(ChatMessagesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
			dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
			dialog.setTitleText(getResources().getString(R.string.pleaseWait));
			dialog.setCancelable(false);
			dialog.show();

			try {
				ApiInterface mApi = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
				mApi.mBlockUnblockUser(mUsername, mPassword, userType, eid, flag, toId).enqueue(new Callback<JsonObject>() {
					@Override
					public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
						try {
							if (dialog.isShowing())
								dialog.dismissWithAnimation();
							if (response.body() != null) {

								// Success needs a non-null "status" whose string value is "1".
								// Anything else shows the server's "err" text.
								if (response.body().get("status") != null && response.body().get("status")
										.getAsString().equalsIgnoreCase("1")) {
									Toast.makeText(ChatMessagesActivity.this, "Success !", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(ChatMessagesActivity.this,
											response.body().get("err").getAsString(),
											Toast.LENGTH_SHORT).show();
								}
							}
						} catch (Exception e) {
							AndroidUtils.handleException(e);
						}
					}

					@Override
					public void onFailure(Call<JsonObject> call, Throwable t) {
						if (dialog.isShowing())
							dialog.dismissWithAnimation();

						// Any failure here reports the timeout message, whatever its real cause.
						Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.timeOut),
								Toast.LENGTH_SHORT).show();
					}
				});
			} catch (Exception e) {
				AndroidUtils.handleException(e);
			}
		} else {
			Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.dataConnectionNO),
					Toast.LENGTH_SHORT).show();
			AndroidUtils.errorDialogShow(this);
		}
	}

	/**
	 * Resets only the stored values and the count. A sheet that is open keeps its rows as they are
	 * until it is rebuilt.
	 */
	private void mClearAttachments() {
		mAttachment = "";
		mAttachment2 = "";
		mAttachment3 = "";
		mAttachment4 = "";
		mAttachment5 = "";
		mAttachmentCount = 0;
	}

	/**
	 * Binds only views of the main layout. The slot views live in the attachment sheet and are
	 * bound when it opens.
	 */
	private void findViewByIds() {
		rv_ForParticularChat = findViewById(R.id.rv_ForParticularChat);
		et_Message = findViewById(R.id.et_Message);
		iv_Attachments = findViewById(R.id.iv_Attachments);
		btn_send = findViewById(R.id.btn_send);
		tv_attachment_count = findViewById(R.id.tv_attachment_count);
		ll_messae_type = findViewById(R.id.ll_messae_type);
	}

	/**
	 * The slot is stored only when camera or gallery is tapped. Closing the sheet keeps the
	 * previous slot value.
	 */
	private void mOpenFileChooser(int attachmentSlot) {
		final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ChatMessagesActivity.this);
		bottomSheetDialog.setContentView(R.layout.layout_file_picker);
		bottomSheetDialog.setCanceledOnTouchOutside(false);

		TextView tv_close = bottomSheetDialog.findViewById(R.id.tv_close);
		ImageView iv_camera = bottomSheetDialog.findViewById(R.id.iv_camera);
		ImageView iv_choose_gallery = bottomSheetDialog.findViewById(R.id.iv_choose_gallery);

		tv_close.setOnClickListener(view -> bottomSheetDialog.dismiss());

		iv_camera.setOnClickListener(view -> {
			mAttachmentSlot = attachmentSlot;
			mTakePictureIntent();
			bottomSheetDialog.dismiss();
		});

		iv_choose_gallery.setOnClickListener(view -> {
			mAttachmentSlot = attachmentSlot;
			openFileChooserOrCamera();
			bottomSheetDialog.dismiss();
		});

		bottomSheetDialog.show();
	}

	/**
	 * Without camera permission this only asks for it, and onRequestPermissionsResult calls back
	 * here once it is granted. resolveActivity skips the launch when no app handles the capture
	 * intent.
	 */
	private void mTakePictureIntent() {
		if (checkPermission()) {
			Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
				try {
					photoFile = createImageFile();
				} catch (IOException ex) {
					AndroidUtils.handleException(ex);
				}

				if (photoFile != null) {
					// The authority passed here is the package name, so a FileProvider with
					// exactly that authority must be declared for the call to succeed.
					Uri photoURI = FileProvider.getUriForFile(ChatMessagesActivity.this, getPackageName(), photoFile);
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
					openCameraLauncher.launch(takePictureIntent);
				}
			}
		} else
			requestPermission();
	}

	/**
	 * createTempFile adds a random part to the prefix before ".jpg", so repeated captures never
	 * overwrite each other. The target is app-specific external storage for pictures, or the
	 * system temp directory if getExternalFilesDir returns null.
	 */
	private File createImageFile() throws IOException {
		String imageFileName = "School_Doc_" + AndroidUtils.mGetFileName();
		File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

		File image = File.createTempFile(imageFileName, ".jpg", storageDir);

		Log.e("currentPhotoPath : ", image.getAbsolutePath());

		return image;
	}

	private boolean checkPermission() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	private void requestPermission() {
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE_CAMERA);
	}

	/**
	 * A grant retries the capture. A denial while the system still allows a rationale repeats the
	 * request at once, and a permanent denial does nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			case MY_REQUEST_CODE_CAMERA:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
					mTakePictureIntent();
				else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) !=
						PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
					requestPermission();

				break;
		}
	}

	/**
	 * Opens the system document picker for any MIME type. The chosen document comes back through
	 * openGalleryLauncher.
	 */
	private void openFileChooserOrCamera() {
		try {
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			openGalleryLauncher.launch(intent);
		} catch (Exception e) {
			AndroidUtils.handleException(e);
		}
	}

	/**
	 * Hands the file to AndroidUtils for upload. On success, the returned file object is stored as
	 * JSON in the slot mAttachmentSlot names at that moment, the count goes up and a confirmation
	 * is shown. Replies without data or file are ignored, and errors toast the given message.
	 */
	private void mUploadFileToServer(File file) {
		new AndroidUtils().mUploadFileToServer(ChatMessagesActivity.this, file, new FileUploadCallBack() {
			@Override
			public void onSuccess(FileUpload data) {
				if (data.getData() != null) {
					if (data.getData().getFile() != null) {
						if (mAttachmentSlot == 1) {
							mAttachment = AndroidUtils.getJsonFromObj(data.getData().getFile());
							mAttachmentCount++;
						} else if (mAttachmentSlot == 2) {
							mAttachment2 = AndroidUtils.getJsonFromObj(data.getData().getFile());
							mAttachmentCount++;
						} else if (mAttachmentSlot == 3) {
							mAttachment3 = AndroidUtils.getJsonFromObj(data.getData().getFile());
							mAttachmentCount++;
						} else if (mAttachmentSlot == 4) {
							mAttachment4 = AndroidUtils.getJsonFromObj(data.getData().getFile());
							mAttachmentCount++;
						} else if (mAttachmentSlot == 5) {
							mAttachment5 = AndroidUtils.getJsonFromObj(data.getData().getFile());
							mAttachmentCount++;
						}

						// Not cancelable, so the user must tap Ok to close it.
						final SweetAlertDialog dialog = new SweetAlertDialog(ChatMessagesActivity.this, SweetAlertDialog.SUCCESS_TYPE);
						dialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
						dialog.setContentText("File Upload Successfully !");
						dialog.setCancelable(false);
						dialog.show();
						dialog.setConfirmText("Ok").setConfirmClickListener(sDialog -> dialog.dismissWithAnimation());
					}
				}
			}

			@Override
			public void onError(String message) {
				Toast.makeText(ChatMessagesActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
