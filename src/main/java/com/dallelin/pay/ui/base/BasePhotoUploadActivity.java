/*
 * Lets a subclass screen take or pick a photo, upload it, and keep a list of photo entries that
 * records what changed. A bottom dialog passes MSG_TAKE_PHOTO or MSG_PICK_PHOTO with the handler,
 * handleActivityMessage launches the camera or gallery intent, and results flow through
 * onActivityResult to PhotoIntentHelper and the CropCallback methods. uploadPhoto sends the file
 * as multipart, then writes a PhotoEntry into photos or secondPhotos, chosen by useSecondList, and
 * shows the file. Each photo ImageView carries a PhotoTag that the show, clear and upload methods
 * read and rewrite, and isEditMode decides whether entries are replaced, marked deleted or
 * removed.
 */
package com.dallelin.pay.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dallelin.pay.R;
import com.dallelin.pay.crop.CropCallback;
import com.dallelin.pay.crop.CropParams;
import com.dallelin.pay.crop.PhotoIntentHelper;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.FileInfoHolder;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.UploadFileInfo;
import com.dallelin.pay.network.entity.baseBean.PhotoInfo;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.MediaBroadcastUtils;
import com.dallelin.pay.util.StorageUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * getResLayoutId returns 0 and bindView does nothing at this level; the class is also the
 * CropCallback whose getCropParams hands out the shared cropParams.
 */
