// Stands in for yuyh ImageSelector's ImgSelActivity: a grid of the device's pictures (newest first,
// with a camera cell first when asked) where the user picks one or several; the chosen paths come
// back in the result extra "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yuyh.library.imgsel.common.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImgSelActivity extends Activity {

    private static final String EXTRA_RESULT = "result";
    private static final int REQUEST_CAMERA = 5;

    /** The config of the picker being opened; a loader cannot travel in an Intent. */
    private static ImgSelConfig pendingConfig;

    private ImgSelConfig config;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView submit;
    private BaseAdapter adapter;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        pendingConfig = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = pendingConfig;
        if (config == null) {
            finish();
            return;
        }
        if (Constant.imageList != null) {
            selected.addAll(Constant.imageList);
        }
        loadImages();

        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setPadding(padding, padding, padding, padding);
        submit = new TextView(this);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        bar.addView(submit);
        submit.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        setContentView(root);
        updateSubmit();
    }

    /**
     * All pictures go into one list, newest first, with no folder choice, where the library lets
     * the user pick a folder.
     */
    private void loadImages() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private int cameraCells() {
        return config.needCamera ? 1 : 0;
    }

    private void onCellClick(int position) {
        if (position < cameraCells()) {
            // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail Bitmap in
            // the "data" extra, and onActivityResult saves that thumbnail; the library's picker
            // has the camera write a full-size file instead.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            return;
        }
        choose(images.get(position - cameraCells()));
    }

    private void choose(String path) {
        if (!config.multiSelect) {
            ArrayList<String> single = new ArrayList<>();
            // The crop is done here without asking the user, always taking the centred square,
            // whereas the library opens a crop screen.
            single.add(config.needCrop ? cropSquare(path) : path);
            finishWith(single);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= config.maxNum) {
            Toast.makeText(this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateSubmit();
    }

    private void updateSubmit() {
        submit.setText("确定(" + selected.size() + "/" + config.maxNum + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object photo = data.getExtras().get("data");
        if (photo instanceof Bitmap) {
            String path = save((Bitmap) photo, "camera");
            if (path != null) {
                images.add(0, path);
                choose(path);
            }
        }
    }

    /** The centred square of the picture, saved next to the app's cache; the path itself on failure. */
    private String cropSquare(String path) {
        // Worked example: a 400x300 picture gives size 300 and a square starting at x 50, y 0.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
        String cropped = save(square, "crop");
        return cropped != null ? cropped : path;
    }

    private String save(Bitmap bitmap, String prefix) {
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                prefix + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cameraCells() + images.size();
        }

        @Override
        public Object getItem(int position) {
            return position < cameraCells() ? null : images.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                int size = parent.getWidth() / 3;
                cell = new FrameLayout(ImgSelActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 300));
                ImageView image = new ImageView(ImgSelActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(ImgSelActivity.this);
                mark.setGravity(Gravity.CENTER);
                mark.setTextColor(Color.WHITE);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            String path = (String) getItem(position);
            if (path == null) {
                image.setImageDrawable(null);
                image.setBackgroundColor(Color.DKGRAY);
                mark.setText("拍照");
                mark.setBackgroundColor(Color.TRANSPARENT);
            } else {
                config.loader.displayImage(ImgSelActivity.this, path, image);
                boolean chosen = selected.contains(path);
                mark.setText(chosen ? "✓" : "");
                mark.setBackgroundColor(chosen ? 0x66000000 : Color.TRANSPARENT);
            }
            return cell;
        }
    }
}
