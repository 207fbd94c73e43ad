/*
 * Shows one full-screen picture page in the first-launch slide sequence, with an optional go
 * button that ends the sequence. A factory method puts the picture into the fragment's arguments.
 * onCreateView reads it back, decodes it into a Bitmap held in a field, and onDestroyView recycles
 * that bitmap. The go button writes startFirstTime as false, so StartPageActivity's first-launch
 * check takes the normal path next time, then opens StartPageActivity and finishes the hosting
 * activity.
 */
package com.dallelin.pay.ui.slide;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallelin.pay.R;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.BitmapUtils;
import com.dallelin.pay.util.PrefsStore;

public class SlidePageFragment extends Fragment {
    private static final String KEY_PIC_URL = "slidepagefragment.picurl";

    /**
     * Decoded picture owned by this fragment from onCreateView until onDestroyView recycles it.
     */
    private Bitmap bitmap;
    private ImageView goButton;
    /**
     * Set by the factory before any view exists. onCreateView only ever switches the button to
     * VISIBLE, so false leaves the visibility the layout gives it.
     */
    private boolean goImageVisible = false;

    public static SlidePageFragment newInstance(@NonNull String picUrl) {
        Bundle args = new Bundle();
        args.putString(KEY_PIC_URL, picUrl);
        SlidePageFragment slidePageFragment = new SlidePageFragment();
        slidePageFragment.setArguments(args);
        return slidePageFragment;
    }

    public static SlidePageFragment newInstance(@NonNull Integer picResId, boolean goImageVisible) {
        Bundle args = new Bundle();
        // The resource id goes under the same key that onCreateView reads with getInt.
        args.putInt(KEY_PIC_URL, picResId);
        SlidePageFragment slidePageFragment = new SlidePageFragment();
        // This flag lives in a plain field, not in the arguments bundle.
        slidePageFragment.setGoImageVisible(goImageVisible);
        slidePageFragment.setArguments(args);
        return slidePageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide_page, container, false);
        ImageView pic = (ImageView) view.findViewById(R.id.pic);
        goButton = (ImageView) view.findViewById(R.id.go);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsStore.putBoolean("startFirstTime", false);
                ActivityLauncher.startActivity(getActivity(), StartPageActivity.class);
                // Finishing the host takes the slide screens off the back stack, so pressing back
                // does not return to them.
                getActivity().finish();
            }
        });
        if (goImageVisible) {
            goButton.setVisibility(View.VISIBLE);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            int picResId = bundle.getInt(KEY_PIC_URL);
            bitmap = BitmapUtils.readBitMap(getActivity(), picResId);
            pic.setImageBitmap(bitmap);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // recycle frees the pixel memory. Clearing the field keeps a later onDestroyView without a
        // new onCreateView from recycling the same bitmap twice.
        if (bitmap != null)
            bitmap.recycle();
        bitmap = null;
    }

    public void setGoImageVisible(boolean goImageVisible) {
        this.goImageVisible = goImageVisible;
    }
}