public abstract class BasePhotoUploadActivity extends BaseActivity implements
		CropCallback {
	/**
	 * Tag stored on each photo ImageView: filePath and imageUrl describe the shown picture, while
	 * oldImageUrl and oldImgId carry the picture being replaced in edit mode, with oldImgId -1
	 * meaning none was given. A tag with a null filePath and imageUrl equal to deleteOpera marks
	 * an empty slot.
	 */
	public class PhotoTag {
		public String filePath;
		public String imageUrl;
		public String oldImageUrl;
		public int oldImgId=-1;

		public PhotoTag(String filePath, String imageUrl) {
			this.filePath = filePath;
			this.imageUrl = imageUrl;
		}

		public PhotoTag(String filePath, String imageUrl, String oldImageUrl) {
			this.filePath = filePath;
			this.imageUrl = imageUrl;
			this.oldImageUrl = oldImageUrl;
		}

		public PhotoTag(String filePath, String imageUrl, String oldImageUrl,
				int oldImgId) {
			this.filePath = filePath;
			this.imageUrl = imageUrl;
			this.oldImageUrl = oldImageUrl;
			this.oldImgId = oldImgId;
		}
	}

	/**
	 * Handler message codes; handleActivityMessage maps MSG_TAKE_PHOTO to the camera and
	 * MSG_PICK_PHOTO to the gallery.
	 */
	protected static final int MSG_TAKE_PHOTO = 4;
	protected static final int MSG_PICK_PHOTO = 5;

	protected static String CACHE_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/Android/data/com.dallelin.pay/cache";

	@Override
	protected void handleActivityMessage(Message msg) {
		switch (msg.what) {
		case MSG_TAKE_PHOTO:
			// The camera path needs mounted external storage and shows a toast instead of
			// launching when it is not; the gallery path has no such check.
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				ToastUtil.showToastShort(R.string.toast_failure_sdcardempty);
			} else {
				launchCamera();
			}
			break;
		case MSG_PICK_PHOTO:
			launchGallery();
			break;
		}
	}

	protected static final int MSG_SPARE = 6;
	/**
	 * Written to PhotoEntry.opera and PhotoTag.imageUrl for deleted or empty slots; clearPhoto
	 * compares against the same literal.
	 */
	protected final String deleteOpera = "delete";
	/**
	 * Created in onCreate, refreshed before each source dialog and configured by the launchers
	 * before the intent is built.
	 */
	protected CropParams cropParams;
	/**
	 * Set once in onCreate to 8 random characters.
	 */
	protected String tempFileName = "";
	/**
	 * Set by both launchers; onActivityResult forwards results to PhotoIntentHelper only while it
	 * is true.
	 */
	protected boolean awaitingResult = false;
	/**
	 * Replaced on each uploadPhoto call and dismissed in that request's onFinish.
	 */
	protected Dialog uploadDialog;
	protected String pendingUrl = "";

	/**
	 * When true, clears mark entries as deleted by index and uploads may replace a slot as an
	 * edit; when false, clears remove entries by URL and uploads are treated as additions.
	 */
	protected boolean isEditMode = false;
	
	/**
	 * PhotoInfo plus a pending change: opera is "no" for untouched, or "add", "edit" or "delete",
	 * and position is the slot index set by uploadPhoto, -1 for entries loaded by loadPhotoInfos.
	 */
	public static class PhotoEntry extends PhotoInfo {
		private String opera="no";
		private int position = -1;
		
		public PhotoEntry() {
			super();
		}

		public String getOpera() {
			return opera;
		}

		public void setOpera(String opera) {
			this.opera = opera;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}
	}

	/**
	 * useSecondList picks which of the two lists clearPhoto, clearPhotoWithResId and uploadPhoto
	 * act on, so it must be set before those calls.
	 */
	protected Vector<PhotoEntry> photos = new Vector<PhotoEntry>();
    protected Vector<PhotoEntry> secondPhotos = new Vector<PhotoEntry>();

    protected boolean useSecondList = false;
	
	@Override
	protected int getResLayoutId() {
		return 0;
	}

	@Override
	protected void bindView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//创建对象
		cropParams = new CropParams(this);
		tempFileName = generateRandomString(8);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so the alert appears whenever loginfo fails the check, not only
		// on first start.
		if (!AppInfoHelper.isUserInfoValid(loginfo)) {
			showAlertInfoDialog();
		}
	}

	@Override
	protected void onDestroy() {
		// Clears PhotoIntentHelper's cache directory on every destroy, including a destroy caused
		// by a configuration change.
		PhotoIntentHelper.clearCacheDir();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
    protected void showPhotoSourceDialog(){
    	// Refreshed before the dialog so the intent built after a button press uses freshly
    	// refreshed crop parameters.
    	cropParams.refreshUri();

		final CommonBottomDialog dialog = new CommonBottomDialog(this);
		// The middle button is hidden, leaving only take-photo and pick-photo.
		dialog.setBtnViewHeight(DensityUtils2.dip2px(100.0F));
		dialog.setSecondBtnUnvisible();
		dialog.setFirstButton(R.string.takephoto_str,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message code and handler go to dismissDialog; handleActivityMessage is where
				// MSG_TAKE_PHOTO and MSG_PICK_PHOTO are acted on.
				dialog.dismissDialog(MSG_TAKE_PHOTO,handler);
			}
		});

		dialog.setThirdButton(R.string.selctorphoto_str,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismissDialog(MSG_PICK_PHOTO,handler);
			}
		});
    }

	/**
	 * Called after a photo view has been filled from a URL or file, so the subclass can react to
	 * the slot's new state.
	 */
	protected abstract void updatePhotoView(ImageView imgView);

	/**
	 * Slot state follows one rule across this class: with a picture, the delete view is visible
	 * and clickable and the photo view is not; when empty, the photo view shows the placeholder
	 * and is clickable to add, and the delete view is hidden.
	 */
	protected void showPhotoFromUrl(final ImageView photoView, final ImageView deleteView,
			String fullUrl, String imageUrl, String oldImageUrl, int oldImgId) {
		LogUtils.d("test", "shortUrl:"+imageUrl+" oldImagUrl:"+oldImageUrl);
		final PhotoTag failTag = new PhotoTag(null, deleteOpera);
		if (TextUtils.isEmpty(fullUrl)) {
			photoView.setImageResource(R.drawable.add_service_normal_bg);
			photoView.setTag(failTag);
			if(deleteView != null){
				deleteView.setVisibility(View.GONE);
				deleteView.setClickable(false);
			}
			photoView.setClickable(true);
		} else {
			// Keeps oldImageUrl and oldImgId on the tag so a later upload in edit mode can send
			// them as the image being replaced.
			final PhotoTag photoTag = new PhotoTag(fullUrl, imageUrl,
					oldImageUrl, oldImgId);
			LogUtils.d(this, "userInfo.fullUrl-----" + fullUrl);
			ImageLoaderHelper.displayImage(R.drawable.add_service_normal_bg,
					photoView, fullUrl,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							// The tag is set only once loading succeeds, so until then the view
							// keeps its previous tag.
							photoView.setTag(photoTag);
							if(deleteView != null){
								deleteView.setVisibility(View.VISIBLE);
								deleteView.setClickable(true);
							}
							photoView.setClickable(false);
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							super.onLoadingFailed(imageUri, view, failReason);
							photoView.setTag(failTag);
							if(deleteView != null){
								deleteView.setVisibility(View.GONE);
								deleteView.setClickable(false);
							}
							photoView.setClickable(true);
						}

					});

			// Runs right after displayImage is called, not from the listener, so loading may still
			// be pending.
			updatePhotoView(photoView);
		}
	}
	
	/**
	 * Keeps only entries whose opera is not "no", in order; e.g. opera values [no, edit, delete,
	 * no] leave [edit, delete]. The same Vector is cleared and refilled, so callers holding it see
	 * the change.
	 */
	protected void removeUnchangedPhotos(Vector<PhotoEntry> photos){
		// A copy is taken because the passed list is cleared before the loop refills it.
		Vector<PhotoEntry> temp = new Vector<BasePhotoUploadActivity.PhotoEntry>();
		temp.addAll(photos);
		photos.clear();
		for(int i=0; i<temp.size(); i++){
			PhotoEntry p = temp.get(i);
			if(!p.getOpera().equals("no")){
				photos.add(p);
			}
		}
	}
	
	/**
	 * Clears list and copies id, image URL and oldImgId from each entry into new PhotoInfo
	 * objects, dropping opera and position; after the clear, add(i, ...) with i equal to the size
	 * simply appends.
	 */
	protected void copyToPhotoInfoList(List<PhotoInfo> list, Vector<PhotoEntry> photos){
		if(list != null){
			list.clear();
		}
		for(int i=0; i<photos.size(); i++){
			PhotoInfo photo = new PhotoInfo();
			photo.setId(photos.get(i).getId());
			photo.setImageurl(photos.get(i).getImageurl());
			photo.setOldImgId(photos.get(i).getOldImgId());
			list.add(i, photo);
		}
	}
	
	/**
	 * Wraps each PhotoInfo as an untouched entry, inserting at index i, so loaded entries go in
	 * front of any already present: photos [X] with list [A, B] becomes [A, B, X].
	 */
	protected void loadPhotoInfos(List<PhotoInfo> list, Vector<PhotoEntry> photos){
		for(int i=0;i<list.size();i++){
			PhotoEntry entry = new PhotoEntry();
			entry.setId(list.get(i).getId());
			entry.setImageurl(list.get(i).getImageurl());
			entry.setOldImgId(list.get(i).getOldImgId());
			entry.setPosition(-1);
			entry.setOpera("no");
			photos.add(i, entry);
		}
	}

	/**
	 * Reuses the view's existing tag and overwrites only filePath and imageUrl, so oldImageUrl and
	 * oldImgId from showPhotoFromUrl survive a replacement.
	 */
	protected void showPhotoFromFile(final ImageView photoView, final ImageView deleteView, File file,
			String imageUrl) {
		PhotoTag prevTag = (PhotoTag) photoView.getTag();
		PhotoTag failTag = new PhotoTag(null, deleteOpera);
		// A null file resets the slot to the placeholder with the empty-slot tag.
		if (file == null) {
			photoView.setImageResource(R.drawable.add_service_normal_bg);
			photoView.setTag(failTag);
			if(deleteView != null){
				deleteView.setVisibility(View.GONE);
				deleteView.setClickable(false);
			}
			photoView.setClickable(true);
		} else {
			String filePath = file.getAbsolutePath();
			if (prevTag == null) {
				prevTag = new PhotoTag(filePath, imageUrl);
			}
			prevTag.filePath = filePath;
			prevTag.imageUrl = imageUrl;
			if (TextUtils.isEmpty(filePath)) {
				photoView.setImageResource(R.drawable.add_service_normal_bg);
				photoView.setTag(failTag);
				if(deleteView != null){
					deleteView.setVisibility(View.GONE);
					deleteView.setClickable(false);
				}
				photoView.setClickable(true);
			} else {
				LogUtils.d(this, "userInfo.avatar-----" + filePath);

				// When external storage is unavailable no branch runs, leaving the view and tag as
				// they were, yet updatePhotoView is still called.
				if (StorageUtils.externalStorageAvailable()) {
					File headFile = new File(filePath);
					if (headFile.exists()) {
						// decodeFile yields null for a file it cannot decode; that case resets the
						// slot like a missing file.
						Bitmap userBitmap = BitmapFactory.decodeFile(filePath);

						if (userBitmap != null) {
							photoView.setImageDrawable(new BitmapDrawable(
									userBitmap));
							photoView.setTag(prevTag);
							if(deleteView != null){
								deleteView.setVisibility(View.VISIBLE);
								deleteView.setClickable(true);
							}
							photoView.setClickable(false);
						} else {
							photoView
									.setImageResource(R.drawable.add_service_normal_bg);
							photoView.setTag(failTag);
							if(deleteView != null){
								deleteView.setVisibility(View.GONE);
								deleteView.setClickable(false);
							}
							photoView.setClickable(true);
						}
					} else {
						photoView
								.setImageResource(R.drawable.add_service_normal_bg);
						photoView.setTag(failTag);
						if(deleteView != null){
							deleteView.setVisibility(View.GONE);
							deleteView.setClickable(false);
						}
						photoView.setClickable(true);
					}

				}

				updatePhotoView(photoView);
			}
		}
	}
	
	/**
	 * Empties a slot, deletes its local file and updates the entry list. Empty slots carry
	 * imageUrl "delete" and a null filePath, so the check below skips them before a File is built
	 * from the null path.
	 */
	protected void clearPhoto(final ImageView photoView, final ImageView deleteView, int index){
		PhotoTag tag = (PhotoTag) photoView.getTag();
		if (tag != null) {
			String filePath = tag.filePath;
			String url = tag.imageUrl;

			if(!url.equals("delete")){
				File image = new File(filePath);
				if (image.exists()) {
					image.delete();
				}

				if(deleteView != null){
					deleteView.setVisibility(View.GONE);
					deleteView.setClickable(false);
				}
				photoView.setImageResource(R.drawable.add_service_normal_bg);
				photoView.setClickable(true);

				// In edit mode the entry stays in the list so the deletion can be reported: an
				// entry with id 42 becomes id 0, oldImgId 42, opera "delete". An index outside the
				// list leaves both lists unchanged.
				if(isEditMode){
					if(!useSecondList){
						if(index>=0&&index<photos.size()){
							PhotoEntry entry = photos.get(index);
							//同时重置id值
							int oldId = entry.getId();
							entry.setId(0);
							entry.setOldImgId(oldId);
							entry.setOpera(deleteOpera);
						}
					}else{
						if(index>=0&&index<secondPhotos.size()){
							PhotoEntry entry = secondPhotos.get(index);
							//同时重置id值
							int oldId = entry.getId();
							entry.setId(0);
							entry.setOldImgId(oldId);
							entry.setOpera(deleteOpera);
						}
					}
				}else{
					// Outside edit mode the entry is matched by the tag's imageUrl and dropped;
					// when nothing matches, findPhotoByUrl returns null and remove(null) changes
					// nothing.
					if(!useSecondList){
						PhotoEntry entry = findPhotoByUrl(url, photos);
						photos.remove(entry);
					}else{
						PhotoEntry entry = findPhotoByUrl(url, secondPhotos);
						secondPhotos.remove(entry);
					}
				}
				// Sends the deletion through MediaBroadcastUtils after the list is updated.
				MediaBroadcastUtils.sendDeleteBroadcast(image);
			}
		}
	}
	/**
	 * Same steps as clearPhoto, except the emptied photo view shows resId instead of the default
	 * placeholder.
	 */
	protected void clearPhotoWithResId(final ImageView photoView, final ImageView deleteView, int index, int resId){
		PhotoTag tag = (PhotoTag) photoView.getTag();
		if (tag != null) {
			String filePath = tag.filePath;
			String url = tag.imageUrl;

			if(!url.equals("delete")){
				File image = new File(filePath);
				if (image.exists()) {
					image.delete();
				}

				if(deleteView != null){
					deleteView.setVisibility(View.GONE);
					deleteView.setClickable(false);
				}
				photoView.setImageResource(resId);
				photoView.setClickable(true);

				if(isEditMode){
					if(!useSecondList){
						if(index>=0&&index<photos.size()){
							PhotoEntry entry = photos.get(index);
							//同时重置id值
							int oldId = entry.getId();
							entry.setId(0);
							entry.setOldImgId(oldId);
							entry.setOpera(deleteOpera);
						}
					}else{
						if(index>=0&&index<secondPhotos.size()){
							PhotoEntry entry = secondPhotos.get(index);
							//同时重置id值
							int oldId = entry.getId();
							entry.setId(0);
							entry.setOldImgId(oldId);
							entry.setOpera(deleteOpera);
						}
					}
				}else{
					if(!useSecondList){
						PhotoEntry entry = findPhotoByUrl(url, photos);
						photos.remove(entry);
					}else{
						PhotoEntry entry = findPhotoByUrl(url, secondPhotos);
						secondPhotos.remove(entry);
					}
				}
				MediaBroadcastUtils.sendDeleteBroadcast(image);
			}
		}
	}
	/**
	 * Builds a dialog from dialog_editinfo_uploadinfo showing the message resId; the caller shows
	 * and dismisses it.
	 */
	protected Dialog createUploadDialog(Context context, int resId) {
		View view = View.inflate(context, R.layout.dialog_editinfo_uploadinfo,
				null);
		final TextView msg = (TextView) (view.findViewById(R.id.txtDialogMsg));
		msg.setText(resId);

		Dialog uploadDialog = new Dialog(context, R.style.dialog);
		uploadDialog.setContentView(view);
		// Not cancelable, so back does not close it; for uploads only onFinish dismisses it.
		uploadDialog.setCancelable(false);
		return uploadDialog;
	}

	/**
	 * Uploads file for slot idx, forwarding type as the request's "type" field, and on a 200
	 * status with data records a PhotoEntry and shows the file in photoView.
	 */
	protected void uploadPhoto(final ImageView photoView, final ImageView deleteView,
			final File file, final int idx, final int type) {
		uploadDialog = createUploadDialog(this, R.string.upload_head_str);
		uploadDialog.show();

		JsonHashMap param = new JsonHashMap();
		param.put("type", type);
		FileInfoHolder.FileInfo fileInfo = new FileInfoHolder.FileInfo();
		fileInfo.file = file;
		// Name of the multipart field that carries the file.
		fileInfo.fileName = "file";
		
		// action is "edit" with the tag's oldImageUrl only in edit mode when isValid accepts that
		// URL; otherwise "add" with an empty oldimageurl.
		if(isEditMode){
			PhotoTag tag = (PhotoTag)photoView.getTag();
			if(tag!=null && isValid(tag.oldImageUrl)){
				param.put("action", "edit");
				param.put("oldimageurl", tag.oldImageUrl);
			}else{
				param.put("action", "add");
				param.put("oldimageurl", "");
			}
		}else{
			param.put("action", "add");
			param.put("oldimageurl", "");
		}

		netRequester.uploadImageMultipart(
				ApiConfig.currentBaseUrl+"/common/file/upload",param, fileInfo,
				UploadFileInfo.class, null,
				new RequestListener<UploadFileInfo>() {
					@Override
					public void onSuccess(UploadFileInfo data) {
						super.onSuccess(data);

						// Status 200 records the result, status 0 shows the server message, and
						// any other status does nothing here; the dialog still closes in onFinish.
						if (data.getStatus() == 200) {
							PhotoInfo info = data.getData();
							if(info != null){
								String opera = "no";
								// opera stays "no" outside edit mode. In edit mode, no tag gives
								// "add" with oldImgId 0; a tag whose imageUrl isValid rejects, or
								// whose oldImgId is -1, gives "no"; otherwise the current URL
								// becomes the old one, the returned URL becomes current, and the
								// entry is an "edit" with the tag's oldImgId.
								if(isEditMode){
									PhotoTag tag = (PhotoTag)photoView.getTag();
									if(tag == null){
										opera = "add";
										info.setOldImgId(0);
									}else{
										if(!BasePhotoUploadActivity.this.isValid(tag.imageUrl) || tag.oldImgId==-1){
											opera = "no";
										}else{
											tag.oldImageUrl = tag.imageUrl;
											tag.imageUrl = data.getData().getImgUrl();
											opera = "edit";
											info.setOldImgId(tag.oldImgId);
											LogUtils.d("test", "老图片成功替换 oldimageurl:"+tag.oldImageUrl + " imageurl:"+tag.imageUrl);
										}
									}
								}
								// Takes id, URL and oldImgId from the response and stores idx as
								// the position that findPhotoByPosition later matches.
								PhotoEntry entry = new PhotoEntry();
								entry.setImageurl(info.getImageurl());
								entry.setOldImgId(info.getOldImgId());
								entry.setId(info.getId());
								entry.setOpera(opera);
								entry.setPosition(idx);
								
								//直接添加到photos中
								if(!useSecondList){
									// The list slot at idx is replaced whenever the upload was an
									// edit, or in edit mode when idx already exists; an edit with
									// idx at or past the list size makes remove throw.
									if(opera.equals("edit") || (isEditMode && idx < photos.size())){
										photos.remove(idx);
										photos.add(idx, entry);
									}else{
										// Outside edit mode an earlier upload into the same slot is
										// dropped, then the entry is inserted at idx when idx is
										// within the list, and appended otherwise.
										if(opera.equals("no")||opera.equals("add")){
											// This remove takes an Object, the entry found by
											// position, not an index; a null result removes
											// nothing.
											photos.remove(findPhotoByPosition(idx, photos));
											if(idx < photos.size()){
												photos.add(idx, entry);
											}else{
												photos.add(entry);
											}
										}
									}
								}else{
									if(opera.equals("edit") || (isEditMode && idx < secondPhotos.size())){
										secondPhotos.remove(idx);
										secondPhotos.add(idx, entry);
									}else{
										if(opera.equals("no")||opera.equals("add")){
											secondPhotos.remove(findPhotoByPosition(idx, secondPhotos));
											if(idx < secondPhotos.size()){
												secondPhotos.add(idx, entry);
											}else{
												secondPhotos.add(entry);
											}
										}
									}
								}
								// showPhotoFromFile then overwrites the tag's imageUrl with the
								// response's getImageurl and sets the slot to the shown state.
								showPhotoFromFile(photoView, deleteView, file, data.getData().getImageurl());
							}
						}else if (data.getStatus() == 0) {
							ToastUtil.showToastShort(data.getMsg());
						}
					}

					@Override
					public void onError(QSErrorResponse error) {
						super.onError(error);
						ToastUtil.showToastShort(R.string.upload_fail);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Runs after both success and error, so the dialog closes either way.
						if (uploadDialog != null && uploadDialog.isShowing()) {
							uploadDialog.dismiss();
						}
					}

					// Returns false once destroyed is set.
					@Override
					public boolean isValid() {
						return !destroyed;
					}
				});
	}

	/**
	 * Enables raw output and disables cropping on the shared cropParams, then sets awaitingResult
	 * so onActivityResult forwards the result; the request code 128 reaches
	 * PhotoIntentHelper.handleResult.
	 */
	protected void launchCamera() {
		cropParams.rawEnabled = true;
		cropParams.cropEnabled = false;
		awaitingResult = true;
		Intent intent = PhotoIntentHelper.buildCameraIntent(cropParams);
		startActivityForResult(intent, 128);
	}

	/**
	 * Same setup as launchCamera, but with the gallery intent and request code 127.
	 */
	protected void launchGallery() {
		cropParams.rawEnabled = true;
		cropParams.cropEnabled = false;
		awaitingResult = true;
		Intent intent = PhotoIntentHelper.buildGalleryIntent(cropParams);
		startActivityForResult(intent, 127);
	}

	@Override
	public CropParams getCropParams() {
		return cropParams;
	}

	/**
	 * Cropped and compressed results are not used at this level.
	 */
	@Override
	public void onPhotoCropped(Uri uri) {
	}

	// 压缩图片路径回调
	@Override
	public void onCompressed(Uri uri) {
	}

	/**
	 * Cancel and failure each show a short toast; failure appends the helper's message.
	 */
	@Override
	public void onCancel() {
		Toast.makeText(this, "裁剪取消!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailed(String message) {
		Toast.makeText(this, "裁剪失败 " + message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts activities requested by the crop helper from this activity, so their results also
	 * arrive in onActivityResult.
	 */
	@Override
	public void handleIntent(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Until either launcher has run, awaitingResult is false and results are ignored.
		if (awaitingResult)
			PhotoIntentHelper.handleResult(this, requestCode, resultCode,
					data);
	}

	/**
	 * 生成随机字符串
	 * */
	protected static String generateRandomString(int length) {
		// Each of the length characters is picked uniformly from 26 lowercase letters and 10
		// digits, so length 8 gives one of 36^8 strings.
		String base = "abcdefghijklmnopqrstuvwxyz0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}

	/**
	 * Returns the first entry whose position equals position, or null; loaded entries have
	 * position -1, so a non-negative idx only matches entries added by uploadPhoto.
	 */
	protected PhotoEntry findPhotoByPosition(int position, Vector<PhotoEntry> photos){
		for(PhotoEntry pe:photos){
			if(pe.getPosition() == position){
				return pe;
			}
		}
		return null;
	}

	/**
	 * Returns the first entry whose image URL equals url, or null, calling equals on each entry's
	 * URL.
	 */
	protected PhotoEntry findPhotoByUrl(String url, Vector<PhotoEntry> photos){
		for(PhotoEntry pe:photos){
			if(pe.getImageurl().equals(url)){
				return pe;
			}
		}
		return null;
	}
}
